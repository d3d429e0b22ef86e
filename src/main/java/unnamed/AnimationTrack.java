/*
 * Holds one animation track's type, optional interpolator and duration, plus a raw progress value
 * that callers set and later read back through the interpolator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationTrack {

    public final int type;

    public final Interpolator interpolator;

    public final long duration;

    /**
     * Public and never clamped, so any value set here reaches the interpolator unchanged.
     */
    public float progress;

    public AnimationTrack(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Returns the progress value. If the interpolator is not null, it returns the
     * interpolated progress value
     */
    public float getInterpolatedProgress() {
        TimeInterpolator interpolator = this.interpolator;
        // With no interpolator the raw value is returned as is, so a progress of 0.5 reads back as
        // 0.5.
        if (interpolator != null) {
            return interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getType() {
        return type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
