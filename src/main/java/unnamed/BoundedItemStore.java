/*
 * Holds a list of items that is replaced in bulk and capped at maxSize, with both methods
 * synchronized on the store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BoundedItemStore {
    public final ArrayList items;
    public int maxSize;

    public BoundedItemStore() {
        this.items = new ArrayList();
        this.maxSize = 128;
    }

    /**
     * The copy is made under the lock and then wrapped, so a later replacement leaves a returned
     * list unchanged.
     */
    public synchronized List snapshot() {
        return Collections.unmodifiableList(new ArrayList<>(this.items));
    }

    // Keeps at most maxSize items of the given list
    public synchronized boolean replaceItems(List list) {
        items.clear();
        // For example, maxSize 128 with 200 items keeps indexes 0 to 127; with the second
        // constructor's maxSize of 0, a non-empty list keeps nothing.
        if (list.size() > this.maxSize) {
            List subList = list.subList(0, this.maxSize);
            return items.addAll(subList);
        }
        return items.addAll(list);
    }

    public BoundedItemStore(ArrayList arrayList) {
        this.maxSize = 0;
        this.items = arrayList;
    }
}
