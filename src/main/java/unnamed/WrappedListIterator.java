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
        // Inserts after the element last returned and moves cursor onto it, so the next call to
        // next() returns the element that followed.
        this.cursor++;
        this.list.items.add(this.cursor, obj);
    }

    @Override
    public final boolean hasNext() {
        // Uses < so a cursor already past the end reports false.
        return (this.cursor + 1) < this.list.items.size();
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
        // Moves cursor back, so the element shifted into the removed slot is returned by next().
        this.list.items.remove(this.cursor);
        this.cursor--;
    }

    @Override
    public final void set(Object obj) {
        this.list.items.set(this.cursor, obj);
    }
}
