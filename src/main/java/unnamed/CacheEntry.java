package unnamed;

import java.util.ArrayList;

/**
 * Stores the array and list by reference, so later changes to them show through this entry.
 */
public final class CacheEntry {
    public final long timestamp;
    public final int[] values;
    public final ArrayList entries;
    public final Listener callback;

    public CacheEntry(long timestamp, int[] values, ArrayList entries, Listener callback) {
        this.timestamp = timestamp;
        this.values = values;
        this.entries = entries;
        this.callback = callback;
    }
}
