/*
 * Walks an ItemCollection's items list by index, reading the live list so removals made through
 * this iterator take effect at once.
 */
package unnamed;

import java.util.Iterator;

public final class ItemIterator implements Iterator {
    public final ItemCollection list;
    public int index;

    public ItemIterator(ItemCollection itemCollection) {
        this.list = itemCollection;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index != this.list.items.size();
    }

    @Override
    public final Object next() {
        ItemCollection itemCollection = this.list;
        int current = this.index;
        this.index = current + 1;
        return itemCollection.items.get(current);
    }

    @Override
    public final void remove() {
        ItemCollection itemCollection = this.list;
        // The index steps back onto the last returned item, so with items [a, b, c], after next()
        // gave a, remove leaves [b, c] and next returns b.
        int previous = this.index + -1;
        this.index = previous;
        itemCollection.items.remove(previous);
    }
}
