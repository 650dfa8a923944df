package app.web;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes nothing, so touches on the auto-click layer reach the page below it.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true would swallow every touch meant for the page.
        return false;
    }
}
