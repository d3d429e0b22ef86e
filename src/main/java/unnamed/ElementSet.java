/*
 * Presents a list held in backing.target, cast to MutableElementList, as a Set. Membership checks
 * go through backing.contains, and add appends only when that check fails, which keeps duplicates
 * out. size reads the list's items directly, and remove scans for the first equal element. The
 * bulk operations loop over these single-element calls, and iteration is handed to a
 * MultiSourceIterator built with mode 3.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class ElementSet implements Set, ColorCollection {
    public final DismissListener backing;

    public ElementSet(DismissListener backing) {
        this.backing = backing;
    }

    @Override
    public final boolean add(Object element) {
        // The && short-circuits, so the list's add runs only when contains is false; adding an
        // element already present returns false and leaves the list unchanged.
        return !this.backing.contains(element) && ((MutableElementList) this.backing.target).add(element);
    }

    @Override
    public final boolean addAll(Collection collection) {
        Preconditions.checkNotNull(collection, "elements");
        Iterator iterator = collection.iterator();
        while (true) {
            boolean isChanged2 = false;
            while (iterator.hasNext()) {
                // add is called before the flag is tested, so every element is still added after
                // the first success, and the flag stays true once set. For example, adding [a, a]
                // to an empty set returns true and leaves one a.
                if (this.add(iterator.next()) || isChanged2) {
                    isChanged2 = true;
                }
            }
            return isChanged2;
        }
    }

    @Override
    public final void clear() {
        ((MutableElementList) this.backing.target).clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.backing.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Preconditions.checkNotNull(collection, "elements");
        // Returns false at the first element that is not held; an empty collection skips the loop
        // and gives true.
        for (final Object value : collection) {
            if (this.contains(value)) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new MultiSourceIterator(this.backing, 3);
    }

    @Override
    public final boolean remove(Object element) {
        int indexShiftWatcher = 0;
        MutableElementList mutableElementList = (MutableElementList) this.backing.target;
        int i = indexShiftWatcher;
        // The last index is read again on every pass, but the method returns right after the first
        // removal, so the index shift caused by removing never affects the scan.
        while (i <= CollectionsKt.getLastIndex(mutableElementList)) {
            int couldBeMutableIndex = i;
            i++;
            Object currentElement = mutableElementList.items.get(couldBeMutableIndex);
            if (currentElement != null) {
                if (currentElement.equals(element)) {
                    mutableElementList.remove(couldBeMutableIndex);
                    return true;
                }
            } else {
                // A null element met before any match throws IllegalStateException, so a list
                // holding a null breaks any remove that reaches it. For example, with [x, null,
                // y], remove(y) throws, while remove(x) succeeds.
                throw new IllegalStateException(":(");
            }
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Preconditions.checkNotNull(collection, "elements");
        Iterator iterator = collection.iterator();
        while (true) {
            boolean isChanged2 = false;
            while (iterator.hasNext()) {
                if (this.remove(iterator.next()) || isChanged2) {
                    isChanged2 = true;
                }
            }
            return isChanged2;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Preconditions.checkNotNull(collection, "elements");
        // Iterates over a snapshot array, so removing elements from the backing list during the
        // loop does not disturb the iteration.
        Iterator iterator = Arrays.asList(this.toArray()).iterator();
        while (true) {
            boolean isChanged2 = false;
            while (iterator.hasNext()) {
                Object nextElement = iterator.next();
                // remove runs only for elements that are absent from the given collection. An
                // empty collection therefore removes every element, and the call returns true if
                // anything was removed.
                if (!collection.contains(nextElement) && (this.remove(nextElement) || isChanged2)) {
                    isChanged2 = true;
                }
            }
            return isChanged2;
        }
    }

    @Override
    public final int size() {
        return ((MutableElementList) this.backing.target).items.size();
    }

    @Override
    public final Object[] toArray() {
        return Preconditions.collectionToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Preconditions.checkNotNull(array, "array");
        return Preconditions.collectionToArrayTyped(this, array);
    }
}
