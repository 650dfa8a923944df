package animation.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

/**
 * A view that a circular reveal plays on: it keeps the current reveal circle and hears when the
 * reveal starts and ends.
 */
public interface RevealView {
    /**
     * RevealInfoProperty reads this to get the starting circle, which may happen mid-animation.
     */
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    void onRevealStart();

    void onRevealEnd();

    /**
     * The reveal circle: its centre and radius.
     */
    final class RevealInfo {
        public final float centerX;
        public final float centerY;
        public final float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /**
     * Animates a view's RevealInfo.
     */
    final class RevealInfoProperty extends Property<RevealView, RevealInfo> {
        /**
         * One shared instance, since it holds no state of its own.
         */
        public static final Property<RevealView, RevealInfo> REVEAL_INFO = new RevealInfoProperty();

        private RevealInfoProperty() {
            super(RevealInfo.class, "revealInfo");
        }

        @Override
        public RevealInfo get(RevealView view) {
            return view.getRevealInfo();
        }

        @Override
        public void set(RevealView view, RevealInfo value) {
            view.setRevealInfo(value);
        }
    }

    /**
     * Moves the centre and the radius together, in a straight line from start to end.
     */
    final class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {
        public static final TypeEvaluator<RevealInfo> EVALUATOR = new RevealInfoEvaluator();

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
            // Each field blends linearly; e.g. fraction 0.5 with radius going from 0 to 100 gives
            // 50. A new object each frame leaves RevealInfo immutable.
            return new RevealInfo(start.centerX + fraction * (end.centerX - start.centerX),
                    start.centerY + fraction * (end.centerY - start.centerY),
                    start.radius + fraction * (end.radius - start.radius));
        }
    }
}
