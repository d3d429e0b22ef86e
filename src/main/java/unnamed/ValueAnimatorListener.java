/*
 * Animates a value on the target's shape drawable through k. On the first update it reads the
 * drawable's current value as the start and asks the subclass for the end. Each update sets start
 * plus fraction times the span, truncated to a whole number. When the animation ends it sets the
 * end value and clears the flag, so the next run captures fresh values.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public abstract class ValueAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final vo1 target;
    public float startValue;
    public boolean animating;
    public float endValue;

    public abstract float computeEndValue();

    public ValueAnimatorListener(vo1 shadowAnimatorImp) {
        target = shadowAnimatorImp;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The end value is truncated toward zero, so 7.8 becomes 7.0, matching the per-frame
        // truncation.
        float i = (int) endValue;
        MaterialShapeDrawable shapeDrawable = target.b;
        if (shapeDrawable != null) {
            shapeDrawable.k(i);
        }
        animating = false;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!animating) {
            MaterialShapeDrawable shapeDrawable = target.b;
            startValue = shapeDrawable == null ? 0.0F : shapeDrawable.a.m;
            endValue = computeEndValue();
            animating = true;
        }

        float currentValue = startValue;
        float targetValue = endValue;
        // Example: start 4, end 12 and fraction 0.6 give 4 + 0.6 * 8 = 8.8, which is truncated to
        // 8.
        float fraction = valueAnimator.getAnimatedFraction();

        // delta between start & end value
        float clock = targetValue - currentValue;

        // current value per animation progress
        float deltaFrame = (int) (currentValue + fraction * clock);

        MaterialShapeDrawable shapeDrawable = target.b;
        if (shapeDrawable != null) {
            shapeDrawable.k(deltaFrame);
        }
    }
}
