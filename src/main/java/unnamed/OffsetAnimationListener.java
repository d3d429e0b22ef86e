/*
 * Drives a CarouselView held as target.primary from a ValueAnimator, with kind choosing the axis.
 * Each update writes the animated Float into one offset, keeps the other at its current value and
 * invalidates the view; when the animation ends or is cancelled the offsets are reset and the
 * holder's scroll handle updated.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class OffsetAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final DynamicStateHolder target;

    public OffsetAnimationListener(DynamicStateHolder holder, int kind) {
        super();
        this.kind = kind;
        this.target = holder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Both branches do the same, so cancelling behaves alike for every kind.
        switch (kind) {
            case 1: {
                DynamicStateHolder holder = target;
                ((CarouselView)holder.primary).resetOffsets();
                holder.updateScrollHandle();
                break;
            }
            default: {
                DynamicStateHolder holder = target;
                ((CarouselView)holder.primary).resetOffsets();
                holder.updateScrollHandle();
                break;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // As on cancel, every kind ends the same way: offsets are reset first, then the scroll
        // handle is refreshed.
        switch (kind) {
            case 1: {
                DynamicStateHolder holder = target;
                ((CarouselView)holder.primary).resetOffsets();
                holder.updateScrollHandle();
                break;
            }
            default: {
                DynamicStateHolder holder = target;
                ((CarouselView)holder.primary).resetOffsets();
                holder.updateScrollHandle();
                break;
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                // Kind 0 moves only the x offset; the animator must produce Float values or this
                // cast throws.
                float xOffset = (Float) animation.getAnimatedValue();
                CarouselView carousel = (CarouselView)target.primary;
                carousel.setOffsets(xOffset, carousel.getCurrentYOffset());
                carousel.invalidateView();
                break;
            }
            default: {
                // Any kind other than 0 moves only the y offset, reading the current x so it stays
                // put.
                float offsetY = (Float) animation.getAnimatedValue();
                CarouselView carousel = (CarouselView)target.primary;
                carousel.setOffsets(carousel.getCurrentXOffset(), offsetY);
                carousel.invalidateView();
                break;
            }
        }
    }
}
