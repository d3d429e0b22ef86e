package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Update listener of TextScaleTransition's animator (kind 10): applies each animated float to the
 * text view as both its x and y scale.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;
    public final int kind;

    public ViewUpdateListener(TextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
