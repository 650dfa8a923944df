package com.lorrotra.h5gamespeed.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.lorrotra.h5gamespeed.R;
import com.lorrotra.h5gamespeed.bean.GameInfoBean;

import config.RunState;

import g3.d_2;
import g3.p_2;
import g3.t_2;
import g3.w_2;
import g3.y_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

import popup.listener.ChooseGameCallback;

import util.HashUtils;

/**
 * Side panel for choosing a game. It requests the list from the same API URL as MainActivity, but
 * sends only time and sign, with no version field.
 */
public final class ChooseGamePopUp extends BasePopupWindow {
    public final Function1<GameInfoBean, Unit> onGameChosen;
    public LinearLayout parentView;

    public ChooseGamePopUp(Context activity, Function1<? super GameInfoBean, Unit> cb) {
        super(activity);
        onGameChosen = (Function1<GameInfoBean, Unit>) cb;
        setContentView(R.layout.popup_choose_game);

        // Kept in a field so the callback, which is given this popup, can reach the list container
        // once the reply arrives.
        parentView = (LinearLayout) findViewById(R.id.parent_view);
        w_2 client = new w_2();
        long currentTime = System.currentTimeMillis();
        long timeSend = currentTime / 1000;

        // Names and values are added in step, so the name at position i belongs with the value at
        // position i. Adding to one list without the other breaks that pairing.
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        // Form-encodes the request fields by hand.
        String str = String.valueOf(timeSend);
        strings.add(t_2.b_2.a(t_2.j, "time", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        values.add(t_2.b_2.a(t_2.j, str, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        // Same signing rule as MainActivity: hash of the seconds value followed by the key,
        // uppercased. Both fields come from the single timeSend value.
        String signStr = HashUtils.hash(timeSend + "YOUR_SIGN_KEY").toUpperCase();
        strings.add(t_2.b_2.a(t_2.j, "sign", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
        values.add(t_2.b_2.a(t_2.j, signStr, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));

        p_2 body = new p_2(strings, values);
        y_2.a_2 builder = new y_2.a_2();
        builder.f(RunState.API_URL);
        builder.c("POST", body);
        y_2 appReq = builder.a();
        d_2 call = client.a(appReq);

        ChooseGameCallback callBack = new ChooseGameCallback(this);
        ((k3.e_2) call).e(callBack);
    }

    /**
     * Slides the panel horizontally at constant speed over 300 ms. Showing moves it from -150dp to
     * 0, and dismissing moves it back. On a screen with density 3, 150dp is 450 px.
     */
    public final Animator createSlideAnimator(boolean showing) {
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(i, View.TRANSLATION_X, showing ? -dipToPx(150.0F) : 0.0f, showing ? 0.0f : -dipToPx(150.0F));
        outAnimator.setDuration(300L);
        outAnimator.setInterpolator(new LinearInterpolator());
        return outAnimator;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return createSlideAnimator(false);
    }

    @Override
    public Animator onCreateShowAnimator() {
        return createSlideAnimator(true);
    }
}
