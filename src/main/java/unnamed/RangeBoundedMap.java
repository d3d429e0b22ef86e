/*
 * Presents a view of a navigable map from BoundaryCut keys to ValueRange values, limited to the
 * window in range. Lookups, iterators and sub-maps all read the same backing map and clip against
 * the window. Sub-maps share that backing map and narrow the window by intersection. When the
 * window is unbounded, size and isEmpty use the backing map directly; otherwise they walk the
 * ascending iterator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;

public final class RangeBoundedMap extends ScopedMap {

    public final NavigableMap backingMap;
    public final ValueRange range;

    public RangeBoundedMap(NavigableMap navigableMap, ValueRange valueRange) {
        this.backingMap = navigableMap;
        this.range = valueRange;
    }

    public RangeBoundedMap(NavigableMap navigableMap) {
        this.backingMap = navigableMap;
        this.range = ValueRange.all();
    }

    /**
     * Returns the stored range whose upper bound equals the cut, found through the entry strictly
     * below the cut. A cut outside the window, a key that is not a cut, or one that fails
     * comparison with ClassCastException all give null.
     */
    @Override
    public final ValueRange get(Object obj) {
        if (obj instanceof BoundaryCut) {
            try {
                BoundaryCut cut = (BoundaryCut) obj;
                if (!this.range.contains(cut)) {
                    return null;
                }
                Map.Entry entryLowerEntry = this.backingMap.lowerEntry(cut);
                if (entryLowerEntry != null && ((ValueRange) entryLowerEntry.getValue()).upperBound.equals(cut)) {
                    return (ValueRange) entryLowerEntry.getValue();
                }
            } catch (ClassCastException unused) {
            }
        }
        return null;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return ValueOrdering.natural();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return get(obj) != null;
    }

    /**
     * A window that is not connected to this one yields an empty snapshot map. Otherwise the new
     * view keeps the same backing map, with the intersection of both ranges as its window.
     */
    public final NavigableMap subMapWithin(ValueRange valueRange) {
        if (valueRange.isConnected(this.range)) {
            return new RangeBoundedMap(this.backingMap, valueRange.intersection(this.range));
        }
        return SortedMapSnapshot.of();
    }

    @Override
    public final NavigableMap headMap(Object obj, boolean inclusive) {
        return subMapWithin(ValueRange.upTo((BoundaryCut) obj, BoundKind.forBoolean(inclusive)));
    }

    @Override
    public final boolean isEmpty() {
        // A bounded window needs the iterator because entries outside it still live in the backing
        // map, whose own count would overstate. In that case size costs a full walk.
        return this.range.equals(ValueRange.all()) ? this.backingMap.isEmpty() : !((planNameT) ascendingIterator()).hasNext();
    }

    @Override
    public final int size() {
        return this.range.equals(ValueRange.all()) ? this.backingMap.size() : ActivityUtils.size((BaseIterator) ascendingIterator());
    }

    @Override
    public final NavigableMap subMap(Object obj, boolean fromInclusive, Object obj2, boolean toInclusive) {
        return subMapWithin(ValueRange.range((BoundaryCut) obj, BoundKind.forBoolean(fromInclusive), (BoundaryCut) obj2, BoundKind.forBoolean(toInclusive)));
    }

    @Override // java.util.NavigableMap
    public final NavigableMap tailMap(Object obj, boolean inclusive) {
        return subMapWithin(ValueRange.downTo((BoundaryCut) obj, BoundKind.forBoolean(inclusive)));
    }

    @Override
    public final Iterator descendingIterator() {
        NavigableMap navigableMap = this.backingMap;
        ValueRange valueRange = this.range;
        Iterable itValues;
        if (valueRange.hasUpperBound()) {
            // Walks downward from the entries keyed below the window's upper endpoint. If the
            // first range's upper bound lies beyond the window's upper bound, that entry is
            // skipped before iteration starts.
            itValues = navigableMap.headMap((BoundaryCut) valueRange.upperEndpoint(), false).descendingMap().values();
        } else {
            itValues = navigableMap.descendingMap().values();
        }
        PeekingIterator peekingIterator = ActivityUtils.peekingIterator(itValues.iterator());
        if (peekingIterator.hasNext() && valueRange.upperBound.isLessThan(((ValueRange) peekingIterator.peek()).upperBound)) {
            peekingIterator.next();
        }
        return new RangeEntryIterator(this, peekingIterator, 1);
    }

    @Override
    public final Iterator ascendingIterator() {
        ValueRange valueRange = this.range;
        boolean hasLowerBound = valueRange.hasLowerBound();
        NavigableMap navigableMap = this.backingMap;
        Iterator iterator;
        if (!hasLowerBound) {
            iterator = navigableMap.values().iterator();
        } else {
            // With a lower bound, the entry just below it is checked. If that range reaches past
            // the lower bound it overlaps the window, so iteration starts at that entry; otherwise
            // it starts at the lower endpoint. With no such entry, iteration starts at the
            // beginning.
            Map.Entry entry = navigableMap.lowerEntry((BoundaryCut) valueRange.lowerEndpoint());
            iterator = entry == null ? navigableMap.values().iterator()
                    : valueRange.lowerBound.isLessThan(((ValueRange) entry.getValue()).upperBound)
                    ? navigableMap.tailMap((BoundaryCut) entry.getKey(), true).values().iterator()
                    : navigableMap.tailMap((BoundaryCut) valueRange.lowerEndpoint(), true).values().iterator();
        }
        return new RangeEntryIterator(this, iterator, 0);
    }
}
