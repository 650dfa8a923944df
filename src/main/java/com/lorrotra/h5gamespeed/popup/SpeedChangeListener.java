/*
 * Keeps the speed label in step with the SeekBar. Each progress change rewrites the label as "x "
 * plus the popup's progressToSpeedText of the bar's current progress; for example, progress 10
 * shows "x 0.20". Touch start and stop are ignored.
 */
package com.lorrotra.h5gamespeed.popup;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SpeedChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView speedText;
    public final SetSpeedPopUp popup;

    public SpeedChangeListener(TextView textView, SetSpeedPopUp setSpeedPopUp) {
        speedText = textView;
        popup = setSpeedPopUp;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = speedText;
        StringBuilder builder = new StringBuilder("x ");

        Integer current = null;
        if (seekBar != null) {
            current = seekBar.getProgress();
        }

        builder.append(popup.progressToSpeedText(current));
        textView.setText(builder.toString());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
