/*
 * A mutable pair of float coordinates with value equality, a matching hash and a readable string
 * form.
 */
package unnamed;

public final class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Vector2)) return false;

        Vector2 vec = (Vector2) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(x, vec.x) == 0  &&
                Float.compare(y, vec.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(x) * 31 + Float.hashCode(y);
    }

    @Override
    public final String toString() {
        return "Vector(x=" + x + ", y=" + y + ")";
    }
}
