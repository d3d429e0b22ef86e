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
    /**
     * For an entry that keys a recorded view (CacheKeyFormatter): the view's snapshot and its
     * duplicate index, or null; null in the other entries.
     */
    public final ViewSnapshot snapshot;
    public final Integer index;

    public CacheEntry(long timestamp, int[] values, ArrayList entries, Listener callback) {
        this.timestamp = timestamp;
        this.values = values;
        this.entries = entries;
        this.callback = callback;
        this.snapshot = null;
        this.index = null;
    }

    /** An entry for a recorded view: its snapshot and duplicate index (null when unique). */
    public CacheEntry(ViewSnapshot snapshot, Integer index) {
        this.timestamp = 0L;
        this.values = null;
        this.entries = null;
        this.callback = null;
        this.snapshot = snapshot;
        this.index = index;
    }
}
