package unnamed;

import android.animation.ValueAnimator;

import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Moves the before/after view's divider with its animation: each step stores the animated value
 * as the view's progress and redraws it. kind 1 is the hide half (1 to 0), kind 0 the show half
 * (0 to 1); both apply the value the same way.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PW_BeforeAfterAnimImageView view;
    public final int kind;

    public ValueUpdateListener(PW_BeforeAfterAnimImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
