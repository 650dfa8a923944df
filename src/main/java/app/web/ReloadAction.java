/*
 * Ignores its argument and runs MainActivityTask with action 1, the same task type that other
 * callbacks run with other action numbers.
 */
package app.web;

import com.lorrotra.h5gamespeed.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 刷新页面（菜单项序号不参与）

public final class ReloadAction extends Lambda implements Function1 {
    public final MainActivity activity;

    public ReloadAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {
        new MainActivityTask(activity, 1).run();
        return Unit.INSTANCE;
    }
}
