/*
 * Update prompt showing an HTML description. The update button's PopupConfirmListener, code 4,
 * gets this popup and the context, and the link is kept in the public downloadUrl. A no-tip
 * checkbox, wired to the shared NoTipCheckListener.instance, appears only when hasNotTip is true.
 * When forced is true, the cancel button is hidden so only the update action remains on screen.
 */
package com.lorrotra.h5gamespeed.popup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrotra.h5gamespeed.R;

import app.web.PopupActionListener;
import app.web.PopupConfirmListener;

import popup.listener.NoTipCheckListener;

import razerdp.basepopup.BasePopupWindow;

public final class UpdatePopUp extends BasePopupWindow {
    public final String downloadUrl;

    public UpdatePopUp(Context context, String description, String url, boolean forced, boolean hasNotTip) {
        super(context);
        this.downloadUrl = url;
        setContentView(R.layout.popup_update);
        setOutSideTouchable(false);

        TextView content = (TextView) findViewById(R.id.content);
        TextView btnUpdate = (TextView) findViewById(R.id.update);
        content.setText(Html.fromHtml(description));
        btnUpdate.setOnClickListener(new PopupConfirmListener(this, context, 4));
        CheckBox noTip = (CheckBox) findViewById(R.id.no_tip);
        noTip.setOnCheckedChangeListener(NoTipCheckListener.instance);
        noTip.setVisibility(hasNotTip ? View.VISIBLE : View.GONE);
        TextView btnCancel = (TextView) findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new PopupActionListener(this, 3));
        if (forced) {
            btnCancel.setVisibility(View.GONE);
        }
    }
}
