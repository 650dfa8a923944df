/*
 * Runs the auto-click loop as a hand-built Kotlin suspend lambda. invoke makes a fresh copy bound
 * to the caller's continuation and starts invokeSuspend, which taps a point and then suspends in
 * delay. Each resume enters invokeSuspend again from the top, so step alone carries the progress.
 * The loop stops when RunState.running is cleared elsewhere or every tap is done, and it then
 * clears the flag itself.
 */
package app.web;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrotra.h5gamespeed.R;

import config.RunState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

// 连点协程：loop 轮，每轮依次点击 index 个点，每次间隔 500 毫秒

public final class DelayedLoopBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int loop;
    public final int index;
    public final RelativeLayout layout;
    // Taps made so far; the state kept across each 500 ms suspension.
    public int step;

    public DelayedLoopBlock(int loop, int index, RelativeLayout layout, Continuation completion) {
        super(2, completion);
        this.loop = loop;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new DelayedLoopBlock(loop, index, layout, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DelayedLoopBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, such as a cancelled delay.
        ResultKt.throwOnFailure(result);
        // Two rounds over two points make 4 taps, on children 0, 1, 0, 1. With index 0, or a
        // negative loop and some points, the bound is not above 0, so nothing is tapped and step %
        // index never runs.
        while (RunState.running && step < (long) loop * index) {
            tap(layout.getChildAt(step % index));
            step++;
            // Returning the suspended marker hands the thread back, and delay resumes this object
            // 500 ms later.
            if (DelayKt.delay(500L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        RunState.running = false;
        return Unit.INSTANCE;
    }

    /**
     * Taps the page's WebView (down, then up) at the point's centre; the layer lies over it.
     */
    public void tap(View point) {
        // Looked up from the root on each tap, so the layout must sit in the same window as the
        // WebView.
        View webView = layout.getRootView().findViewById(R.id.webview);
        float x = point.getX() + point.getWidth() / 2f;
        float y = point.getY() + point.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        webView.dispatchTouchEvent(down);
        webView.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
