/*
 * Immutable integer wrapper with value equality: two IntValue instances are equal exactly when
 * their ints match, and the hash and string form follow that int.
 */
package unnamed;

/**
 * Wraps an integer value.
 */
public final class IntValue implements ValueWrapper {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof IntValue) {
            return ((IntValue) object).value == value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IntValue(value=" + this.value + ")";
    }
}
