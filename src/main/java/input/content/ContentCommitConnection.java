/*
 * Wraps an input connection so that rich content committed by a keyboard, such as images, goes
 * first to a listener; content the listener declines is passed on to the wrapped connection.
 */
package input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentCommitConnection extends InputConnectionWrapper {

    public final ContentCommitListener callback;

    public ContentCommitConnection(InputConnection target, boolean mutable, ContentCommitListener callback) {
        super(target, mutable);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // InputContentInfo can only be wrapped from API 25 on
        InputContentInfoCompat inputContentInfoCompat = inputContentInfo == null || Build.VERSION.SDK_INT < 25
                ? null : new InputContentInfoCompat(new InputContentInfoCompat.Api25Impl(inputContentInfo));
        // Below API 25, or for null info, the listener receives null instead of a wrapper and
        // still decides whether the commit is handled.
        final boolean handled = callback.onCommitContent(inputContentInfoCompat, flags, opts);
        if (handled) {
            return true;
        }
        // When the listener returns false, the original platform object, not the wrapper, goes to
        // the wrapped connection.
        return super.commitContent(inputContentInfo, flags, opts);
    }

}
