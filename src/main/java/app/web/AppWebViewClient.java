package app.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrotra.h5gamespeed.MainActivity;

/**
 * Keeps links inside the WebView, and posts the speed again into every page that finishes
 * loading while speed is running.
 */
public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A freshly loaded page has lost anything posted to the one before, so task 3 posts the
        // current speed again.
        if (activity.speedRunning) {
            new MainActivityTask(activity, 3).run();
        }
    }
}
