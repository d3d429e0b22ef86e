/*
 * A Map built on MenuMap's index-based storage that adds the java.util.Map views and bulk
 * operations. The entry, key and value views are created on first request and cached, so later
 * calls return the same objects. The bulk key methods work through containsKey, remove, keyAt and
 * removeAt, and report a change by comparing mSize before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class MultiMap extends MenuMap implements Map {
    public MapEntrySet mEntrySet;
    public KeySetView mKeySet;
    public ValuesCollection mValues;

    public MultiMap() {
        super(0);
    }

    @Override
    public final Set entrySet() {
        MapEntrySet mapEntrySet = this.mEntrySet;
        if (mapEntrySet == null) {
            mapEntrySet = new MapEntrySet(this, 0);
            this.mEntrySet = mapEntrySet;
        }
        return mapEntrySet;
    }

    @Override
    public final Set keySet() {
        KeySetView keySetView = this.mKeySet;
        if (keySetView == null) {
            keySetView = new KeySetView(this);
            this.mKeySet = keySetView;
        }
        return keySetView;
    }

    public final boolean containsAllKeys(Collection collection) {
        // An empty collection gives true.
        for (Object key : collection) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        // Example: removing keys {a, z} from a map holding only a gives true, because mSize drops
        // from 1 to 0; keys that are absent change nothing.
        int size = this.mSize;
        for (Object key : collection) {
            super.remove(key);
        }
        return size != this.mSize;
    }

    public final boolean retainAllKeys(Collection collection) {
        int size = this.mSize;
        // The loop walks from the last index down, so removeAt never shifts an entry that is still
        // to be checked.
        for (int index = size - 1; index >= 0; index--) {
            if (!collection.contains(keyAt(index))) {
                removeAt(index);
            }
        }
        return size != this.mSize;
    }

    @Override
    public final void putAll(Map map) {
        int size = this.mSize;
        // Grows the storage once, for the worst case where every key is new, instead of growing
        // during each put.
        ensureCapacity(map.size() + size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesCollection valuesCollection = this.mValues;
        if (valuesCollection == null) {
            valuesCollection = new ValuesCollection(this);
            this.mValues = valuesCollection;
        }
        return valuesCollection;
    }

    /**
     * Starts empty, then copies the given map's entries through copyFrom.
     */
    public MultiMap(MultiMap multiMap) {
        super(0);
        copyFrom(multiMap);
    }

    public MultiMap(int capacity) {
        super(capacity);
    }
}
