/*
 * A mutable pair of int fields, offsetX and offsetY, implementing IntHolder.
 */
package unnamed;

public final class IntOffsetPair implements IntHolder {
    public int offsetX;
    public int offsetY;
}
