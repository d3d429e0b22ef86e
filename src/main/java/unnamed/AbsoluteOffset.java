/*
 * Immutable float x/y pair with value equality; equals and hashCode read the same two fields, so
 * equal offsets hash alike.
 */
package unnamed;

public final class AbsoluteOffset extends ErrorReporter {
    public final float x;
    public final float y;

    public AbsoluteOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AbsoluteOffset)) return false;
        AbsoluteOffset that = (AbsoluteOffset) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches Float.hashCode.
        if (Float.compare(this.x, that.x) != 0) return false;
        return Float.compare(this.y, that.y) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        return result;
    }

    @Override
    public String toString() {
        return "Absolute(x=" + x + "" + y + ")";
    }
}
