/*
 * Mutable record of three public int fields, all zero until callers set them.
 */
package unnamed;

public final class IntCounterState implements StateRecord {
    public int first;
    public int second;
    public int third;
    public IntCounterState() {
    }
}
