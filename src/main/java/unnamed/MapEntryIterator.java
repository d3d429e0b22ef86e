/*
 * Iterates a SortedEntryMap by walking its entries list by index first, then its overflow map
 * through an entry iterator created lazily on first need. Removal goes through the map after
 * ensureMutable and is allowed once per call to next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator<Map.Entry<Object, Object>> {
    public boolean canRemove;
    public int index;
    public Iterator<Map.Entry<Object, Object>> mapIterator;
    public final SortedEntryMap owner;

    public MapEntryIterator(SortedEntryMap owner) {
        this.owner = owner;
        this.index = -1;
    }

    public final Iterator<Map.Entry<Object, Object>> getMapIterator() {
        if (this.mapIterator == null) {
            this.mapIterator = this.owner.overflow.entrySet().iterator();
        }
        return this.mapIterator;
    }

    @Override
    public final boolean hasNext() {
        if (this.index + 1 >= this.owner.entries.size()) {
            return !this.owner.overflow.isEmpty() && getMapIterator().hasNext();
        }
        return true;
    }

    @Override
    public final Map.Entry<Object, Object> next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        if (i < this.owner.entries.size()) {
            return (Map.Entry) this.owner.entries.get(this.index);
        }
        return getMapIterator().next();
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.canRemove = false;
        SortedEntryMap map = this.owner;
        map.ensureMutable();
        // An index past the list means the last entry came from the overflow map, so it is removed
        // through that iterator.
        if (this.index >= map.entries.size()) {
            getMapIterator().remove();
        } else {
            int i = this.index;
            // Stepping back makes the next call revisit this slot, which holds the following entry
            // if removeEntryAt shifts the list.
            this.index = i - 1;
            map.removeEntryAt(i);
        }
    }
}
