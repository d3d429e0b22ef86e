/*
 * Applies each animation frame to a target chosen by mode. Mode 1 fades a scrollbar's thumb and
 * track together and redraws the host list. Mode 4 sets a fragment layout's background colour, and
 * any other mode does nothing.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int mode;

    public AnimationUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 1 -> {
                // Scales the animated Float by 255 and truncates it, so 0.5 gives 127 and both
                // drawables get the same alpha.
                int alpha = (int) (255.0F * ((Float) animation.getAnimatedValue()));
                ScrollBarThumb scrollBarThumb = (ScrollBarThumb) this.target;
                scrollBarThumb.thumbDrawable.setAlpha(alpha);
                scrollBarThumb.trackDrawable.setAlpha(alpha);
                scrollBarThumb.recyclerView.invalidate();
            }
            case 4 -> {
                ((FadeAndDismissRunnable) this.target).fragment.mainLayout.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        }
    }
}
