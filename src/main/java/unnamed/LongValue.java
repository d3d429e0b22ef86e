/*
 * Wraps one long as an immutable property value; two instances are equal when their longs match,
 * and Long.hashCode keeps hashCode in line with that.
 */
package unnamed;

public final class LongValue implements PropertyValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof LongValue) && this.value == ((LongValue) other).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "LongValue(value=" + this.value + ')';
    }
}
