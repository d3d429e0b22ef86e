/*
 * Walks a MapBackedMultimap's map of keys to collections as one flat sequence, yielding each value
 * or, in a non-zero mode, a Pair2 of key and value. It keeps the current entry's key, collection
 * and value iterator, and moves to the next map entry only when the current values run out. On
 * remove it also drops emptied entries and lowers the multimap's totalSize.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.EmptyIterator;

public final class FlatEntryIterator implements Iterator {

    public final Iterator entries;
    // 0 yields the values themselves, any other mode yields key/value pairs
    public final int mode;
    public Object key;
    public Collection values;
    public Iterator valueIterator;
    public final MapBackedMultimap multimap;

    public FlatEntryIterator(MapBackedMultimap multimap, int mode) {
        this.mode = mode;
        this.multimap = multimap;
        this.entries = multimap.map.entrySet().iterator();

        this.key = null;
        this.values = null;
        // Starting with an empty iterator makes the first next() pull the first map entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return entries.hasNext() || valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            this.key = entry.getKey();
            values = (Collection) entry.getValue();
            valueIterator = values.iterator();
        }
        Object key = this.key;
        Object value = valueIterator.next();
        Object result;

        switch (mode) {
            case 0:
                result = value;
                break;
            default:
                result = new Pair2(key, value);
                break;
        }
        return result;
    }

    @Override
    public final void remove() {
        valueIterator.remove();
        Collection values = this.values;
        Objects.requireNonNull(values);
        // Dropping an emptied entry keeps every stored collection non-empty, which next() relies
        // on since it advances just one map entry before calling valueIterator.next().
        if (values.isEmpty()) {
            entries.remove();
        }
        multimap.totalSize--;
    }

}
