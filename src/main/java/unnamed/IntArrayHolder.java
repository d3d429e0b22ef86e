package unnamed;

/**
 * values has a fixed size set at construction. stamp starts at 0 and locked starts as false.
 */
public final class IntArrayHolder {
    public long stamp;
    public final int[] values;
    public boolean locked;

    @Override
    public final String toString() {
        return n80.w(new StringBuilder("IntArrayHolder(size: ").append(values.length).append(", isLocked: "), locked, ')');
    }

    public IntArrayHolder(int size) {
        values = new int[size];
    }
}
