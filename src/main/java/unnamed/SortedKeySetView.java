/*
 * Sorted key set over a SortedMap belonging to a MapBackedMultimap, answering ordering queries
 * from that map. headSet, subSet and tailSet wrap the map's own range views with the same
 * multimap, so they stay backed by the original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends MapKeySet implements SortedSet {
    public final MapBackedMultimap multimap;

    public SortedMap getSortedMap() {
        return (SortedMap) map;
    }

    public SortedKeySetView(MapBackedMultimap multimap, SortedMap sortedMap) {
        super(multimap, sortedMap);
        this.multimap = multimap;
    }

    @Override
    public final Comparator comparator() {
        return getSortedMap().comparator();
    }

    @Override
    public final Object first() {
        // Throws NoSuchElementException on an empty map, as SortedMap.firstKey does; last behaves
        // the same way.
        return getSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object obj) {
        // The bound is exclusive, as in headMap; subSet includes its lower bound and excludes its
        // upper one.
        return new SortedKeySetView(multimap, getSortedMap().headMap(obj));
    }

    @Override
    public final Object last() {
        return getSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object obj, Object obj2) {
        return new SortedKeySetView(multimap, getSortedMap().subMap(obj, obj2));
    }

    @Override
    public SortedSet tailSet(Object obj) {
        return new SortedKeySetView(multimap, getSortedMap().tailMap(obj));
    }
}
