/*
 * Works in two stages. check builds and enqueues the request, and OkHttp delivers the reply on a
 * background thread. show then runs on the UI thread to choose between the popup, a toast or
 * nothing. No state is kept between checks, and each call builds a fresh OkHttpClient.
 */
package startup;

import android.app.Activity;
import android.view.Gravity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrotra.h5gamespeed.bean.Result;
import com.lorrotra.h5gamespeed.bean.UpdateBean;
import com.lorrotra.h5gamespeed.popup.UpdatePopUp;

import config.RunState;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import prefs.PreferencesHelper;

import util.HashUtils;

/**
 * Update check. It posts time, sign and version to UPDATE_URL, signed as MainActivity does, and
 * offers a newer version in UpdatePopUp. An automatic check stays silent when "no_tip" is set or
 * nothing is newer; a check the user asked for says when the app is up to date.
 */
public final class StartupChecker {
    public static final StartupChecker INSTANCE = new StartupChecker();

    public final void check(Activity activity, boolean auto) {
        // Time in whole seconds. The same value goes into the form and into the signed text: for
        // 1000, the sign is the upper-case hex MD5 of "1000" followed by the key, the same as
        // AppTest.sign computes.
        long timeSend = System.currentTimeMillis() / 1000;
        FormBody body = new FormBody.Builder()
                .add("time", String.valueOf(timeSend))
                .add("sign", HashUtils.hash(timeSend + "YOUR_SIGN_KEY").toUpperCase())
                .add("version", String.valueOf(AppUtils.getAppVersionCode()))
                .build();
        Request request = new Request.Builder().url(RunState.UPDATE_URL).method("POST", body).build();
        // enqueue returns at once, and both callbacks run on OkHttp's thread, not the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // A reply with no body is dropped without showing anything, even on a manual
                // check.
                if (responseBody != null) {
                    Result<UpdateBean> result = GsonUtils.fromJson(responseBody.string(),
                            GsonUtils.getType(Result.class, UpdateBean.class));
                    // A reply that parses to null or has no data still reaches show, where a null
                    // update counts as nothing newer.
                    UpdateBean update = result == null ? null : result.getData();
                    activity.runOnUiThread(() -> show(activity, update, auto));
                }
            }

            // Network failures show nothing.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    public final void show(Activity activity, UpdateBean update, boolean auto) {
        // Only a strictly larger code counts: an equal versionCode shows the up-to-date toast on a
        // manual check.
        if (update != null && update.getVersionCode() > AppUtils.getAppVersionCode()) {
            // no_tip is read only for automatic checks, so a manual check shows the popup
            // regardless of it.
            if (!auto || !PreferencesHelper.getInstance().preferences.getBoolean("no_tip", false)) {
                UpdatePopUp popUp = new UpdatePopUp(activity, update.getContent(), update.getUrl(), update.getForce(), auto);
                popUp.setPopupGravity(Gravity.CENTER);
                popUp.showPopupWindow();
            }
        } else if (!auto) {
            ToastUtils.showShort("当前已是最新版本");
        }
    }
}
