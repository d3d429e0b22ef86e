/*
 * Value object for a between-condition holding a minimum and a maximum AbsoluteOffset, with value
 * equality and a toString of the form "between(min=…, max=…)".
 */
package unnamed;

public final class RangeCondition extends ErrorReporter {
    public final AbsoluteOffset max;
    public final AbsoluteOffset min;

    public RangeCondition(AbsoluteOffset min, AbsoluteOffset max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Equal when the other object is the same instance, or is a RangeCondition whose min and max
     * both match by equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RangeCondition)) {
                return false;
            }
            RangeCondition rangeCondition = (RangeCondition) obj;
            if (!this.min.equals(rangeCondition.min) || !this.max.equals(rangeCondition.max)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times min's hash plus max's hash, built from the same two fields that equals
        // compares.
        return this.max.hashCode() + (this.min.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "between(min=" + this.min + ", max=" + this.max + ")";
    }
}
