/*
 * Extends Dimensions with a mutable item count and scroll offset.
 */
package unnamed;

public final class ScrollPosition extends Dimensions {
    public int itemCount;
    public int offset;
}
