/*
 * Presents an EntryMap as a live Set without storing anything itself: kind 0 acts as the entry set
 * and any other kind as the key set. Size, emptiness and clear go straight to the map. Iteration
 * uses SegmentedMapIterator in the matching mode. contains and remove translate set operations
 * into map lookups.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet {

    public final int kind;
    public final EntryMap map;

    public MapEntrySetView(EntryMap map, int kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;

            default:
                this.map.clear();
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (this.kind) {
            case 0:
                // An entry counts as present only when its key is non-null, the map holds a
                // non-null value for that key, and the map's value equivalence matches that value
                // to the entry's; e.g. (k, v) is found when get(k) returns a value equivalent to
                // v.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    if (key != null) {
                        EntryMap map = this.map;
                        Object value = map.get(key);
                        if (value != null && map.valueEquivalence().equivalent(entry.getValue(), value)) {
                            return true;
                        }
                    }
                }

                return false;

            default:
                return this.map.containsKey(o);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();

            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SegmentedMapIterator(this.map, 0);

            default:
                return new SegmentedMapIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object o) {
        switch (this.kind) {
            case 0:
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    // The two-argument remove deletes the mapping only if the current value still
                    // matches, so an entry whose value has since changed removes nothing.
                    if (key != null && this.map.remove(key, entry.getValue())) {
                        return true;
                    }
                }

                return false;

            default:
                // For keys, a removal is reported when the map returned a previous value; null
                // means no mapping was there.
                if (this.map.remove(o) == null) {
                    return false;
                } else {
                    return true;
                }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size();

            default:
                return this.map.size();
        }
    }
}
