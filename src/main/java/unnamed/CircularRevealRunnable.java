/*
 * Plays a shrinking circular clip on a view when run. The circle starts at the view's center, so
 * the view disappears over the given duration. The supplied callback is passed, with the value 2,
 * to a MultiPurposeAnimatorListener attached to the animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import kotlin.jvm.functions.Function0;

public final class CircularRevealRunnable implements Runnable {

    public final View view;
    public final long duration;
    public final Function0 listener;

    public CircularRevealRunnable(View view, long duration, Function0 listener) {
        this.view = view;
        this.duration = duration;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Returns without animating or attaching any listener when the view is not attached to a
        // window.
        if (!view.isAttachedToWindow()) return;

        // Shrinks a circle centered on the view from max(width, height) down to radius 0; the
        // center uses the view's own coordinates.
        Animator circularRevealAnimator = ViewAnimationUtils
                .createCircularReveal(view,
                        view.getWidth() / 2,
                        view.getHeight() / 2,
                        Math.max(view.getWidth(), view.getHeight()),
                        0f);

        circularRevealAnimator.setDuration(duration);
        circularRevealAnimator.start();
        // The listener is added right after start(), with the callback and the value 2 passed on
        // unchanged.
        circularRevealAnimator.addListener(new MultiPurposeAnimatorListener(listener, 2));
    }
}
