package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Cache contract keyed by long values, with per-key weight, entry, expiry and eviction plus full
 * clearing.
 */
public interface LongKeyedCache {
    long getWeight(long p);
    ImmutableList getEntry(long p);
    boolean contains(CacheEntry p, long time);
    long getExpiry(long p);
    void evict(long p);
    void clear();
}
