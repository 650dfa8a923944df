/*
 * A single click listener whose action code selects what a tap does, with the type of the target
 * object tied to that code: adding an auto-click button to a layout, following an ad popup's URL,
 * reloading from the more menu, or closing an update popup. A target of the wrong type for its
 * code fails with a ClassCastException on the first click.
 */
package app.web;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrotra.h5gamespeed.R;
import com.lorrotra.h5gamespeed.popup.AdPopup;
import com.lorrotra.h5gamespeed.popup.MoreMenuPop;
import com.lorrotra.h5gamespeed.popup.UpdatePopUp;

import kotlin.jvm.internal.Intrinsics;

public final class PopupActionListener implements View.OnClickListener {

    // 方法分发索引
    public final int action;
    // 组件实例（多类型兼容）
    public final Object target;


    public PopupActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // region AutoClickLayout.ADD_AUTO_CLICK
            case 0: {
                RelativeLayout autoClickLayout = (RelativeLayout) target;
                Intrinsics.checkNotNullExpressionValue(autoClickLayout, "autoClickLayout");
                AutoClickButton autoClickButton = new AutoClickButton(autoClickLayout.getContext());
                autoClickButton.setBackgroundResource(R.mipmap.auto_img);
                // The label is the child count before adding plus one, so with two buttons present
                // the new one reads 3; numbering restarts at 1 once the layout is cleared.
                autoClickButton.setText(String.valueOf(autoClickLayout.getChildCount() + 1));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 16 sp; gravity 17 centres
                // it in the button.
                autoClickButton.setTextSize(2, 16.0f);
                autoClickButton.setTextColor(autoClickLayout.getContext().getResources().getColor(R.color.hong));
                autoClickButton.setGravity(17);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
                // Buttons are 100 by 100 raw pixels with a 200 px left margin; the top margin
                // converts 68 dp with rounding, e.g. density 3.0 gives 68 * 3 + 0.5 = 204.5, cast
                // to 204.
                layoutParams.setMargins(200, (int) ((Resources.getSystem().getDisplayMetrics().density * 68.0f) + 0.5f), 0, 0);
                autoClickLayout.addView(autoClickButton, layoutParams);
                autoClickLayout.requestLayout();
                break;
            }
            // endregion
            // region go.url
            case 1: {
                AdPopup adPopup = (AdPopup) target;
                Intrinsics.checkNotNullParameter(adPopup, "this$0");
                // The popup's own URL goes to its callback before the popup closes.
                adPopup.onSpeedClick.invoke(adPopup.url);
                adPopup.dismiss();
                break;
            }
            // endregion
            // region reload.page
            case 2: {
                MoreMenuPop moreMenuPop = (MoreMenuPop) target;
                Intrinsics.checkNotNullParameter(moreMenuPop, "this$0");
                // Item 1 is passed to the menu's callback, then the menu closes and a long toast
                // says the page is refreshing.
                moreMenuPop.onMenuItemClick.invoke(Integer.valueOf(1));
                moreMenuPop.dismiss();
                ToastUtils.showLong("页面正在刷新...");
                break;
            }
            // endregion
            // region update.dismiss
            default: {
                // Every code other than 0, 1 and 2 lands here, so any unknown code expects an
                // update popup as target.
                UpdatePopUp updatePopUp = (UpdatePopUp) target;
                Intrinsics.checkNotNullParameter(updatePopUp, "this$0");
                updatePopUp.dismiss();
                break;
            }
            // endregion
        }
    }
}
