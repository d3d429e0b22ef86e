/*
 * A mutable holder pairing an int count with a long timestamp.
 */
package unnamed;

public final class IntLongPair {
    public int count;
    public long timestamp;
}
