/*
 * Click listener whose behaviour depends on mode, and mode also decides how the two stored views
 * and the owner are cast. Modes 0 and 1 move the speed SeekBar by one step and refresh its label
 * through SetSpeedPopUp. Mode 2 reports speed "1", resets the bar and closes the popup. Any other
 * mode toggles auto-clicking from MainActivity, using RunState.running as the shared on/off flag.
 */
package popup.listener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.R;
import com.lorrotra.h5gamespeed.popup.SetLoopCountPop;
import com.lorrotra.h5gamespeed.popup.SetSpeedPopUp;

import app.web.ShowPauseIconAction;
import app.web.DelayedLoopAction;

import config.RunState;

import razerdp.basepopup.BasePopupWindow;

/**
 * mode 0/1：速度减/加一档；mode 2：恢复1倍；其他：自动连点开关
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * These fields are typed as Object because their real types differ by mode. A handler built
     * with the wrong types for its mode fails with a ClassCastException on click.
     */
    public final Object primaryView;
    public final Object secondaryView;

    public final Object owner;

    public final int mode;

    public ClickHandler(View primaryView, View secondaryView, Object owner, int mode) {
        this.mode = mode;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.owner = owner;
    }

    /**
     * This constructor always builds the reset-to-1x handler (mode 2).
     */
    public ClickHandler(SetSpeedPopUp popUp, SeekBar seekBar, TextView textView) {
        this.mode = 2;
        this.owner = popUp;
        this.primaryView = seekBar;
        this.secondaryView = textView;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            // 减速一档
            case 0: {
                SeekBar seekBar = (SeekBar) primaryView;
                TextView tvShowTap = (TextView) secondaryView;
                SetSpeedPopUp popUp = (SetSpeedPopUp) owner;
                int i = seekBar.getProgress();
                // SeekBar.setProgress clamps to the bar's range. For example, progress 0 becomes
                // -1 and is stored as 0, so the label is read back from getProgress rather than
                // from the computed value.
                int progress = i - 1;
                seekBar.setProgress(progress);
                tvShowTap.setText("x " + popUp.progressToSpeedText(seekBar.getProgress()));
            } break;
            // 加速一档
            case 1: {
                SeekBar seekBar = (SeekBar) primaryView;
                TextView tvShowTap = (TextView) secondaryView;
                SetSpeedPopUp popUp = (SetSpeedPopUp) owner;
                int i = seekBar.getProgress();
                // Same as the decrement case: a step past the maximum is clamped, and the label
                // shows the stored progress.
                int progress = i + 1;
                seekBar.setProgress(progress);
                tvShowTap.setText("x " + popUp.progressToSpeedText(seekBar.getProgress()));
            } break;
            // 恢复1倍
            case 2: {
                SetSpeedPopUp speedPopUp = (SetSpeedPopUp) owner;
                SeekBar seekBar = (SeekBar) primaryView;
                TextView tvShowTap = (TextView) secondaryView;
                // The callback is optional. With no callback set, the bar and label are still
                // reset.
                if (speedPopUp.onSpeedSet != null) {
                    speedPopUp.onSpeedSet.invoke("1");
                }
                // Progress 51 is the bar position written together with the "x 1" label.
                final int yiBeiPostition = 51;
                seekBar.setProgress(yiBeiPostition);
                tvShowTap.setText("x 1");
                ToastUtils.showShort("1倍加速");
                speedPopUp.dismiss();
            } break;
            default: {
                ImageView autoBtn = (ImageView) primaryView;
                RelativeLayout autoClickLayout = (RelativeLayout) secondaryView;
                MainActivity ma = (MainActivity) owner;

                // While running, a click only switches the icon back to play and clears the flag.
                // This branch never sets the flag to true.
                if (RunState.running) {
                    // 停止连点
                    autoBtn.setImageResource(R.mipmap.play_auto);
                    RunState.running = false;
                } else {
                    // 开始连点
                    ShowPauseIconAction showPauseIcon = new ShowPauseIconAction(autoBtn, ma);

                    // 已添加的点数
                    final int delayClickCount = autoClickLayout.getChildCount();

                    // The layout's child count is taken as the number of added click points, so an
                    // empty layout shows a toast and opens no popup.
                    if (delayClickCount <= 0) {
                        ToastUtils.showShort("请先添加需要自动连点的点");
                    } else {
                        Context context = autoClickLayout.getContext();
                        // The loop action gets the pause-icon action, the point count and the
                        // layout. The chosen loop count is then entered in a centred
                        // SetLoopCountPop.
                        DelayedLoopAction action = new DelayedLoopAction(
                                showPauseIcon, delayClickCount, autoClickLayout
                        );
                        BasePopupWindow window = new SetLoopCountPop(context, action);
                        window.setPopupGravity(Gravity.CENTER);
                        window.showPopupWindow();
                    }
                }
            } break;
        }
    }
}
