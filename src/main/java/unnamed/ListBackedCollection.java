/*
 * Ordered list over the given list using an OrderComparator, which also keeps the backing list in
 * its own field.
 */
package unnamed;

import java.util.List;

public final class ListBackedCollection extends OrderedList {
    public final List items;

    public ListBackedCollection(List items) {
        super(items, new OrderComparator());
        this.items = items;
    }

}
