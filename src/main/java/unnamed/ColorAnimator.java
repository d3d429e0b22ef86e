/*
 * Builds 350 ms accelerate-decelerate ValueAnimators whose updates go to an AnimationUpdateHandler
 * tagged by kind. It also supplies an ARGB-interpolated int property that runs between startColor
 * and endColor in either direction, and seeks the animator to a fraction of its duration. The
 * animators are created with no values, so seekTo does nothing until values are set on them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ColorAnimator extends AnimationBase {
    public final int kind;
    public int startColor;
    public int endColor;
    public IntHolder helper;

    /**
     * Only kind 0 gets a ColorHolder helper; the other constructor leaves helper null.
     */
    public ColorAnimator(Analytics analytics) {
        this.kind = 0;
        super(analytics);
        this.helper = new ColorHolder();
    }

    public ColorAnimator(Analytics analytics, int i) {
        this.kind = i;
        super(analytics);
    }

    @Override
    public Animator createAnimator() {
        // Only the handler tag differs: kind 0 uses tag 0 through createDefaultAnimator, kind 1
        // uses tag 6 and any other kind uses tag 7.
        switch (kind) {
            case 0:
                return this.createDefaultAnimator();
            case 1: {
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setDuration(350L);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new AnimationUpdateHandler(this, 6));
                return valueAnimator;
            }
            default: {
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setDuration(350L);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new AnimationUpdateHandler(this, 7));
                return valueAnimator;
            }
        }
    }

    public ValueAnimator createDefaultAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(350L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new AnimationUpdateHandler(this, 0));
        return valueAnimator;
    }

    public PropertyValuesHolder createColorHolder(boolean z) {
        String str;
        int to;
        int from;
        // Reverse swaps both the endpoints and the property name, e.g. start red and end blue run
        // blue to red under ANIMATION_COLOR_REVERSE.
        if (z) {
            int end = this.endColor;
            int start = this.startColor;
            str = "ANIMATION_COLOR_REVERSE";
            from = end;
            to = start;
        } else {
            int start = this.startColor;
            int end = this.endColor;
            str = "ANIMATION_COLOR";
            from = start;
            to = end;
        }
        PropertyValuesHolder ofInt = PropertyValuesHolder.ofInt(str, from, to);
        // ArgbEvaluator blends each color channel separately; the default int evaluator would
        // interpolate the packed value as one number.
        ofInt.setEvaluator(new ArgbEvaluator());
        return ofInt;
    }

    public AnimationBase seekTo(float f) {
        if (this.animator != null) {
            // f is a fraction of duration, e.g. 0.5 with a duration of 350 gives play time 175 ms;
            // the cast truncates.
            long playTime = (long) (f * ((float) duration));
            if (((ValueAnimator) this.animator).getValues() != null && ((ValueAnimator) this.animator).getValues().length > 0) {
                ((ValueAnimator) this.animator).setCurrentPlayTime(playTime);
            }
        }
        return this;
    }
}
