package app.web;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrotra.h5gamespeed.SettingActivity;

import config.RunState;

import startup.StartupChecker;

/**
 * Settings rows. 0 menu, 2 about and 3 custom show their page in the screen's WebView; 1 clears
 * the WebView cache; 4 checks for an update.
 */
public final class SettingClickListener implements View.OnClickListener {

    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i == 1) {
            activity.webView.clearCache(true);
            ToastUtils.showShort("缓存已清除");
        } else if (i == 4) {
            // false marks a check the user asked for, so an up-to-date app still gets a toast.
            StartupChecker.INSTANCE.check(activity, false);
        } else {
            // Any action other than 0, 1, 2 and 4 also loads CUSTOM_URL.
            activity.webView.loadUrl(i == 0 ? RunState.MENU_URL : i == 2 ? RunState.ABOUT_URL : RunState.CUSTOM_URL);
            // Back hides the page again.
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
