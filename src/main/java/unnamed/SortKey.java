/*
 * Orders keys by bounds.key alone, so sequence and block never affect sorting, and equal keys
 * compare as 0. A null argument compares as -1, placing this key first. SENTINEL uses bounds (0,
 * 65535) and is flagged in the static block after construction.
 */
package unnamed;

public final class SortKey implements Comparable {
    public static final SortKey SENTINEL = new SortKey(0, null, new LongIntPair(0, 65535));
    public boolean isSentinel = false;
    public final long sequence;
    public final AbstractStreamReader block;
    public final LongIntPair bounds;

    static {
        SENTINEL.isSentinel = true;
    }

    public SortKey(long j, AbstractStreamReader streamReader, LongIntPair longIntPair) {
        this.sequence = j;
        this.block = streamReader;
        this.bounds = longIntPair;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        SortKey sortKey = (SortKey) obj;
        if (sortKey == null) {
            return -1;
        }
        long j = this.bounds.key;
        long j2 = sortKey.bounds.key;
        if (j < j2) {
            return -1;
        }
        if (j > j2) {
            return 1;
        }
        return 0;
    }
}
