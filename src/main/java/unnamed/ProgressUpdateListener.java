package unnamed;

import android.animation.ValueAnimator;

/**
 * The frame listener the AI searching sheets (SearchingBottomSheet, AiSearchingSheet) add to
 * their looping Lottie animation. It is built without the sheet, so it can reach nothing but the
 * animation: it reads each frame's progress and changes nothing; the sheets act on the request's
 * reply, not on the animation's frames.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public ProgressUpdateListener() {
        this(0);
    }

    public ProgressUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animation.getAnimatedFraction();
    }
}
