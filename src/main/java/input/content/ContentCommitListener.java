package input.content;

import android.os.Bundle;

/**
 * Told of content that an input method commits. Returning true marks it handled.
 */
public interface ContentCommitListener {
    boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
