/*
 * Chooses an inset-animation implementation by API level. On 30 and above it wraps a platform
 * animation from WindowInsetsCompatHelper, and below that a LegacyAnimationImpl gets the same
 * three arguments.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class CompatInterpolator {
    public AnimationImpl impl;

    public CompatInterpolator(int i, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new PlatformAnimationImpl(WindowInsetsCompatHelper.createInsetsAnimation(i, interpolator, durationMillis));
        } else {
            this.impl = new LegacyAnimationImpl(i, interpolator, durationMillis);
        }
    }
}
