/*
 * Companion of PopupActionListener for handlers that need two objects: the code picks the handler
 * and fixes the types of target and extra. It clears the auto-click buttons and stops their loop,
 * passes a chosen game to the chooser's callback, parses a loop count, applies the speed chosen on
 * a seek bar, or opens the update download link.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.bean.GameInfoBean;
import com.lorrotra.h5gamespeed.popup.ChooseGamePopUp;
import com.lorrotra.h5gamespeed.popup.SetLoopCountPop;
import com.lorrotra.h5gamespeed.popup.SetSpeedPopUp;
import com.lorrotra.h5gamespeed.popup.UpdatePopUp;

import java.util.Timer;

import config.RunState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PopupConfirmListener implements View.OnClickListener {

    // 方法分发索引
    public final int action;
    // 主要组件
    public final Object target;
    // 受控组件
    public final Object extra;


    public PopupConfirmListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // region AutoClickLayout.CLEAR_AUTO_CLICK
            case 0: {
                RelativeLayout autoClickLayout = (RelativeLayout) target;
                MainActivity mainActivity = (MainActivity) extra;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The buttons are removed and RunState.running is lowered before the timer stops;
                // DelayedLoopAction raises the same flag when a loop starts.
                autoClickLayout.removeAllViews();
                RunState.running = false;
                // Without a loop timer there is nothing more to stop; cancel discards any tasks
                // still scheduled on it.
                Timer timer = mainActivity.loopTimer;
                if (timer != null) {
                    timer.cancel();
                    break;
                }
                break;
            }
            // endregion
            // region set.game.id
            case 1: {
                ChooseGamePopUp chooseGamePopUp = (ChooseGamePopUp) target;
                GameInfoBean gameInfoBean = (GameInfoBean) extra;
                Intrinsics.checkNotNullParameter(chooseGamePopUp, "this$0");
                Intrinsics.checkNotNullParameter(gameInfoBean, "$gameInfo");
                // The chooser's callback is optional; the popup closes whether or not one is set.
                Function1<GameInfoBean, Unit> callback = chooseGamePopUp.onGameChosen;
                if (callback != null) {
                    callback.invoke(gameInfoBean);
                }
                chooseGamePopUp.dismiss();
                break;
            }
            // endregion
            // region set.game.loop
            case 2: {
                EditText editText = (EditText) target;
                SetLoopCountPop setLoopCountPop = (SetLoopCountPop) extra;
                Intrinsics.checkNotNullParameter(setLoopCountPop, "this$0");
                // Text of exactly "0" means no loop count: the popup is dismissed and nothing is
                // reported, while "00" is not caught here and parses to 0.
                boolean equals = editText.getText().toString().equals("0");
                // Dismissal comes before parsing, so the popup closes even when the input is
                // rejected.
                setLoopCountPop.dismiss();
                if (!equals) {
                    try {
                        CharSequence editText2 = editText.getText();
                        // Empty text reuses the flag to skip reporting, so an empty box closes the
                        // popup silently.
                        if (editText2 == null || editText2.length() == 0) {
                            equals = true;
                        }
                        if (!equals) {
                            // Non-numeric text such as "abc" or a value beyond int range throws
                            // here and ends in the toast; "5" reaches onLoopCountSet as 5, and
                            // signed values such as "-3" pass through unchanged.
                            int parseInt = Integer.parseInt(editText.getText().toString());
                            setLoopCountPop.onLoopCountSet.invoke(Integer.valueOf(parseInt));
                            break;
                        }
                    } catch (Exception unused) {
                        ToastUtils.showShort("仅限输入数字");
                        break;
                    }
                }
                break;
            }
            // endregion
            // region set.game.speed
            case 3: {
                SetSpeedPopUp setSpeedPopUp = (SetSpeedPopUp) target;
                SeekBar seekBar = (SeekBar) extra;
                Intrinsics.checkNotNullParameter(setSpeedPopUp, "this$0");
                Function1<String, Unit> callback = setSpeedPopUp.onSpeedSet;
                if (callback != null) {
                    // The progress is converted once for the callback and again for the toast, so
                    // both carry the same speed text.
                    callback.invoke(setSpeedPopUp.progressToSpeedText(seekBar.getProgress()));
                }
                ToastUtils.showShort(setSpeedPopUp.progressToSpeedText(seekBar.getProgress()) + "倍加速");
                setSpeedPopUp.dismiss();
                break;
            }
            // endregion
            // region update.page
            default: {
                UpdatePopUp updatePopUp = (UpdatePopUp) target;
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(updatePopUp, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The download link opens through an ACTION_VIEW intent on the given context;
                // startActivity throws if no app can handle the URI, and the popup is then left
                // open.
                Uri parse = Uri.parse(updatePopUp.downloadUrl);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(updateUrl)");
                context.startActivity(new Intent("android.intent.action.VIEW", parse));
                updatePopUp.dismiss();
                break;
            }
            // endregion
        }
    }
}
