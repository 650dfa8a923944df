/*
 * Side panel for picking a game. The constructor inflates the layout and immediately enqueues a
 * signed POST to RunState.API_URL, sending only time and sign. ChooseGameCallback receives this
 * popup to handle the reply, which is why parentView is a public field. Show and dismiss are slide
 * animations along the x axis, both built by one shared method.
 */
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

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import razerdp.basepopup.BasePopupWindow;

import popup.listener.ChooseGameCallback;

import util.HashUtils;

public final class ChooseGamePopUp extends BasePopupWindow {
    /**
     * Stored from the constructor's callback; narrowing the ? super wildcard holds because such a
     * function accepts any GameInfoBean.
     */
    public final Function1<GameInfoBean, Unit> onGameChosen;
    public LinearLayout parentView;

    public ChooseGamePopUp(Context activity, Function1<? super GameInfoBean, Unit> cb) {
        super(activity);
        onGameChosen = (Function1<GameInfoBean, Unit>) cb;
        setContentView(R.layout.popup_choose_game);

        parentView = (LinearLayout) findViewById(R.id.parent_view);
        OkHttpClient client = new OkHttpClient();
        long currentTime = System.currentTimeMillis();
        // Whole seconds, sent as time and also hashed into sign, so the two values agree.
        long timeSend = currentTime / 1000;

        // Form-encodes the request fields.
        String str = String.valueOf(timeSend);
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("time", str);
        String signStr = HashUtils.hash(timeSend + "YOUR_SIGN_KEY").toUpperCase();
        bodyBuilder.add("sign", signStr);

        FormBody body = bodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(RunState.API_URL);
        builder.method("POST", body);
        Request appReq = builder.build();
        Call call = client.newCall(appReq);

        ChooseGameCallback callBack = new ChooseGameCallback(this);
        call.enqueue(callBack);
    }

    public final Animator createSlideAnimator(boolean showing) {
        // Showing slides from 150dp left of its place to 0, and dismissing slides from 0 back to
        // -150dp, each over 300 ms at constant speed.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_X, showing ? -dipToPx(150.0F) : 0.0f, showing ? 0.0f : -dipToPx(150.0F));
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
