/*
 * Iterates a CompactSet by following entry indices from firstEntryIndex through getSuccessor until
 * it reaches a negative index. It fails fast with ConcurrentModificationException when the set's
 * modCount no longer matches the value it has recorded, and it supports removing the element last
 * returned by next.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashIterator implements Iterator {
    public final CompactSet map;
    public int expectedModCount;
    public int nextIndex;
    /**
     * -1 whenever no element may be removed: before the first next and after each remove.
     */
    public int lastReturned;

    public HashIterator(CompactSet map) {
        this.map = map;

        this.expectedModCount = map.modCount;
        this.nextIndex = map.firstEntryIndex();
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        CompactSet map = this.map;

        int modCount = map.modCount;

        // The modification check runs before the end check, so a changed set throws
        // ConcurrentModificationException even when no elements remain.
        if (modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }

        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        int index = lastReturned = nextIndex;

        Object result = CompactSet.elementAt(map, index);

        this.nextIndex = map.getSuccessor(this.nextIndex);

        return result;
    }

    @Override
    public final void remove() {
        CompactSet map = this.map;

        int modCount = map.modCount;
        if (modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }

        // Removal is allowed only once per successful call to next.
        CoroutineScopes.checkRemove(lastReturned >= 0);

        // Raised by 32 before the removal, so later calls keep passing the modCount check only if
        // the set's own removal raises modCount by that same step.
        this.expectedModCount += 32;

        Object item = CompactSet.elementAt(map, lastReturned);

        map.remove(item);

        // The pending index is passed with the removed slot to adjustAfterRemove, which gives the
        // index to continue from.
        this.nextIndex = map.adjustAfterRemove(this.nextIndex, this.lastReturned);

        this.lastReturned = -1;
    }
}
