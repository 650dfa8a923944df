/*
 * Stores the speed string on the activity, then runs MainActivityTask with action 3 while speed is
 * running, else with action 0. AppWebViewClient also runs action 3 after each page load.
 */
package app.web;

import com.lorrotra.h5gamespeed.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 保存倍速：首次启动加速并刷新页面，之后直接把倍速发给页面

public final class SpeedPostAction extends Lambda implements Function1 {
    public final MainActivity activity;

    public SpeedPostAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object speed) {
        activity.speedRate = (String) speed;
        new MainActivityTask(activity, activity.speedRunning ? 3 : 0).run();
        return Unit.INSTANCE;
    }
}
