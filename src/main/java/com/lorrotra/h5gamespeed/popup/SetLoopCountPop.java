/*
 * Dialog asking for a loop count. The confirm button's PopupConfirmListener, code 2, is given both
 * the input field and this popup, so it can read the typed text and reach the public
 * onLoopCountSet callback.
 */
package com.lorrotra.h5gamespeed.popup;

import android.content.Context;
import android.widget.EditText;

import com.lorrotra.h5gamespeed.R;

import app.web.PopupConfirmListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

public final class SetLoopCountPop extends BasePopupWindow {
    public final Function1<Integer, Unit> onLoopCountSet;

    public SetLoopCountPop(Context activity, Function1<? super Integer, Unit> cb) {
        super(activity);
        onLoopCountSet = (Function1<Integer, Unit>) cb;
        setContentView(R.layout.popup_set_loop);

        EditText etInput = (EditText) findViewById(R.id.input);
        findViewById(R.id.btn_speed).setOnClickListener(new PopupConfirmListener(etInput, this, 2));
    }
}
