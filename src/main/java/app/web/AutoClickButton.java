package app.web;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A numbered auto-click point. Dragging moves it to where the page should be tapped.
 */
public final class AutoClickButton extends TextView {
    public float lastX;
    public float lastY;

    public AutoClickButton(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so moving the view does not shift the reference. E.g.
        // lastX 100 and rawX 130 move it 30 px right.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // This updates on every event, the down included, so the first move is measured from the
        // touch-down point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming the down is what brings the move and up events here.
        return true;
    }
}
