/*
 * Handles the two toolbar icons that act on the main activity: action 0 opens the speed popup, and
 * any other action starts the settings screen.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.SettingActivity;
import com.lorrotra.h5gamespeed.popup.SetSpeedPopUp;

import razerdp.basepopup.BasePopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i == 0) {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The popup starts from the current speedRate and reports the new value through
            // SpeedPostAction; gravity 17 centres it on screen.
            BasePopupWindow popupWindow2 = new SetSpeedPopUp(activity, activity.speedRate, new SpeedPostAction(activity));
            popupWindow2.setPopupGravity(17);
            popupWindow2.showPopupWindow();
        } else {
            Activity activity2 = this.activity;
            Intrinsics.checkNotNullParameter(activity2, "this$0");
            Intent intent3 = new Intent(activity2, SettingActivity.class);
            activity2.startActivity(intent3);
        }
    }
}
