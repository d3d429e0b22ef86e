package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * A multimap kept as a map from each key to the collection of its values; a key with no values
 * has no entry. totalSize counts the values over all keys. Key sets, value views and the
 * per-key collections read and change it through these methods.
 */
public abstract class MapBackedMultimap {
    public final Map map;
    public int totalSize;

    protected MapBackedMultimap(Map map) {
        this.map = map;
    }

    /** Removes every key and value. */
    public void clear() {
        for (Object values : this.map.values()) {
            ((Collection) values).clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }

    /** Whether any key holds value. */
    public boolean containsValue(Object value) {
        for (Object values : this.map.values()) {
            if (((Collection) values).contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** Iterates over all values, key by key; remove drops the value (and its key when emptied). */
    public Iterator valueIterator() {
        final Iterator collections = this.map.values().iterator();
        return new Iterator() {
            Collection current;
            Iterator values = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                return this.values.hasNext() || collections.hasNext();
            }

            @Override
            public Object next() {
                if (!this.values.hasNext()) {
                    this.current = (Collection) collections.next();
                    this.values = this.current.iterator();
                }
                return this.values.next();
            }

            @Override
            public void remove() {
                this.values.remove();
                MapBackedMultimap.this.totalSize--;
                if (this.current.isEmpty()) {
                    collections.remove();
                }
            }
        };
    }

    /** How many values the multimap holds over all keys. */
    public int size() {
        return this.totalSize;
    }
}
