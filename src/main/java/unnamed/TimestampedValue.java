/*
 * A BinaryHeap subclass that adds a mutable long timestamp.
 */
package unnamed;

public final class TimestampedValue extends BinaryHeap {
    public long timestamp;

    public TimestampedValue() {
    }
}
