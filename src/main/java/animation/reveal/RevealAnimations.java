/*
 * Builds a circular-reveal animation for a RevealView by running two animators together: an
 * ObjectAnimator that moves the view's reveal info toward the target centre and radius, and the
 * platform circular-reveal clip over the same radii.
 */
package animation.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {

    public static Animator createRevealAnimator(RevealView revealView,
                                                float x,
                                                float y,
                                                float endRadius) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(revealView,
                RevealView.RevealInfoProperty.REVEAL_INFO,
                RevealView.RevealInfoEvaluator.EVALUATOR,
                new RevealView.RevealInfo(x, y, endRadius));
        // The start radius comes from the view's current reveal info, so callers must set one
        // first; a null here throws before anything is returned.
        RevealView.RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // The centre is truncated to int for the clip, e.g. x = 120.7 clips around 120, while the
        // reveal info keeps 120.7.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) revealView, (int) x, (int) y,
                startRadius, endRadius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, circularReveal);
        return animatorSet;
    }

}
