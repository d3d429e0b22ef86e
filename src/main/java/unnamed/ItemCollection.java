package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterating yields the items of the backing list in insertion order.
 */
public final class ItemCollection implements Iterable {

    public final ArrayList items = new ArrayList();
    public final ActivityBase owner;

    public ItemCollection(ActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }
}
