/*
 * Animator listener that keeps a BoundsHolder but overrides no callbacks, so every animation event
 * reaches the adapter's empty defaults.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final BoundsHolder mViewBounds;

    public ViewBoundsAnimatorListener(BoundsHolder boundsHolder) {
        this.mViewBounds = boundsHolder;
    }
}
