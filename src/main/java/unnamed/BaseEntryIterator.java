package unnamed;

import java.util.Iterator;

/**
 * An iterator that walks a backing iterator and hands out {@link #transform(Object)} of each
 * element (EntryKeyIterator hands out the keys of map entries); remove goes to the backing
 * iterator.
 */
public abstract class BaseEntryIterator implements Iterator {
    public final Iterator backingIterator;

    public BaseEntryIterator(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
