/*
 * Tests the speed popup opened from the main screen and how a confirmed speed reaches the game
 * page. openSpeed sets the activity's speedRate before clicking, so the popup starts from that
 * value; the label reads "x N" and follows a seek bar of 0 to 100. The first confirmed change
 * reloads the page after a delay, later changes post a JavaScript message, and a finished page
 * load posts the current speed again.
 */
package com.lorrotra.h5gamespeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrotra.h5gamespeed.popup.SetSpeedPopUp;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SpeedTest extends AppTest {
    static String label(PopupWindow popup) {
        return ((TextView) popup.getContentView().findViewById(R.id.str_speed)).getText().toString();
    }

    static SeekBar bar(PopupWindow popup) {
        return popup.getContentView().findViewById(R.id.seekbar);
    }

    /** Opens the speed popup from the main screen at the given speed. */
    static PopupWindow openSpeed(MainActivity activity, String speedRate) {
        // The popup reads speedRate when it opens, so it must be set before the click.
        activity.speedRate = speedRate;
        activity.findViewById(R.id.speed).performClick();
        return latestPopup();
    }

    @Test
    public void confirmedSpeedReloadsFirstThenIsPostedIntoThePage() {
        MainActivity activity = launch(MainScreenTest.GAMES);

        PopupWindow popup = openSpeed(activity, "1");
        assertEquals("x 1", label(popup));
        // One step up from 1 gives 2.
        click(popup, R.id.str_add);
        assertEquals("x 2", label(popup));
        click(popup, R.id.btn_speed);

        assertEquals("2倍加速", toastText());
        assertFalse(popup.isShowing());
        assertEquals("2", activity.speedRate);
        // The reload is delayed: none yet, one after three seconds of looper time, and no script
        // is evaluated on this first change.
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());

        // Once the page has reloaded, a confirmed change from 2 to 3 posts a message instead of
        // reloading, so the reload count stays 1.
        popup = openSpeed(activity, activity.speedRate);
        assertEquals("x 2", label(popup));
        click(popup, R.id.str_add);
        click(popup, R.id.btn_speed);

        assertEquals("window.postMessage({\"speed\":\"3\"});", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        // A page that finishes loading gets the speed again.
        activity.speedRate = "4";
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "http://games.test/tetris");
        assertEquals("window.postMessage({\"speed\":\"4\"});", shadowOf(activity.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void barMapsToSpeedText() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Progress 0 to 50 gives two-decimal fractions (25 gives 0.50, and 0 is floored to 0.01),
        // with 50 itself giving 1. From 51 the speed is progress minus 50 as a whole number, so 51
        // gives 1, 53 gives 3 and 100 gives 50.
        SetSpeedPopUp popUp = new SetSpeedPopUp(activity, "1", null);
        assertEquals("0.01", popUp.progressToSpeedText(0));
        assertEquals("0.50", popUp.progressToSpeedText(25));
        assertEquals("1", popUp.progressToSpeedText(50));
        assertEquals("1", popUp.progressToSpeedText(51));
        assertEquals("3", popUp.progressToSpeedText(53));
    }

    @Test
    public void buttonsStopAtTheEndsAndDraggingFollows() {
        // Speed 0 opens the bar at progress 0.
        PopupWindow popup = openSpeed(launch(MainScreenTest.GAMES), "0");
        assertEquals(0, bar(popup).getProgress());

        // Minus at progress 0 stays there, with the label at 0.01.
        click(popup, R.id.str_sub);
        assertEquals("x 0.01", label(popup));
        // Setting the bar directly updates the label through its change listener.
        bar(popup).setProgress(100);
        assertEquals("x 50", label(popup));
        // Plus at 100 stays at 100, with the label still at 50.
        click(popup, R.id.str_add);
        assertEquals(100, bar(popup).getProgress());
        assertEquals("x 50", label(popup));
    }

    @Test
    public void resetSetsOneTimes() {
        MainActivity activity = launch(MainScreenTest.GAMES);
        PopupWindow popup = openSpeed(activity, "5");

        // Reset sets the speed to 1 at progress 51, the start of the whole-number range, then
        // shows the toast and closes the popup.
        click(popup, R.id.btn_reset);

        assertEquals("1", activity.speedRate);
        assertEquals(51, bar(popup).getProgress());
        assertEquals("x 1", label(popup));
        assertEquals("1倍加速", toastText());
        assertFalse(popup.isShowing());
    }
}
