/*
 * Immutable pair ordered by key, then rank, both ascending; equals and hashCode use both fields,
 * matching compareTo's zero.
 */
package unnamed;

public final class LongIntPair implements Comparable {
    public final long key;
    public final int rank;

    public LongIntPair(long key, int rank) {
        this.key = key;
        this.rank = rank;
    }

    @Override
    public final int compareTo(Object other) {
        LongIntPair lib = (LongIntPair) other;
        long lkey = this.key;
        long rkey = lib.key;
        // Nested comparisons avoid subtracting longs, which could overflow; e.g. (5,2) against
        // (5,7) reaches the rank test and returns -1.
        if (lkey >= rkey) {
            if (lkey <= rkey) {
                if (this.rank < lib.rank) {
                    return -1;
                }
                if (this.rank <= lib.rank) {
                    return 0;
                }
            }
            return 1;
        } else
            return -1;
    }

    @Override
    public final boolean equals(Object obj) {
        LongIntPair a = obj instanceof LongIntPair ? (LongIntPair) obj : null;
        return a != null && a.key == key && a.rank == rank;
    }

    @Override
    public final int hashCode() {
        // Distinct pairs can collide, e.g. (0,16) and (1,0) both give 16, which is allowed since
        // only equal pairs must share a hash.
        return Long.valueOf((key << 4) + rank).hashCode();
    }

    @Override
    public final String toString() {
        return key + " " + rank + " R";
    }
}
