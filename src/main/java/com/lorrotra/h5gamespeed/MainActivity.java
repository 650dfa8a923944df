/*
 * Fetches game info at startup. onCreate keeps the screen on and tints the status bar, then
 * enqueues a signed POST to RunState.API_URL. The callback parses the JSON into
 * Result<GameInfoDataBean>, stores the payload in gameInfoData and posts MainActivityTask with
 * code 2 to the main thread. The fields are public, so objects handed this activity, such as that
 * task, can read and change them.
 */
package com.lorrotra.h5gamespeed;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lorrotra.h5gamespeed.bean.GameInfoDataBean;
import com.lorrotra.h5gamespeed.bean.Result;

import androidx.appcompat.app.AppCompatActivity;

import app.web.MainActivityTask;

import config.RunState;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Timer;

import startup.StartupChecker;

import util.HashUtils;

public final class MainActivity extends AppCompatActivity {
    public WebView webView;

    public Timer loopTimer;
    public Timer refreshTimer;
    public int retryCount;
    public boolean speedRunning;
    /**
     * Speed is kept as text, starting at "1", in the same form SetSpeedPopUp parses as its current
     * speed.
     */
    public String speedRate = "1";
    public int pendingCount;
    /**
     * Null until a response is parsed, and written on OkHttp's callback thread rather than the
     * main thread.
     */
    public GameInfoDataBean gameInfoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.theme_gree));

        getGameInfoData();
        StartupChecker.INSTANCE.check(this, true);
    }

    @Keep
    private final void getGameInfoData() {
        OkHttpClient client = new OkHttpClient();
        long currentTime = System.currentTimeMillis();
        // Whole seconds since the epoch; the same value is sent as time and mixed into sign, so
        // the two must stay in step.
        long timeSend = currentTime / 1000;

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        bodyBuilder.add("time", String.valueOf(timeSend));
        bodyBuilder.add("sign", HashUtils.hash(timeSend + "YOUR_SIGN_KEY").toUpperCase());
        bodyBuilder.add("version", String.valueOf(AppUtils.getAppVersionCode()));
        FormBody body = bodyBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.url(RunState.API_URL);
        builder.method("POST", body);
        Request appReq = builder.build();
        Call call = client.newCall(appReq);

        Callback callBack = new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body1 = response.body();
                if (body1 != null) {
                    String jsonData = body1.string();
                    if (jsonData != null) {
                        // Builds the parameterized type Result<GameInfoDataBean>; passing
                        // Result.class alone would leave data as a generic map after erasure.
                        Type type = GsonUtils.getType(Result.class, GsonUtils.getType(GameInfoDataBean.class));
                        Result<GameInfoDataBean> result = GsonUtils.fromJson(jsonData, type);
                        GameInfoDataBean data = result.getData();
                        gameInfoData = data;
                        if (data != null) {
                            data.getFirstGame();
                        }
                        // Posted even when data is null, so gameInfoData may still be null when
                        // the task runs.
                        runOnUiThread(new MainActivityTask(MainActivity.this, 2));
                    }
                }
            }
            @Override
            public void onFailure(Call call, IOException e) {
            }
        };
        call.enqueue(callBack);
    }
}
