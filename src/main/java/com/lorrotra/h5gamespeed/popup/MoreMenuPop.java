/*
 * Overflow menu holding a refresh entry. Its click goes to a PopupActionListener with code 2,
 * which gets this popup and so can reach the public onMenuItemClick callback.
 */
package com.lorrotra.h5gamespeed.popup;

import android.content.Context;

import com.lorrotra.h5gamespeed.R;

import app.web.PopupActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

public final class MoreMenuPop extends BasePopupWindow {
    public final Function1<Integer, Unit> onMenuItemClick;

    public MoreMenuPop(Context activity, Function1<? super Integer, Unit> cb) {
        super(activity);
        this.onMenuItemClick = (Function1<Integer, Unit>) cb;
        setContentView(R.layout.popup_more_menu);

        findViewById(R.id.refresh).setOnClickListener(new PopupActionListener(this, 2));
    }
}
