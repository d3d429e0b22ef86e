/*
 * Holds no state: equals is true for the same instance or any other object of exactly this class,
 * and hashCode returns one fixed constant for every instance.
 */
package unnamed;

public final class ZeroFloatValue {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            Class<?> cls = getClass();
            Class<?> cls2 = obj != null ? obj.getClass() : null;
            if (cls != cls2) {
                return false;
            }
            return Float.compare(0.0f, 0.0f) == 0;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
