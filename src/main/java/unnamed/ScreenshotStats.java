/*
 * Immutable value holding the timings and counts of one screenshot capture, with value-based
 * equals, hashCode and toString over all eight fields.
 */
package unnamed;

/**
 * All fields are final and there are no setters, so an instance does not change after
 * construction.
 */
public final class ScreenshotStats {
    public final float totalTime;
    public final float copyTime;
    public final float windowCopyTime;
    public final float surfaceCopyTime;
    public final float finalDrawTime;
    public final int windowCount;
    public final int surfaceCount;
    public final float sensitivityTime;

    public ScreenshotStats(float totalTime, float copyTime, float windowCopyTime, float surfaceCopyTime, float finalDrawTime, int windowCount, int surfaceCount, float sensitivityTime) {
        this.totalTime = totalTime;
        this.copyTime = copyTime;
        this.windowCopyTime = windowCopyTime;
        this.surfaceCopyTime = surfaceCopyTime;
        this.finalDrawTime = finalDrawTime;
        this.windowCount = windowCount;
        this.surfaceCount = surfaceCount;
        this.sensitivityTime = sensitivityTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenshotStats)) {
            return false;
        }
        ScreenshotStats other = (ScreenshotStats) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, the same way
        // Float.hashCode does, so equals and hashCode agree on such values.
        if (Float.compare(totalTime, other.totalTime) != 0) return false;
        if (Float.compare(copyTime, other.copyTime) != 0) return false;
        if (Float.compare(windowCopyTime, other.windowCopyTime) != 0) return false;
        if (Float.compare(surfaceCopyTime, other.surfaceCopyTime) != 0) return false;
        if (Float.compare(finalDrawTime, other.finalDrawTime) != 0) return false;
        if (windowCount != other.windowCount) return false;
        if (surfaceCount != other.surfaceCount) return false;
        return Float.compare(sensitivityTime, other.sensitivityTime) == 0;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals checks them. Only the first combine
        // receives result * 31; later calls take the previous result as it is, and
        // sensitivityTime's hash is added last without further mixing.
        int result = Float.hashCode(totalTime);
        result = HashUtils.combineFloat(result * 31, copyTime, 31);
        result = HashUtils.combineFloat(result, windowCopyTime, 31);
        result = HashUtils.combineFloat(result, surfaceCopyTime, 31);
        result = HashUtils.combineFloat(result, finalDrawTime, 31);
        result = AppUtils3.hashScaled(windowCount, result, 31);
        result = AppUtils3.hashScaled(surfaceCount, result, 31);
        return result + Float.hashCode(sensitivityTime);
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order, e.g. ScreenshotStats(totalTime=12.5,
        // copyTime=3.0, ...).
        return "ScreenshotStats(totalTime=" + totalTime + ", copyTime=" + copyTime + ", windowCopyTime=" + windowCopyTime
                + ", surfaceCopyTime=" + surfaceCopyTime + ", finalDrawTime=" + finalDrawTime + ", windowCount="
                + windowCount + ", surfaceCount=" + surfaceCount + ", sensitivityTime=" + sensitivityTime + ")";
    }
}
