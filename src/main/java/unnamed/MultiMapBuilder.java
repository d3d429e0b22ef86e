/*
 * Accumulates values per key in collection builders, creating the backing map only when it is
 * first needed. put and putEntry add one pair, and putAll merges another builder's entries. The
 * overridable hooks expectedSize and newBuilder decide how large each new value builder is and
 * what kind it is.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Builds a map from each key to a collection builder that collects that key's values.
 */
public class MultiMapBuilder {
    // Created lazily on the first put when no initial size was given.
    public AbstractMap entries;

    public MultiMapBuilder(int i) {
        // A positive size presizes an insertion-ordered map; zero or less leaves entries null
        // until the first put.
        if (i > 0) {
            this.entries = new LinkedHashMap(CollectionSizing.capacity(i));
        }
    }

    public final void putAll(MultiMapBuilder multiMapBuilder) {
        Map map = multiMapBuilder.entries;
        if (map == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            // Each source builder is built here to read its values, and a null key throws before
            // anything for that key is added.
            Iterable values = ((ImmutableCollection.Builder) entry.getValue()).build();
            if (key == null) {
                throw new NullPointerException("null key in entry: null=" + JsonUtils.iterableToString(values));
            }
            Iterator it = values.iterator();
            // Keys whose value collection is empty are skipped, so they never get an entry.
            if (it.hasNext()) {
                AbstractMap map2 = this.entries;
                if (map2 == null) {
                    map2 = MapFactory.create();
                    this.entries = map2;
                }
                ImmutableCollection.Builder valueBuilder = (ImmutableCollection.Builder) map2.get(key);
                if (valueBuilder == null) {
                    // The new builder is sized from the incoming values: 10 values give 10, while
                    // 2 values give the minimum of 4.
                    valueBuilder = newBuilder(expectedSize(values));
                    AbstractMap map3 = this.entries;
                    if (map3 == null) {
                        map3 = MapFactory.create();
                        this.entries = map3;
                    }
                    map3.put(key, valueBuilder);
                }
                while (it.hasNext()) {
                    Object next = it.next();
                    // Each value is checked against its key before it is added, so a null value
                    // stops the merge partway, with earlier values already in place.
                    BaseFragment.checkEntryNotNull(key, next);
                    valueBuilder.add(next);
                }
            }
        }
    }

    public int expectedSize(Iterable iterable) {
        if (iterable instanceof Collection) {
            return Math.max(4, ((Collection<?>) iterable).size());
        }
        return 4;
    }

    public ImmutableCollection.Builder newBuilder(int i) {
        return ImmutableList.builderWithExpectedSize(i);
    }

    public MultiMapBuilder put(Object key, Object value) {
        // Nulls are rejected before the map is created, so a failed put leaves the builder
        // unchanged.
        BaseFragment.checkEntryNotNull(key, value);
        AbstractMap map = this.entries;
        if (map == null) {
            map = MapFactory.create();
            this.entries = map;
        }
        ImmutableCollection.Builder valueBuilder = (ImmutableCollection.Builder) map.get(key);
        if (valueBuilder == null) {
            valueBuilder = newBuilder(4);
            AbstractMap map2 = this.entries;
            if (map2 == null) {
                map2 = MapFactory.create();
                this.entries = map2;
            }
            map2.put(key, valueBuilder);
        }
        valueBuilder.add(value);
        return this;
    }

    public void putEntry(Map.Entry entry) {
        put(entry.getKey(), entry.getValue());
    }

    public MultiMapBuilder() {
    }
}
