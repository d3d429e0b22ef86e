/*
 * Immutable value that pairs a capture frame rate with a temporal layer count, with equality and
 * hashing over both fields.
 */
package unnamed;

public final class VideoLayerConfig implements MotionSpec {
    public final float captureFrameRate;
    public final int temporalLayerCount;

    public VideoLayerConfig(float f, int i) {
        this.captureFrameRate = f;
        this.temporalLayerCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VideoLayerConfig.class != obj.getClass()) {
            return false;
        }
        VideoLayerConfig videoLayerConfig = (VideoLayerConfig) obj;
        if (this.captureFrameRate == videoLayerConfig.captureFrameRate && this.temporalLayerCount == videoLayerConfig.temporalLayerCount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds both fields in the usual 17/31 way as (17*31 + floatHash)*31 + count; for example
        // rate 0.0f (hash 0) and count 2 give 527*31 + 2 = 16339.
        return this.temporalLayerCount + ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31);
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }
}
