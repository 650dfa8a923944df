/*
 * Tests the auto-click feature on a launched main screen: adding and dragging points, the
 * loop-count popup behind the play icon, the taps DelayedLoopBlock sends to the WebView, and
 * stopping by play, by clear or by the timer. openMainScreen replaces the WebView's touch
 * listener, so each down event is recorded with its time and consumed instead of reaching the
 * page. Time moves only as the Robolectric main looper is idled for set durations, and SystemClock
 * follows it, so the 500 ms gaps can be checked exactly.
 */
package com.lorrotra.h5gamespeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import config.RunState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;

public class AutoClickTest extends AppTest {
    MainActivity activity;
    RelativeLayout layer;
    ImageView play;
    // Each tap the page got: x, y and the time of its down event.
    final List<float[]> taps = new ArrayList<>();

    @Before
    public void openMainScreen() {
        activity = launch(MainScreenTest.GAMES);
        layer = activity.findViewById(R.id.aoto_click_layout);
        play = activity.findViewById(R.id.play_auto);
        activity.webView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                taps.add(new float[]{event.getX(), event.getY(), SystemClock.uptimeMillis()});
            }
            return true;
        });
    }

    /**
     * Compares icon state by the resource id the drawable was created from.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    void addPoint() {
        click(activity.findViewById(R.id.add_auto));
    }

    /** Opens the loop count popup from the play icon and confirms the count. */
    void start(String count) {
        click(play);
        PopupWindow popup = latestPopup();
        ((EditText) popup.getContentView().findViewById(R.id.input)).setText(count);
        click(popup, R.id.btn_speed);
    }

    /**
     * Raw coordinates go from 0,0 to dx,dy, so AutoClickButton moves by exactly dx and dy.
     */
    static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loopTapsEachPointEveryHalfSecond() {
        addPoint();
        addPoint();
        // Point labels count from 1, so the second child reads 2.
        assertEquals("2", ((android.widget.TextView) layer.getChildAt(1)).getText().toString());
        // Only the second point moves, so its centre ends 100 right and 50 below the first's.
        drag(layer.getChildAt(1), 100, 50);

        // Two rounds over two points give 4 taps, at 0, 500, 1000 and 1500 ms, all inside the 3 s
        // idled below.
        start("2");
        assertEquals(R.mipmap.pause_auto, icon(play));
        assertTrue(RunState.running);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(4, taps.size());
        // The undragged point's centre, and the dragged one 100 and 50 further. Taps alternate
        // between them through step % index.
        float[][] centres = {{250, 118}, {350, 168}};
        for (int i = 0; i < 4; i++) {
            assertEquals(centres[i % 2][0], taps.get(i)[0], 0.5);
            assertEquals(centres[i % 2][1], taps.get(i)[1], 0.5);
            // Each tap's time is measured from the first tap, allowing 1 ms either way.
            assertEquals(500f * i, taps.get(i)[2] - taps.get(0)[2], 1);
        }
        // Points x count x 500 ms after the start, the play icon is back.
        waitFor(() -> icon(play) == R.mipmap.play_auto);
        // The flag clears together with the icon, in the same UI-thread post from the timer.
        assertFalse(RunState.running);
    }

    @Test
    public void playWithoutPointsAsksForOne() {
        // With no points, play shows only a toast and opens no popup.
        click(play);

        assertEquals("请先添加需要自动连点的点", toastText());
        assertNull(latestPopup());
    }

    @Test
    public void playWhileRunningStops() {
        addPoint();
        // Ten rounds over one point would take 5 s, so the next play click lands mid-run.
        start("10");

        click(play);

        assertEquals(R.mipmap.play_auto, icon(play));
        assertFalse(RunState.running);
        int tapped = taps.size();
        // Two more idled seconds must add no taps, since the loop sees running false at its next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(tapped, taps.size());
    }

    @Test
    public void clearRemovesPointsAndCancelsTheTimer() {
        addPoint();
        start("10");

        click(activity.findViewById(R.id.clear_auto));

        assertEquals(0, layer.getChildCount());
        assertFalse(RunState.running);
        // A cancelled java.util.Timer throws IllegalStateException on schedule; that is how the
        // test sees the cancel.
        assertThrows(IllegalStateException.class, () -> activity.loopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
        int tapped = taps.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(tapped, taps.size());
    }

    @Test
    public void rejectedCountsStartNothing() {
        addPoint();
        // 0, empty and non-numeric counts must each leave the icon and flag untouched. The toast
        // is read once, after all three.
        for (String count : new String[]{"0", "", "abc"}) {
            start(count);
            assertEquals(R.mipmap.play_auto, icon(play));
            assertFalse(RunState.running);
        }
        assertEquals("仅限输入数字", toastText());
        assertTrue(taps.isEmpty());

        // A negative count reaches the loop: it taps nothing and ends at once.
        start("-3");
        // The end comes from the timer thread through a UI-thread post, so the test waits instead
        // of idling once.
        waitFor(() -> icon(play) == R.mipmap.play_auto);
        assertFalse(RunState.running);
        assertTrue(taps.isEmpty());
    }
}
