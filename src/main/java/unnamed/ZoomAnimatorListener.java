/*
 * Passes each animation frame's value to PW_ZoomLayout.translateTo as the first argument, with 0
 * and true for the others, whatever the mode.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.ui.view.zoomview.PW_ZoomLayout;

/**
 * Animator update listener that applies the animated value as the zoom of a {@link PW_ZoomLayout}.
 */
public final class ZoomAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final PW_ZoomLayout zoomLayout;
    public final int mode;

    public ZoomAnimatorListener(
            PW_ZoomLayout zoomLayout,
            int mode) {

        this.mode = mode;
        this.zoomLayout = zoomLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {

            case 0: {
                // The animated value must be a Float: the cast unboxes it, so another type throws
                // ClassCastException and null throws NullPointerException.
                float animValue =
                        (float) valueAnimator.getAnimatedValue();

                zoomLayout.translateTo(animValue, 0f, true);
                break;
            }

            default: {
                float animValue =
                        (float) valueAnimator.getAnimatedValue();

                zoomLayout.translateTo(animValue, 0f, true);
                break;
            }
        }
    }
}
