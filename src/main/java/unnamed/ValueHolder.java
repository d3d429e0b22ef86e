/*
 * Wraps one value and delegates equality and hashing to it, with a null value hashing to 0.
 */
package unnamed;

public final class ValueHolder {

    public static final NullSentinel EMPTY = new NullSentinel();

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof ValueHolder)
                && Preconditions.areEqual(value, ((ValueHolder) o).value);
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        // A wrapped ChannelResult.Closed prints as itself; anything else, including null, prints
        // as Value(...).
        return value instanceof kotlinx.coroutines.channels.ChannelResult.Closed ? value.toString() : "Value(" + value + ")";
    }
}
