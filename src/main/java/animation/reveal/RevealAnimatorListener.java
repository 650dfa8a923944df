/*
 * Forwards an animator's start and end events to onRevealStart and onRevealEnd of the given
 * RevealView; other animator events are ignored.
 */
package animation.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final RevealView callback;

    public RevealAnimatorListener(RevealView callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onRevealEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onRevealStart();
    }
}
