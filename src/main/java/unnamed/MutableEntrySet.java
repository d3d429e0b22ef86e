/*
 * A live entry-set view over a BuilderMap: size, lookups, iteration, removal and clear all go
 * straight to the map, so the view never holds its own copy. Adding is never supported; add and
 * addAll always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MutableEntrySet extends MutableSetBase {
    public final BuilderMap map;

    public MutableEntrySet(BuilderMap builder) {
        super(0);
        this.map = builder;
    }

    @Override
    public final boolean add(Object obj) {
        Map.Entry<? extends Object, ? extends Object> entry = (Map.Entry) obj;
        KotlinIntrinsics.requireParameter(entry, "element");
        // Entries can only enter the map through the map itself, not through this view.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        KotlinIntrinsics.requireParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-entry objects, including null, give false instead of a ClassCastException, which is
        // how contains and remove behave in the Set contract.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<? extends Object, ? extends Object> entry = (Map.Entry) obj;
        return this.map.containsEntry$kotlin_stdlib(entry);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        KotlinIntrinsics.requireParameter(elements, "elements");
        return this.map.containsAllEntries$kotlin_stdlib(elements);
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.map.entriesIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<? extends Object, ? extends Object> entry = (Map.Entry) obj;
        return this.map.removeEntry$kotlin_stdlib(entry);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        KotlinIntrinsics.requireParameter(elements, "elements");
        // The map's mutability check runs before the inherited bulk operation starts, so a failing
        // check stops it before any entry is touched. retainAll below follows the same order.
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        KotlinIntrinsics.requireParameter(elements, "elements");
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }
}
