/*
 * Keeps a smoothed ratio of position change to time change. update divides the deltas between
 * consecutive samples, clamps the ratio to speedRange and blends it into speed with weights 0.8
 * for the old value and 0.2 for the new one. reset and setMaxSpeed restart from the range's upper
 * bound.
 */
package unnamed;

import android.util.Range;
import androidx.media3.common.util.Assertions;

public final class PlaybackSpeedEstimator {
    public double speed;
    public Range speedRange;
    public long lastPosition;
    public long lastTimestamp;

    public PlaybackSpeedEstimator() {
        Range range = new Range(0.0d, 1.0d / 1.0f);
        this.speedRange = range;
        this.speed = (Double) range.getUpper();
        // -9223372036854775807L marks that there is no sample yet. update rejects it as an
        // argument.
        this.lastTimestamp = -9223372036854775807L;
        this.lastPosition = -9223372036854775807L;
    }

    public final void update(long containerTimeNs, long containerPositionUs) {
        Assertions.checkArgument(containerTimeNs != -9223372036854775807L);
        Assertions.checkArgument(containerPositionUs != -9223372036854775807L);
        // With no previous sample, or an equal timestamp (which would divide by zero), the upper
        // bound is used. Example: a last sample of (1000, 500) and a new one of (2000, 900) give
        // 400/1000 = 0.4. Starting from speed 1.0, the blend gives about 0.88.
        double extrapolatedSpeed = ((containerTimeNs == this.lastTimestamp || this.lastTimestamp == -9223372036854775807L || this.lastPosition == -9223372036854775807L) ? (Double) this.speedRange.getUpper() : (double) (containerPositionUs - this.lastPosition) / (containerTimeNs - this.lastTimestamp));
        double clamped = (Double) this.speedRange.clamp(extrapolatedSpeed);
        this.speed = (this.speed * 0.8f) + (clamped * 0.20000000298023224d);
        this.lastTimestamp = containerTimeNs;
        this.lastPosition = containerPositionUs;
    }

    public final void reset() {
        this.speed = (Double) this.speedRange.getUpper();
        this.lastTimestamp = -9223372036854775807L;
        this.lastPosition = -9223372036854775807L;
    }

    public final void setMaxSpeed(float factor) {
        Assertions.checkArgument(factor > 0.0f);
        this.speedRange = new Range(0.0d, 1.0d / factor);
        reset();
    }
}
