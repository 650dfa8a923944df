/*
 * Adds views, which is why it must run on the UI thread. Any action other than 2, or a reply
 * without data or a game list, does nothing. Rows are appended to the chooser's parentView without
 * clearing it, so running this twice lists every game twice.
 */
package web;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.lorrotra.h5gamespeed.R;
import com.lorrotra.h5gamespeed.bean.GameInfoBean;
import com.lorrotra.h5gamespeed.bean.GameInfoDataBean;
import com.lorrotra.h5gamespeed.bean.Result;
import com.lorrotra.h5gamespeed.popup.ChooseGamePopUp;

import app.web.PopupConfirmListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * Applies a parsed reply on the UI thread. Action 2 lists every game of the reply in the game
 * chooser, one row each; tapping a row picks that game.
 */
public final class ResultRunnable implements Runnable {
    public final Result<GameInfoDataBean> result;
    public final BasePopupWindow popup;
    public final int action;

    public ResultRunnable(Result<GameInfoDataBean> result, BasePopupWindow popup, int action) {
        this.result = result;
        this.popup = popup;
        this.action = action;
    }

    @Override
    public void run() {
        GameInfoDataBean data = result.getData();
        if (action != 2 || data == null || data.getGameRes() == null) {
            return;
        }
        // Action 2 assumes the popup is a ChooseGamePopUp. Any other popup type throws
        // ClassCastException here.
        ChooseGamePopUp chooseGamePopUp = (ChooseGamePopUp) popup;
        for (GameInfoBean game : data.getGameRes()) {
            TextView row = (TextView) LayoutInflater.from(popup.getContext())
                    .inflate(R.layout.item_game, chooseGamePopUp.parentView, false);
            row.setText(game.getName());
            // Each row gets its own listener holding that row's game.
            row.setOnClickListener(new PopupConfirmListener(chooseGamePopUp, game, 1));
            chooseGamePopUp.parentView.addView(row);
        }
    }
}
