/*
 * Passes each frame of a ValueAnimator to one target, cast from the stored Drawable.Callback
 * according to kind. Kind 0 forwards the frame to DefaultTimeBar.a, kind 1 drives an
 * AnimatedDrawable, and any other kind forwards it to MaterialMainContainerBackHelper.a. The
 * target's real class must match its kind, or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Drawable.Callback target;

    public AnimationUpdateListener(Drawable.Callback callback,int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {


        switch (this.kind){
            case 0:
                DefaultTimeBar.a((DefaultTimeBar) this.target, valueAnimator);
                break;
            case 1:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                AsyncUpdates state = drawable.asyncUpdates;
                // A null asyncUpdates on the drawable falls back to
                // AnimationDefaults.defaultAsyncUpdates. When that resolves to ENABLED, the frame
                // only invalidates the drawable and does not push progress into the layer here.
                if ((state == null ? AnimationDefaults.defaultAsyncUpdates : state) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf();
                    return;
                }
                CompositionLayer compositionLayer = drawable.compositionLayer;
                // With no composition layer, the frame changes nothing.
                if (compositionLayer != null) {
                    // The layer gets the animator's absolute animated value, so progress follows
                    // the animator directly on each frame.
                    compositionLayer.setProgress(drawable.animator.getAnimatedValueAbsolute());
                    break;
                }
                break;
            default:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.target, valueAnimator);
                break;
        }
    }
}
