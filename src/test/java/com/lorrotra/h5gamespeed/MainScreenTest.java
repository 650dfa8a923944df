/*
 * Drives MainActivity end to end through AppTest helpers: launch it with a canned game API reply,
 * read back the form the app posted, wait for popups and click inside them. GAMES is a reply with
 * a first game and a two-game list, and notice builds a reply carrying a popup row with a key and
 * a close flag. The tests check the WebView's last loaded URL, popup texts, the signed request
 * fields and the rule that a notice shows once per key per day, kept in preferences.
 */
package com.lorrotra.h5gamespeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;

import prefs.PreferencesHelper;

public class MainScreenTest extends AppTest {
    /**
     * Status 1 with a first game, Tetris, and a game list in which index 1 is Snake.
     */
    static final String GAMES = "{\"status\":1,\"data\":{\"firstGame\":{\"name\":\"Tetris\",\"url\":\"http://games.test/tetris\"},"
            + "\"gameRes\":[{\"name\":\"Tetris\",\"url\":\"http://games.test/tetris\"},{\"name\":\"Snake\",\"url\":\"http://games.test/snake\"}]}}";

    /**
     * The popup content is HTML, so "<b>Hello</b>" is shown as the text Hello.
     */
    static String notice(String key, int close) {
        return "{\"status\":1,\"data\":{\"popRow\":{\"key\":\"" + key + "\",\"title\":\"Notice\",\"content\":\"<b>Hello</b>\","
                + "\"url\":\"http://games.test/news\",\"btn\":\"Open\",\"close\":" + close + "}}}";
    }

    @Test
    public void launchPostsSignedRequestAndLoadsFirstGame() throws Exception {
        MainActivity activity = launch(GAMES);

        Map<String, String> fields = request("/api/game");
        // The sign field must equal the helper's signature of the posted time, and the launch
        // request carries version 1.
        assertEquals(sign(fields.get("time")), fields.get("sign"));
        assertEquals("1", fields.get("version"));
        // time is in seconds, not milliseconds, and must be within 5 of the test's clock.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(fields.get("time")), 5);
        assertEquals("http://games.test/tetris", shadowOf(activity.webView).getLastLoadedUrl());
        // All three toolbar buttons are shown and wired once the game reply is handled.
        for (int id : new int[]{R.id.menu, R.id.speed, R.id.setting}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void replyWithoutDataLoadsEmptyPage() {
        MainActivity activity = launch(NO_DATA);

        // With no data the page loads an empty URL, no game info is kept, and no popup appears.
        assertEquals("", shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(activity.gameInfoData);
        assertNull(latestPopup());
    }

    @Test
    public void noticeButtonOpensItsPage() {
        MainActivity activity = launch(notice("n1", 0));
        // The notice popup appears asynchronously, so the test waits for it.
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        assertEquals("Notice", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
        assertEquals("Hello", ((TextView) popup.getContentView().findViewById(R.id.content)).getText().toString());

        // The notice's button opens the notice URL in the game WebView and dismisses the popup.
        click(popup, R.id.btn_speed);

        assertEquals("http://games.test/news", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(popup.isShowing());
    }

    @Test
    public void noticeShowsOncePerKeyPerDay() {
        launch(notice("n1", 0));
        waitFor(() -> latestPopup() != null);
        PopupWindow first = latestPopup();

        // Each launch below would show a new popup if it were allowed; latestPopup staying the
        // same proves that none was shown.
        launch(notice("n1", 0));
        assertSame("same key, same day", first, latestPopup());
        launch(notice("", 0));
        assertSame("empty key", first, latestPopup());
        // close = 1 suppresses the popup even for a new key.
        launch(notice("n2", 1));
        assertSame("close = 1", first, latestPopup());

        // The same key shown on an earlier day shows again.
        PreferencesHelper.getInstance().preferences.edit()
                .putLong("popStartTime", System.currentTimeMillis() - 24 * 3600 * 1000L).apply();
        // With popStartTime moved back 24 hours (86,400,000 ms), the stored day is earlier, so key
        // n1 counts as new and a different popup appears.
        launch(notice("n1", 0));
        waitFor(() -> latestPopup() != first);
    }

    @Test
    public void chooserListsGamesAndLoadsTheChosenOne() throws Exception {
        MainActivity activity = launch(GAMES);
        // Reads off the launch request, so the next read gets the one made by the menu click.
        request("/api/game");

        activity.findViewById(R.id.menu).performClick();
        Map<String, String> fields = request("/api/game");
        assertEquals(sign(fields.get("time")), fields.get("sign"));
        // Unlike the launch request, the chooser's request carries no version field.
        assertFalse(fields.containsKey("version"));
        // The rows are filled in after the reply comes back, so the wait lasts until both games
        // are listed.
        waitFor(() -> latestPopup() != null
                && ((LinearLayout) latestPopup().getContentView().findViewById(R.id.parent_view)).getChildCount() == 2);
        PopupWindow popup = latestPopup();
        LinearLayout rows = popup.getContentView().findViewById(R.id.parent_view);
        assertEquals("Snake", ((TextView) rows.getChildAt(1)).getText().toString());

        // Choosing the Snake row loads its URL and dismisses the chooser.
        click(rows.getChildAt(1));

        assertEquals("http://games.test/snake", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(popup.isShowing());
    }

    @Test
    public void moreMenuRefreshReloadsThePage() {
        MainActivity activity = launch(GAMES);

        activity.findViewById(R.id.more).performClick();
        PopupWindow popup = latestPopup();
        click(popup, R.id.refresh);

        // Refresh reloads the current page exactly once, closes the popup and shows the refresh
        // toast.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertFalse(popup.isShowing());
        assertEquals("页面正在刷新...", toastText());
    }
}
