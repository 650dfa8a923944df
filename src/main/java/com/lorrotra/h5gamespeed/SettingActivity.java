/*
 * Settings screen with a WebView overlay. onCreate tints the status bar, enables JavaScript in the
 * WebView and routes its page loads through UrlLoadClient. Each of the five menu rows gets its own
 * SettingClickListener, carrying a code from 0 to 4 that selects the row's action. Back hides the
 * WebView while it is visible and otherwise falls through to normal back handling.
 */
package com.lorrotra.h5gamespeed;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.web.SettingClickListener;

public final class SettingActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onBackPressed() {
        // webView is assigned in onCreate, which the lifecycle runs before any back press can
        // arrive.
        WebView webView1 = this.webView;
        if (webView1.getVisibility() == View.VISIBLE) {
            WebView webView2 = this.webView;
            webView2.setVisibility(View.GONE);
        } else {
            // Default back handling of the base activity.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(SettingActivity.this, R.color.theme_gree));

        View view = findViewById(R.id.webview);
        WebView webView1 = (WebView) view;
        this.webView = webView1;
        webView1.getSettings().setJavaScriptEnabled(true);
        WebView webView2 = this.webView;
        webView2.setWebViewClient(new UrlLoadClient());
        findViewById(R.id.menu).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.clear).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.about).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.custom).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.uodate).setOnClickListener(new SettingClickListener(this, 4));

        TextView versionText = (TextView) findViewById(R.id.version);
        // Shows name and code together; for example, name 1.2 and code 12 give "1.2(12)".
        versionText.setText(AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")");
    }
}
