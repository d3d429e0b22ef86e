/*
 * Adapts a platform WindowInsetsAnimation to InsetsAnimationBase: the base constructor gets zeros
 * and null, and each override forwards to the wrapped animation.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

/**
 * Delegates to a platform {@link WindowInsetsAnimation}.
 */
public final class InsetsAnimationCompat extends InsetsAnimationBase {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationCompat(WindowInsetsAnimation animation) {
        // All four overrides read the wrapped animation, so the values passed here are not what
        // callers see through those methods.
        super(0, null, 0);
        this.animation = animation;
    }

    @Override
    public final int getTypeMask() {
        return animation.getTypeMask();
    }

    @Override
    public final float getInterpolatedFraction() {
        return animation.getInterpolatedFraction();
    }

    @Override
    public final long getDurationMillis() {
        return animation.getDurationMillis();
    }

    @Override
    public final void setFraction(float fraction) {
        animation.setFraction(fraction);
    }
}
