/*
 * Immutable Value holding one boolean; two instances are equal exactly when their flags match, and
 * hashCode returns 1 for true and 0 for false to agree with equals.
 */
package unnamed;

public final class BooleanValue2 implements Value {
    public final boolean value;

    public BooleanValue2(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BooleanValue2) {
            return this.value == ((BooleanValue2) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "BooleanValue(value=" + this.value + ')';
    }
}
