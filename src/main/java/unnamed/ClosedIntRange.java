/*
 * Closed integer range first..last with a step held by IntStepRange; any range whose first is
 * greater than its last is empty, and all empty ranges compare equal.
 */
package unnamed;

public final class ClosedIntRange extends IntStepRange {
    public static final ClosedIntRange EMPTY = new ClosedIntRange(1, 0, 1);

    public ClosedIntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClosedIntRange) {
            // Step is ignored: 1..10 step 1 equals 1..10 step 2, and the empty 1..0 equals the
            // empty 5..3.
            if (isEmpty() && ((ClosedIntRange) obj).isEmpty()) {
                return true;
            }
            ClosedIntRange other = (ClosedIntRange) obj;
            if (this.first == other.first && this.last == other.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1 so equal empties share a hash; otherwise 2..5 gives
        // 2*31+5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
