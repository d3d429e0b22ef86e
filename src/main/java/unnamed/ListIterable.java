/*
 * Wraps an ArrayList as an Iterable; iterator() returns the list's own iterator, so removing
 * through it changes the wrapped list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListIterable implements Iterable {
    public final ArrayList list;

    public ListIterable(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.list.iterator();
    }
}
