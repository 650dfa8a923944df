/*
 * Pop-up showing an optional title, HTML-formatted text and one action button. The button's
 * PopupActionListener, given code 1, receives this popup, so url and the onSpeedClick callback are
 * public for it to read.
 */
package com.lorrotra.h5gamespeed.popup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lorrotra.h5gamespeed.R;

import app.web.PopupActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

public final class AdPopup extends BasePopupWindow {
    public final Function1<String, Unit> onSpeedClick;
    public final String url;

    public AdPopup(Context activity, String title, String content, final String url, String confirmBtn, Function1<? super String, Unit> cb) {
        super(activity);
        this.url = url;
        // The cast drops the wildcard; a callback accepting any supertype of String can still be
        // called with a String.
        this.onSpeedClick = (Function1<String, Unit>) cb;
        setContentView(R.layout.popup_ad);

        TextView textTitle = (TextView) findViewById(R.id.title);
        // An empty title hides the view rather than leaving a blank line; title must not be null,
        // since length() is called on it.
        if (title.length() == 0) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setText(title);
        }
        TextView tvContent = (TextView) findViewById(R.id.content);
        tvContent.setText(Html.fromHtml(content));

        TextView button = (TextView) findViewById(R.id.btn_speed);
        button.setText(confirmBtn);
        button.setOnClickListener(new PopupActionListener(this, 1));
    }
}
