package app.web;

import android.view.View;
import android.widget.ImageView;

import com.lorrotra.h5gamespeed.MainActivity;
import com.lorrotra.h5gamespeed.popup.ChooseGamePopUp;
import com.lorrotra.h5gamespeed.popup.MoreMenuPop;

import razerdp.basepopup.BasePopupWindow;

/**
 * Action 0 opens the game chooser and any other value opens the more menu. Both popups are placed
 * against the given image view.
 */
public final class MenuPopupClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;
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
            int defaultValue = MainActivity.defaultValue;
            t1.e_2.v(activity, "this$0");
            BasePopupWindow popupWindow2 = new ChooseGamePopUp(activity, new GameUrlLoader(activity));
            popupWindow2.w(0);
            razerdp.basepopup.a_2 proxy2 = popupWindow2.c_3;
            // 80 is the value of Gravity.BOTTOM.
            proxy2.s = 80;
            // The 512 flag is set only when an anchor exists. With a null anchor it is left as it
            // was.
            if (imageView != null) {
                proxy2.q(512, true);
            }
            // Shows the popup relative to the anchor image.
            popupWindow2.A(imageView, false);
        } else {
            MainActivity activity2 = this.activity;
            ImageView imageView2 = this.anchor;
            int defaultValue = MainActivity.defaultValue;
            t1.e_2.v(activity2, "this$0");
            BasePopupWindow popupWindow3 = new MoreMenuPop(activity2, new ReloadAction(activity2));
            popupWindow3.w(0);
            razerdp.basepopup.a_2 proxy3 = popupWindow3.c_3;
            // Same placement as the chooser branch, so both menus open at the same spot.
            proxy3.s = 80;
            if (imageView2 != null) {
                proxy3.q(512, true);
            }
            popupWindow3.A(imageView2, false);
        }
    }
}
