/*
 * Immutable value that holds a total time and window count, then a time and count for each of
 * general drawables, texts and canvas, plus a canvas skeleton count. equals, hashCode and toString
 * each cover all nine fields in constructor order. Two instances are therefore equal only when
 * every field matches.
 */
package unnamed;

public final class WireframeStats {
    public final float totalTime;
    public final int windowCount;
    public final float generalDrawablesTime;
    public final int generalDrawablesCount;
    public final float textsTime;
    public final int textsCount;
    public final float canvasTime;
    public final int canvasCount;
    public final int canvasSkeletonsCount;

    /**
     * After the first pair, the arguments alternate time then count and map by position to the
     * fields in declaration order.
     */
    public WireframeStats(float f, int i, float f2, int i2, float f3, int i3, float f4, int i4, int i5) {
        this.totalTime = f;
        this.windowCount = i;
        this.generalDrawablesTime = f2;
        this.generalDrawablesCount = i2;
        this.textsTime = f3;
        this.textsCount = i3;
        this.canvasTime = f4;
        this.canvasCount = i4;
        this.canvasSkeletonsCount = i5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WireframeStats)) {
            return false;
        }
        WireframeStats other = (WireframeStats) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with Float.hashCode.
        if (Float.compare(this.totalTime, other.totalTime) != 0) {
            return false;
        }
        if (this.windowCount != other.windowCount) {
            return false;
        }
        if (Float.compare(this.generalDrawablesTime, other.generalDrawablesTime) != 0) {
            return false;
        }
        if (this.generalDrawablesCount != other.generalDrawablesCount) {
            return false;
        }
        if (Float.compare(this.textsTime, other.textsTime) != 0) {
            return false;
        }
        if (this.textsCount != other.textsCount) {
            return false;
        }
        if (Float.compare(this.canvasTime, other.canvasTime) != 0) {
            return false;
        }
        return this.canvasCount == other.canvasCount && this.canvasSkeletonsCount == other.canvasSkeletonsCount;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the running total is multiplied by 31; the last field is
        // added without a multiply. Example: when every field is zero the result is 0, because
        // Float.hashCode(0f) and Integer.hashCode(0) are both 0. Overflow simply wraps.
        int iHashCode = Float.hashCode(this.totalTime) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.windowCount)) * 31;
        iHashCode = (iHashCode + Float.hashCode(this.generalDrawablesTime)) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.generalDrawablesCount)) * 31;
        iHashCode = (iHashCode + Float.hashCode(this.textsTime)) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.textsCount)) * 31;
        iHashCode = (iHashCode + Float.hashCode(this.canvasTime)) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.canvasCount)) * 31;
        return Integer.hashCode(this.canvasSkeletonsCount) + iHashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sbNewBuilder = new StringBuilder("WireframeStats(totalTime=");
        sbNewBuilder.append(this.totalTime);
        sbNewBuilder.append(", windowCount=");
        sbNewBuilder.append(this.windowCount);
        sbNewBuilder.append(", generalDrawablesTime=");
        sbNewBuilder.append(this.generalDrawablesTime);
        sbNewBuilder.append(", generalDrawablesCount=");
        sbNewBuilder.append(this.generalDrawablesCount);
        sbNewBuilder.append(", textsTime=");
        sbNewBuilder.append(this.textsTime);
        sbNewBuilder.append(", textsCount=");
        sbNewBuilder.append(this.textsCount);
        sbNewBuilder.append(", canvasTime=");
        sbNewBuilder.append(this.canvasTime);
        sbNewBuilder.append(", canvasCount=");
        sbNewBuilder.append(this.canvasCount);
        sbNewBuilder.append(", canvasSkeletonsCount=");
        return AppUtils3.appendCharToString(sbNewBuilder, this.canvasSkeletonsCount, ')');
    }
}
