/*
 * Opens one of two popups anchored to the tapped toolbar icon: action 0 shows the game chooser,
 * whose choice goes to GameUrlLoader, and any other action shows the more menu, whose item clicks
 * go to ReloadAction.
 */
package app.web;

import android.view.View;
import android.widget.ImageView;

import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.popup.ChooseGamePopUp;
import com.lorrotra.h5gamespeed.popup.MoreMenuPop;

import razerdp.basepopup.BasePopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class MenuPopupClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;
    /**
     * The icon the popup is shown against; MainActivityTask passes the same view this listener is
     * set on.
     */
    public final ImageView anchor;

    public MenuPopupClickListener(MainActivity activity, ImageView imageView, int i) {
        this.action = i;
        this.activity = activity;
        this.anchor = imageView;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i == 0) {
            MainActivity activity = this.activity;
            ImageView imageView = this.anchor;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            BasePopupWindow popupWindow2 = new ChooseGamePopUp(activity, new GameUrlLoader(activity));
            popupWindow2.setBackgroundColor(0);
            // Background colour 0 is fully transparent and gravity 80 is Gravity.BOTTOM, placing
            // the popup below the anchor icon.
            popupWindow2.setPopupGravity(80);
            popupWindow2.showPopupWindow(imageView);
        } else {
            MainActivity activity2 = this.activity;
            ImageView imageView2 = this.anchor;
            Intrinsics.checkNotNullParameter(activity2, "this$0");
            BasePopupWindow popupWindow3 = new MoreMenuPop(activity2, new ReloadAction(activity2));
            popupWindow3.setBackgroundColor(0);
            popupWindow3.setPopupGravity(80);
            popupWindow3.showPopupWindow(imageView2);
        }
    }
}
