/*
 * Dialog for choosing a speed multiplier on a SeekBar, with a label that shows "x " plus the
 * speed. The minus, plus and reset buttons go to ClickHandler instances, and confirm goes to
 * PopupConfirmListener with code 3. SpeedChangeListener redraws the label whenever progress moves,
 * using progressToSpeedText.
 */
package com.lorrotra.h5gamespeed.popup;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrotra.h5gamespeed.R;

import app.web.PopupConfirmListener;

import popup.listener.ClickHandler;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

public final class SetSpeedPopUp extends BasePopupWindow {
    public final Function1<String, Unit> onSpeedSet;

    public SetSpeedPopUp(Context activity, String currentSpeed, Function1<? super String, Unit> cb) {
        super(activity);
        this.onSpeedSet = (Function1<String, Unit>) cb;
        setContentView(R.layout.popup_set_speed);

        TextView textView = (TextView) findViewById(R.id.str_speed);
        textView.setText("x " + currentSpeed);
        TextView btnNegative = (TextView) findViewById(R.id.str_sub);
        TextView btnPositive = (TextView) findViewById(R.id.str_add);
        SeekBar tvSeekBar = (SeekBar) findViewById(R.id.seekbar);
        // currentSpeed must parse as a float or the constructor throws NumberFormatException; for
        // example, "3" sets progress 53 and "0.5" sets 25.
        float value = Float.parseFloat(currentSpeed);
        tvSeekBar.setProgress(value >= 1 ? (int) value + 50 : (int) (value * 50));
        TextView btnConfirm = (TextView) findViewById(R.id.btn_speed);
        TextView btnReset = (TextView) findViewById(R.id.btn_reset);
        btnNegative.setOnClickListener(new ClickHandler(tvSeekBar, textView, this, 0));
        btnPositive.setOnClickListener(new ClickHandler(tvSeekBar, textView, this, 1));
        btnConfirm.setOnClickListener(new PopupConfirmListener(this, tvSeekBar, 3));
        btnReset.setOnClickListener(new ClickHandler(this, tvSeekBar, textView));
        tvSeekBar.setOnSeekBarChangeListener(new SpeedChangeListener(textView, this));
    }

    /**
     * Progress 1 to 49 maps to fractions of 1 (progress / 50, two decimals, default-locale
     * separator), 50 maps to "1", and anything above 50 maps to whole speeds. For example, 25
     * gives "0.50", 53 gives "3", and 0 gives "0.01" rather than "0.00".
     */
    public final String progressToSpeedText(int progress) {
        if (progress == 50) {
            return "1";
        } else if (progress == 0) {
            return "0.01";
        } else if (progress > 50) {
            return String.valueOf(progress - 50);
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            float value = progress / 50f;
            String s = df.format(value);
            return s;
        }
    }
}
