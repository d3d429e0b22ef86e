/*
 * Mutable holder of a fixed-length int array with a stamp and a locked flag; toString shows only
 * the length and the lock state.
 */
package unnamed;

public final class IntArrayHolder {
    public long stamp;
    public final int[] values;
    public boolean locked;

    @Override
    public final String toString() {
        return new StringBuilder("IntArrayHolder(size: ").append(values.length).append(", isLocked: ").append(locked).append(')').toString();
    }

    public IntArrayHolder(int size) {
        values = new int[size];
    }
}
