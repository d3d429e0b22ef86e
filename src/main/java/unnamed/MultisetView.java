/*
 * Collection view over a counted collection, where mode 0 gives the distinct-element view and any
 * other mode the entry view. Mode 0 passes membership, emptiness and iteration to the backing
 * elements and removes every occurrence on remove. The entry mode accepts only MultisetEntry
 * objects whose count exactly matches the backing count. Clearing either view clears the backing
 * collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MultisetView extends EntryViewBase {
    public final int mode;
    public final bulletButtonA backing;

    public MultisetView(bulletButtonA bulletbuttona, int i) {
        super();
        this.mode = i;
        this.backing = bulletbuttona;
    }

    @Override // unnamed.EntryViewBase
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.backing.clear();
                return;
            default:
                this.backing.clear();
                return;
        }
    }

    @Override // unnamed.EntryViewBase
    public final boolean contains(final Object obj) {
        switch (this.mode) {
            case 0:
                return this.backing.contains(obj);
            default:
                if (!(obj instanceof MultisetEntry)) {
                    return false;
                }
                MultisetEntry multisetEntry = (MultisetEntry) obj;
                // An entry matches only with a positive count equal to the current one; for
                // example (x, 2) matches when x occurs twice but not three times, and (x, 0) never
                // matches.
                return multisetEntry.getCount() > 0 && this.backing.count(multisetEntry.getElement()) == multisetEntry.getCount();
        }
    }

    @Override // unnamed.EntryViewBase
    public boolean containsAll(Collection collection) {
        switch (this.mode) {
            case 0:
                return this.backing.containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override // unnamed.EntryViewBase
    public boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.backing.isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // unnamed.EntryViewBase
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return this.backing.elementIterator();
            default:
                return this.backing.entryIterator();
        }
    }

    @Override // unnamed.EntryViewBase
    public final boolean remove(final Object obj) {
        switch (this.mode) {
            case 0:
                // Integer.MAX_VALUE as the occurrence count asks for every copy to be removed; the
                // result is true when the returned count is above zero.
                return this.backing.remove(obj, Integer.MAX_VALUE) > 0;
            default:
                if (!(obj instanceof MultisetEntry)) {
                    return false;
                }
                MultisetEntry multisetEntry = (MultisetEntry) obj;
                Object element = multisetEntry.getElement();
                int count = multisetEntry.getCount();
                // Calls setCount with the entry's count and 0; a zero-count entry can never be
                // contained, so it returns false without touching the backing.
                if (count != 0) {
                    return this.backing.setCount(element, count, 0);
                }
                return false;
        }
    }

    @Override // unnamed.EntryViewBase
    public final int size() {
        switch (this.mode) {
            case 0:
                // Mode 0 counts through the backing entrySet, while the entry mode uses
                // distinctElements.
                return this.backing.entrySet().size();
            default:
                return this.backing.distinctElements();
        }
    }
}
