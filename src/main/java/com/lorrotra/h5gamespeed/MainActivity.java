package com.lorrotra.h5gamespeed;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.lorrotra.h5gamespeed.bean.GameInfoDataBean;
import com.lorrotra.h5gamespeed.bean.Result;

import d.h_2;

import app.web.MainActivityTask;

import config.RunState;

import g3.b0_2;
import g3.c0_2;
import g3.d_2;
import g3.e_2;
import g3.p_2;
import g3.w_2;
import g3.y_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Timer;

import startup.StartupChecker;

import util.HashUtils;
import util.JsonUtils;

/**
 * Main screen. It fetches game info at startup and keeps speed-run state in public fields so other
 * classes can read and change it.
 */
public final class MainActivity extends h_2 {
    public WebView webView;

    public Timer loopTimer;
    public Timer refreshTimer;
    public int retryCount;
    public boolean speedRunning;
    /**
     * The speed multiplier is kept as text and starts at "1", so it must stay a string that parses
     * as a number.
     */
    public String speedRate = "1";
    public int pendingCount;
    public GameInfoDataBean gameInfoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display awake for as long as this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.theme_gree));

        // The request is sent before the startup check runs, and its reply comes back later
        // through the callback.
        getGameInfoData();
        StartupChecker.INSTANCE.check(this, true);
    }

    @Keep
    private final void getGameInfoData() {
        w_2 client = new w_2();
        long currentTime = System.currentTimeMillis();
        // Seconds, not milliseconds. Both time and sign are built from this single value.
        long timeSend = currentTime / 1000;

        p_2.a_2 bodyBuilder = new p_2.a_2(null, 1);
        bodyBuilder.a("time", String.valueOf(timeSend));
        bodyBuilder.a("sign", HashUtils.hash(timeSend + "YOUR_SIGN_KEY").toUpperCase());
        bodyBuilder.a("version", String.valueOf(AppUtils.getAppVersionCode()));
        p_2 body = bodyBuilder.b();

        y_2.a_2 builder = new y_2.a_2();
        builder.f(RunState.API_URL);
        builder.c("POST", body);
        y_2 appReq = builder.a();
        d_2 call = client.a(appReq);

        e_2 callBack = new e_2() {
            @Override
            public void a(d_2 call, b0_2 response) throws IOException {
                c0_2 body1 = response.g;
                if (body1 != null) {
                    String jsonData = body1.string();
                    if (jsonData != null) {
                        // Builds the type Result<GameInfoDataBean> at runtime, since the generic
                        // parameter is erased, so that data is read as GameInfoDataBean.
                        Type type = JsonUtils.getType(Result.class, JsonUtils.getType(GameInfoDataBean.class));
                        Result<GameInfoDataBean> result = (Result<GameInfoDataBean>) JsonUtils.fromJson(jsonData, type);
                        GameInfoDataBean data = result.getData();
                        // This is assigned even when it is null, so a reply with no data clears
                        // any earlier game info.
                        gameInfoData = data;
                        if (data != null) {
                            data.getFirstGame();
                        }
                        // UI work goes through runOnUiThread. It runs after every parsed reply,
                        // whether or not data was present.
                        runOnUiThread(new MainActivityTask(MainActivity.this, 2));
                    }
                }
            }
            // Network failures do nothing. gameInfoData keeps its previous value and no UI task
            // runs.
            @Override
            public void b(d_2 call, IOException e) {
            }
        };
        ((k3.e_2) call).e(callBack);
    }
}
