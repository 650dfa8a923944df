/*
 * Exercises small helper classes under Robolectric: the task executor's thread routing, a
 * connection wrapper that lets a listener take committed content before the wrapped connection
 * sees it, the search suggestion filter backed by a test content provider, and the reveal animator
 * with its evaluator. Robolectric's main looper runs posted work only when a test idles it, so
 * each test idles it wherever posted work must run before an assertion. The static
 * Suggestions.lastUri is shared between the provider and the suggestion test, which clears it to
 * prove that no query was made.
 */
package com.lorrotra.h5gamespeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;

import animation.reveal.RevealAnimations;
import animation.reveal.RevealAnimatorListener;
import animation.reveal.RevealView;

import arch.executor.ArchTaskExecutor;

import input.content.ContentCommitConnection;
import input.content.InputContentInfoCompat;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import search.suggest.SuggestionFilter;
import search.suggest.SuggestionsAdapter;

@RunWith(RobolectricTestRunner.class)
public class HelperPiecesTest {

    @Test
    public void taskExecutorKnowsTheMainThreadAndRunsWorkWhereAsked() throws Exception {
        // The test body runs on Robolectric's main thread, so isMainThread is true here and false
        // from a common-pool thread reached through supplyAsync; the five-second bound keeps a
        // stuck future from hanging the run.
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        assertTrue(executor.isMainThread());
        assertFalse(CompletableFuture.supplyAsync(executor::isMainThread).get(5, TimeUnit.SECONDS));

        CompletableFuture<String> diskThread = new CompletableFuture<>();
        executor.executeOnDiskIO(() -> diskThread.complete(Thread.currentThread().getName()));
        // Disk work runs on a thread named with a numeric suffix, for example arch_disk_io_0,
        // never on the caller's thread.
        assertTrue(diskThread.get(5, TimeUnit.SECONDS).matches("arch_disk_io_\\d+"));

        CompletableFuture<Thread> mainThread = new CompletableFuture<>();
        executor.postToMainThread(() -> mainThread.complete(Thread.currentThread()));
        // A runnable posted to the main looper stays queued until the looper is idled; without
        // this line getNow(null) would return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), mainThread.getNow(null));
    }

    /** The wrapped connection; it counts the content that reaches it. */
    static class Target extends BaseInputConnection {
        /**
         * Number of commitContent calls that got past the wrapping connection.
         */
        int committed;

        Target() {
            // BaseInputConnection needs a target view; false marks it as not a full editor.
            super(new View(Robolectric.buildActivity(Activity.class).get()), false);
        }

        @Override
        public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
            committed++;
            // The return value is not checked by the test; only the count matters.
            return false;
        }
    }

    @Test
    public void committedContentReachesTheListenerFirst() {
        Uri image = Uri.parse("content://images.test/1");
        InputContentInfo info = new InputContentInfo(image, new ClipDescription("cat", new String[]{"image/png"}));
        // A one-element array lets the lambda hand its argument out, because captured locals must
        // be effectively final.
        InputContentInfoCompat[] seen = new InputContentInfoCompat[1];
        Target target = new Target();

        // A listener that returns true consumes the content, so commitContent reports true and the
        // target's count stays at 0.
        ContentCommitConnection handling = new ContentCommitConnection(target, false, (compat, flags, opts) -> {
            seen[0] = compat;
            return true;
        });
        assertTrue(handling.commitContent(info, 0, null));
        // The compat object wraps the platform InputContentInfo, so its URI is the one passed in.
        assertEquals(image, seen[0].impl.getContentUri());
        assertEquals(0, target.committed);

        // A listener that returns false lets the call fall through to the target, raising its
        // count from 0 to 1.
        ContentCommitConnection passing = new ContentCommitConnection(target, false, (compat, flags, opts) -> false);
        passing.commitContent(info, 0, null);
        assertEquals(1, target.committed);
    }

    /** A suggestion provider: one row per query, echoing the text; "boom" throws. */
    public static class Suggestions extends ContentProvider {
        /**
         * Last URI queried, kept static so the test can read it without a handle to the provider
         * instance.
         */
        static Uri lastUri;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            lastUri = uri;
            // The last path segment is the typed text, as the URI expected in the test shows: tet
            // in .../search_suggest_query/tet.
            if (uri.getLastPathSegment().equals("boom")) {
                throw new IllegalStateException("provider failed");
            }
            // One row with an id and the suggest-query column, which holds the text plus " game",
            // so "tet" becomes "tet game".
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_QUERY});
            cursor.addRow(new Object[]{1, uri.getLastPathSegment() + " game"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void suggestionFilterAsksTheProviderWhileTheSearchViewShows() {
        Robolectric.setupContentProvider(Suggestions.class, "suggest.test");
        // A SearchableInfo read from an empty parcel has every field unset; reflection then sets
        // only the suggestion authority, so queries go to the provider registered above.
        SearchableInfo searchable = SearchableInfo.CREATOR.createFromParcel(Parcel.obtain());
        ReflectionHelpers.setField(searchable, "mSuggestAuthority", "suggest.test");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        View searchView = new View(activity);
        activity.setContentView(searchView);
        controller.start().resume().visible();
        // Robolectric leaves the window hidden; the window manager would show it.
        searchView.getViewRootImpl().dispatchAppVisibility(true);
        // Idling lets the visibility change queued by the window take effect before the filter
        // checks whether the view is shown.
        shadowOf(Looper.getMainLooper()).idle();
        SuggestionsAdapter adapter = new SuggestionsAdapter(activity, searchView, searchable);
        SuggestionFilter filter = new SuggestionFilter(adapter);

        assertEquals(1, filter(filter, "tet"));
        assertEquals("content://suggest.test/search_suggest_query/tet?limit=50", Suggestions.lastUri.toString());
        // The adapter holds the cursor from the last query that succeeded.
        Cursor cursor = adapter.cursor;
        cursor.moveToFirst();
        // convertResultToString reads the suggest-query column of the current row, giving "tet
        // game".
        assertEquals("tet game", filter.convertResultToString(cursor).toString());

        // The provider throws for "boom", so the filter reports 0 and the adapter keeps its
        // earlier cursor.
        assertEquals(0, filter(filter, "boom"));
        assertSame(cursor, adapter.cursor);

        // While the view is GONE the filter reports 0 without querying: lastUri stays null and the
        // cursor is unchanged.
        searchView.setVisibility(View.GONE);
        Suggestions.lastUri = null;
        assertEquals(0, filter(filter, "tet"));
        assertNull(Suggestions.lastUri);
        assertSame(cursor, adapter.cursor);

        searchView.setVisibility(View.VISIBLE);
        // Visible again, a successful query swaps in a new cursor and closes the one it replaces.
        assertEquals(1, filter(filter, "snake"));
        assertTrue(cursor.isClosed());
    }

    /** Filters on Filter's own thread, as a search view does, and gives the count. */
    static int filter(SuggestionFilter filter, String text) {
        // -1 marks "no answer yet", since a real count is never negative; waitFor polls until the
        // listener overwrites it from the filter's thread.
        int[] count = {-1};
        filter.filter(text, found -> count[0] = found);
        AppTest.waitFor(() -> count[0] >= 0);
        return count[0];
    }

    /** A view that keeps its reveal circle and counts the reveal's start and end. */
    static class Circle extends View implements RevealView {
        /**
         * Reveal state that the animator reads at the start and writes on each frame.
         */
        RevealInfo info;
        int started;
        int ended;

        Circle(Activity activity) {
            super(activity);
        }

        @Override
        public RevealInfo getRevealInfo() {
            return info;
        }

        @Override
        public void setRevealInfo(RevealInfo revealInfo) {
            info = revealInfo;
        }

        @Override
        public void onRevealStart() {
            started++;
        }

        @Override
        public void onRevealEnd() {
            ended++;
        }
    }

    @Test
    public void revealGrowsTheCircleToTheEndRadius() {
        // setup() takes the activity through create, start and resume, so the view is attached
        // before the animator is built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Circle circle = new Circle(activity);
        activity.setContentView(circle, new FrameLayout.LayoutParams(200, 200));
        // With no reveal info set yet, building an animator fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> RevealAnimations.createRevealAnimator(circle, 50, 50, 100));

        // Start state: centre (50, 50), radius 10; the end state below is centre (100, 80), radius
        // 100.
        circle.setRevealInfo(new RevealView.RevealInfo(50, 50, 10));
        Animator animator = RevealAnimations.createRevealAnimator(circle, 100, 80, 100);
        animator.addListener(new RevealAnimatorListener(circle));
        animator.start();
        // The start callback runs synchronously inside start(), so the count is 1 before the
        // looper moves.
        assertEquals(1, circle.started);
        // One second of looper time lets the animation reach its end, as the asserts below expect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, circle.ended);
        assertEquals(100, circle.info.radius, 0.01);
        assertEquals(100, circle.info.centerX, 0.01);
        assertEquals(80, circle.info.centerY, 0.01);
        // The evaluator interpolates each field linearly: at 0.5 the centre goes from (0, 0) to
        // (100, 50), giving (50, 25), and the radius from 10 to 30, giving 20.
        RevealView.RevealInfo half = RevealView.RevealInfoEvaluator.EVALUATOR.evaluate(0.5f,
                new RevealView.RevealInfo(0, 0, 10), new RevealView.RevealInfo(100, 50, 30));
        assertEquals(50, half.centerX, 0.01);
        assertEquals(25, half.centerY, 0.01);
        assertEquals(20, half.radius, 0.01);
    }
}
