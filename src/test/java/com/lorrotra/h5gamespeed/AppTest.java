package com.lorrotra.h5gamespeed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import config.RunState;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up: a MockWebServer answering each API path with the reply put in replies, and the
 * app pointed at it. utilcodex keeps the first app it saw, so each test hands it the current one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A reply without data, so by default the app gets no games and no update.
     */
    public static final String NO_DATA = "{\"status\":0,\"info\":\"sign error\"}";

    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Set again for every test, because Robolectric makes a new Application each time.
        Utils.init(RuntimeEnvironment.getApplication());
        // Static state outlives a test within one JVM, so it is reset here.
        RunState.running = false;
        replies.put("/api/game", NO_DATA);
        replies.put("/api/update", NO_DATA);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The map is read when each request arrives, so a test may change a reply before
                // the app asks for it.
                return new MockResponse().setBody(replies.get(request.getPath()));
            }
        });
        server.start();
        // server.url needs the bound port, so this comes after start. RunState built its own URLs
        // from SERVER when the class loaded.
        RunState.API_URL = server.url("/api/game").toString();
        RunState.UPDATE_URL = server.url("/api/update").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Launches the main screen and waits until the game info reply has built it. */
    public MainActivity launch(String gameReply) {
        replies.put("/api/game", gameReply);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // webView is set only once the game reply has been applied.
        waitFor(() -> activity.webView != null);
        return activity;
    }

    /** Replies come back on OkHttp's threads: runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Waits at most 250 × 20 ms = 5 s; the final assert fails if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The request the app sent to path, as form fields. */
    public Map<String, String> request(String path) throws Exception {
        // Requests come in arrival order, and those to other paths are skipped and lost. Each wait
        // gives up after 5 s.
        for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().equals(path)) {
                Map<String, String> fields = new LinkedHashMap<>();
                // Values stay URL-encoded; time and a hex sign need no decoding.
                for (String pair : request.getBody().readUtf8().split("&")) {
                    fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                return fields;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** The sign the server expects: MD5 of time followed by the key, upper-case hex. */
    public static String sign(String time) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((time + "YOUR_SIGN_KEY").getBytes("UTF-8"));
        // %032X keeps the leading zeros that BigInteger drops, so a digest starting with 0x0A
        // still gives 32 digits.
        return String.format("%032X", new BigInteger(1, digest));
    }

    /** The popup shown last, or null. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void click(PopupWindow popup, int id) {
        click(popup.getContentView().findViewById(id));
    }

    /** The text of the toast shown last, or null: utilcodex shows it in a view of its own. */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks, then lets a second pass: long enough for a popup's closing animation. */
    public static void click(View view) {
        view.performClick();
        // idleFor moves the looper's clock on by 1 s and runs every delayed post due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
