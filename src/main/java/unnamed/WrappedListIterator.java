package unnamed;

import java.util.ListIterator;

/**
 * cursor points at the element last returned, not the gap between elements, so hasNext compares
 * cursor+1 with size.
 */
public final class WrappedListIterator implements ListIterator {
    public final WrappedList list;
    public int cursor;

    public WrappedListIterator(WrappedList wrappedList, int i) {
        this.list = wrappedList;
        this.cursor = i;
    }

    @Override
    public final void add(Object obj) {
        // Inserts at cursor without moving it, so the next call to next() returns the element that
        // was at cursor.
        this.list.items.add(this.cursor, obj);
    }

    @Override
    public final boolean hasNext() {
        // Uses != rather than <, so a cursor already past the end reports true.
        return (this.cursor + 1) != this.list.items.size();
    }

    @Override
    public final boolean hasPrevious() {
        return (this.cursor + (-1)) >= 0;
    }

    @Override
    public final Object next() {
        this.cursor++;
        Object obj = this.list.items.get(this.cursor);
        return obj;
    }

    @Override
    public final int nextIndex() {
        return this.cursor + 1;
    }

    @Override
    public final Object previous() {
        this.cursor--;
        Object obj = this.list.items.get(this.cursor);
        return obj;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void remove() {
        // Does not move cursor back, so a later previous() skips one element.
        this.list.items.remove(this.cursor);
    }

    @Override
    public final void set(Object obj) {
        this.list.items.set(this.cursor, obj);
    }
}
