/*
 * Covers the settings screen, reached through the main screen's setting button, and the app-update
 * popup. update builds an update reply; the installed version code is 1, as the version row
 * 1.0.0(1) shows, so a reply with code 2 offers an update while 1 reports up to date. Each test
 * puts its update reply into replies before the action that sends the request. The last test
 * checks that the no_tip preference silences only automatic checks.
 */
package com.lorrotra.h5gamespeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.lorrotra.h5gamespeed.bean.UpdateBean;

import config.RunState;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import prefs.PreferencesHelper;

import startup.StartupChecker;

public class SettingsTest extends AppTest {
    static String update(int versionCode, boolean force) {
        return "{\"status\":1,\"data\":{\"versionCode\":" + versionCode + ",\"content\":\"<p>New levels</p>\","
                + "\"url\":\"http://games.test/app.apk\",\"force\":" + force + "}}";
    }

    /**
     * Clicking setting only records the intent in Robolectric, so the test checks its target and
     * builds SettingActivity from that same intent.
     */
    SettingActivity openSettings() {
        MainActivity main = launch(MainScreenTest.GAMES);
        main.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void rowsShowTheirPagesAndBackHidesThem() {
        SettingActivity settings = openSettings();
        assertEquals("1.0.0(1)", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        // The settings WebView stays hidden until a row opens a page.
        assertEquals(View.GONE, settings.webView.getVisibility());

        // Rows and page URLs are paired by index.
        int[] rows = {R.id.menu, R.id.about, R.id.custom};
        String[] pages = {RunState.MENU_URL, RunState.ABOUT_URL, RunState.CUSTOM_URL};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(pages[i], shadowOf(settings.webView).getLastLoadedUrl());
            assertEquals(View.VISIBLE, settings.webView.getVisibility());
            // Back while a page is shown hides the WebView instead of finishing.
            settings.onBackPressed();
            assertEquals(View.GONE, settings.webView.getVisibility());
            assertFalse(settings.isFinishing());
        }
        // With no page open, back finishes the activity.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearRowClearsTheCache() {
        SettingActivity settings = openSettings();

        click(settings.findViewById(R.id.clear));

        // The clear row clears the settings WebView's cache and confirms with a toast.
        assertTrue(shadowOf(settings.webView).wasClearCacheCalled());
        assertEquals("缓存已清除", toastText());
    }

    @Test
    public void updateRowOffersANewerVersion() throws Exception {
        SettingActivity settings = openSettings();
        // The reply must be in place before the click sends its request.
        replies.put("/api/update", update(2, false));

        click(settings.findViewById(R.id.uodate));
        // The launch in openSettings also checks for updates, as the last test shows, so this
        // first read takes that request and the next one gets the request from the click.
        request("/api/update");
        Map<String, String> fields = request("/api/update");
        assertEquals(sign(fields.get("time")), fields.get("sign"));
        assertEquals("1", fields.get("version"));
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        // The HTML paragraph is rendered as text; trim drops any whitespace the rendering leaves
        // around it.
        assertEquals("New levels", ((TextView) popup.getContentView().findViewById(R.id.content)).getText().toString().trim());
        // On a check started from this row the no_tip box is hidden; cancel shows because the
        // update is not forced.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.no_tip).getVisibility());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.cancel).getVisibility());

        // Update opens the package URL with ACTION_VIEW and dismisses the popup.
        click(popup, R.id.update);

        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://games.test/app.apk", view.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void updateRowSaysUpToDateWhenNothingIsNewer() {
        SettingActivity settings = openSettings();
        // A version code equal to the installed one means nothing is newer, so only a toast
        // appears.
        replies.put("/api/update", update(1, false));

        click(settings.findViewById(R.id.uodate));

        waitFor(() -> "当前已是最新版本".equals(toastText()));
        assertNull(latestPopup());
    }

    @Test
    public void forcedUpdateHasNoCancel() {
        SettingActivity settings = openSettings();
        // force true removes the cancel button, so the popup can only be answered with update.
        replies.put("/api/update", update(2, true));

        click(settings.findViewById(R.id.uodate));

        waitFor(() -> latestPopup() != null);
        assertEquals(View.GONE, latestPopup().getContentView().findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void noTipSilencesAutomaticChecksOnly() {
        // The reply is set before launch so that the automatic check at startup finds version 2
        // and shows the box.
        replies.put("/api/update", update(2, false));
        MainActivity main = launch(MainScreenTest.GAMES);
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        CheckBox noTip = popup.getContentView().findViewById(R.id.no_tip);
        assertEquals(View.VISIBLE, noTip.getVisibility());
        // Ticking no_tip and then cancelling stores no_tip = true in preferences.
        click(noTip);
        click(popup, R.id.cancel);
        assertFalse(popup.isShowing());
        assertTrue(PreferencesHelper.getInstance().preferences.getBoolean("no_tip", false));

        UpdateBean newer = GsonUtils.fromJson("{\"versionCode\":2,\"content\":\"x\"}", UpdateBean.class);
        // With the flag true, as for an automatic check, the stored no_tip keeps the popup from
        // showing; with false a new popup appears.
        StartupChecker.INSTANCE.show(main, newer, true);
        assertSame(popup, latestPopup());
        StartupChecker.INSTANCE.show(main, newer, false);
        assertNotSame(popup, latestPopup());
    }
}
