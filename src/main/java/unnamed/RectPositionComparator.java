/*
 * Orders bounded items by screen position: top edge first, then left, then bottom, then right.
 * When reverseLeft is set, items whose top edges are equal are ordered right to left.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectPositionComparator implements Comparator {

    /**
     * Scratch rectangles reused on every compare to avoid allocation, so one instance should not
     * be used by two threads at once.
     */
    public final Rect rectA = new Rect();

    public final Rect rectB = new Rect();

    public final boolean reverseLeft;

    public final ColorStepAction host;

    /**
     * @param reverseLeft true to order items on the same row from right to left
     */
    public RectPositionComparator(boolean reverseLeft, ColorStepAction host) {
        this.reverseLeft = reverseLeft;
        this.host = host;
    }


    @Override
    public final int compare(final Object lhs, final Object rhs) {
        // Throws NullPointerException when host is null.
        host.getClass();
        final Rect rectA = this.rectA;
        ((ViewBounds) lhs).loadBounds(rectA);
        final Rect rectB = this.rectB;
        ((ViewBounds) rhs).loadBounds(rectB);
        if (rectA.top < rectB.top) {
            return -1;
        }
        if (rectA.top > rectB.top) {
            return 1;
        }
        // For example, with equal tops, left 20 against left 50 gives -1 normally and 1 when
        // reverseLeft is set.
        if (rectA.left < rectB.left) {
            return (this.reverseLeft ? 1 : -1);
        }
        if (rectA.left > rectB.left) {
            return (this.reverseLeft ? -1 : 1);
        }
        // Bottom and right edges only break ties between items whose top and left edges match; 0
        // means the bounds are identical.
        if (rectA.bottom < rectB.bottom) {
            return -1;
        }
        if (rectA.bottom > rectB.bottom) {
            return 1;
        }
        if (rectA.right < rectB.right) {
            return (this.reverseLeft ? 1 : -1);
        }
        if (rectA.right > rectB.right) {
            return (this.reverseLeft ? -1 : 1);
        }
        return 0;
    }
}
