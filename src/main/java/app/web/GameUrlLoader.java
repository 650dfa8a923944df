/*
 * A one-argument callback that loads the URL of the GameInfoBean it gets into the main activity's
 * WebView. Any other argument type fails the cast.
 */
package app.web;

import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.bean.GameInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 在页面中打开选中的游戏

public final class GameUrlLoader extends Lambda implements Function1 {
    public final MainActivity activity;

    public GameUrlLoader(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object game) {
        activity.webView.loadUrl(((GameInfoBean) game).getUrl());
        return Unit.INSTANCE;
    }
}
