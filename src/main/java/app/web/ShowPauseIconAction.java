/*
 * Switches the auto-click icon to pause and schedules a one-shot java.util.Timer task. After the
 * given milliseconds, that task posts back to the UI thread to restore the play icon and clear
 * RunState.running, which stops DelayedLoopBlock at its next check.
 */
package app.web;

import android.widget.ImageView;

import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.R;

import config.RunState;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 显示暂停图标，传入的毫秒数之后恢复播放图标并结束连点

public final class ShowPauseIconAction extends Lambda implements Function1 {
    public final ImageView icon;
    public final MainActivity activity;

    public ShowPauseIconAction(ImageView icon, MainActivity activity) {
        super(1);
        this.icon = icon;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object delay) {
        icon.setImageResource(R.mipmap.pause_auto);
        // Each call makes a new Timer and overwrites the field, so only the latest one can be
        // reached through the activity.
        activity.loopTimer = new Timer();
        // A negative count gives a negative delay, which Timer refuses: it ends at once instead.
        activity.loopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its tasks on its own thread, and views may change only on the UI
                // thread.
                activity.runOnUiThread(() -> {
                    icon.setImageResource(R.mipmap.play_auto);
                    RunState.running = false;
                });
            }
        }, Math.max(0L, ((Number) delay).longValue()));
        return Unit.INSTANCE;
    }
}
