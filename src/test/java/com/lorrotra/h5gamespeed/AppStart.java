/*
 * The launcher class is read from the manifest's launch intent at run time, so this starts
 * whichever activity the manifest marks. After setup, it runs the main looper for some five
 * seconds so replies from OkHttp's threads get posted. It then prints the URL last loaded into the
 * WebView, the toolbar icons that are visible, and the latest popup's text.
 */
package com.lorrotra.h5gamespeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import config.RunState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (see README), not a test: Robolectric makes MyApplication and the launcher
 * activity from the manifest, and this prints what the main screen shows once the server's
 * replies are in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + app.getClass().getSimpleName() + " and " + launcher.getSimpleName()
                + " against " + RunState.SERVER);
        // 100 rounds of idle plus a 50 ms sleep give about five seconds. Idling alone would not
        // wait for work on threads outside the looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        MainActivity main = (MainActivity) activity;
        // A null webView means the game reply never built the screen within the wait.
        System.out.println("WebView loaded: " + (main.webView == null ? "(no reply)" : shadowOf(main.webView).getLastLoadedUrl()));
        StringBuilder icons = new StringBuilder();
        for (int id : new int[]{R.id.menu, R.id.speed, R.id.setting, R.id.more, R.id.add_auto, R.id.clear_auto, R.id.play_auto}) {
            // isShown also needs every ancestor to be visible, so an icon inside a hidden bar is
            // not listed.
            if (activity.findViewById(id).isShown()) {
                icons.append(' ').append(app.getResources().getResourceEntryName(id));
            }
        }
        System.out.println("Icons shown:" + icons);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            // Title and content are looked up by id in the popup's view. A popup lacking one
            // prints only the other.
            TextView title = popup.getContentView().findViewById(R.id.title);
            TextView content = popup.getContentView().findViewById(R.id.content);
            System.out.println("Popup shown: " + (title == null ? "" : title.getText() + ": ")
                    + (content == null ? "" : content.getText()));
        }
    }
}
