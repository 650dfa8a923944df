/*
 * A one-argument callback that loads the given string into the main activity's WebView. A
 * non-String argument fails the cast.
 */
package app.web;

import com.lorrotra.h5gamespeed.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 在页面中打开传入的链接

public final class LoadUrlAction extends Lambda implements Function1 {
    public final MainActivity activity;

    public LoadUrlAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object url) {
        activity.webView.loadUrl((String) url);
        return Unit.INSTANCE;
    }
}
