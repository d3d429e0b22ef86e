/*
 * Entry view over an IndexedMap that stores its key and a cached slot index. Reads and writes go
 * straight to the map's delegate when one exists. Otherwise updateIndex re-checks the cached slot
 * first, so the entry stays correct after the map shifts.
 */
package unnamed;

import java.util.Map;

public final class IndexedMapEntry extends sizeLabel {
    public final Object key;
    public int index;
    public final IndexedMap map;

    public IndexedMapEntry(IndexedMap map, int index) {
        super(0);
        this.map = map;
        this.key = IndexedMap._access$100(map, index);
        this.index = index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        updateIndex();
        return this.index == -1 ? null : IndexedMap._access$600(this.map, this.index);
    }

    @Override
    public final Object setValue(Object newValue) {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.put(this.key, newValue);
        }
        updateIndex();
        // If the key is gone, setValue adds it back through put and returns null as the old value.
        if (this.index == -1) {
            this.map.put(this.key, newValue);
            return null;
        }
        Object oldValue = IndexedMap._access$600(this.map, this.index);
        IndexedMap._access$1300(this.map, this.index, newValue);
        return oldValue;
    }

    // Re-resolves the cached index when the map was modified after this entry was created.
    public final void updateIndex() {
        // Example: an entry made at index 3 whose key moved to index 2 after a removal fails the
        // key check and is looked up again. -1 means the key was missing last time, so it is
        // searched on every call until found.
        if (this.index == -1 || this.index >= this.map.size() || !AssetUtils.isEqual(this.key, IndexedMap._access$100(this.map, this.index))) {
            this.index = this.map.indexOf(this.key);
        }
    }
}
