package unnamed;

import android.animation.ValueAnimator;

import com.ui.view.ContinuousScrollableImageView;

/**
 * Moves the two image views of a ContinuousScrollableImageView on each animator step, so that the
 * second view follows the first one edge to edge and the image seems to scroll without end. Mode 0
 * scrolls horizontally (by the view width), mode 1 vertically (by the view height). The animated
 * value runs from 0 to minus scrollSign, so the second view sits one size further on the side
 * the images come from.
 */
public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ContinuousScrollableImageView view;
    public final int mode;

    public ScrollAnimationListener(ContinuousScrollableImageView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.firstImageView == null || view.secondImageView == null) {
            return;
        }
        float progress = (Float) animation.getAnimatedValue();
        if (mode == 0) {
            float width = view.firstImageView.getWidth();
            float translationX = width * progress;
            view.firstImageView.setTranslationX(translationX);
            view.secondImageView.setTranslationX(translationX + view.scrollSign * width);
        } else {
            float height = view.firstImageView.getHeight();
            float translationY = height * progress;
            view.firstImageView.setTranslationY(translationY);
            view.secondImageView.setTranslationY(translationY + view.scrollSign * height);
        }
    }
}
