/*
 * Wraps a caller-supplied List and forwards every call to it, while reporting each element that
 * enters or leaves to a ListObserver. Mutating methods change the delegate first and only then
 * call onAdded or onRemoved, so the observer always sees the list after the change. Bulk
 * operations are built from the single-element add and remove methods of this wrapper, so each
 * element produces its own notification. Read-only queries, listIterator and subList go straight
 * to the delegate, so changes made through the views they return raise no notifications.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CollectionHolder implements List, kotlin.jvm.internal.markers.KMutableList {

    /**
     * Backing storage that holds the elements; every query and change ends up here.
     */
    public final List delegate;

    /**
     * Receives onAdded and onRemoved calls for each element that enters or leaves the delegate.
     */
    public final ListObserver observer;

    public CollectionHolder(List list, ListObserver observer) {
        Preconditions2.checkNotNull(list, "list");
        Preconditions2.checkNotNull(observer, "observer");

        this.delegate = list;
        this.items = list;
        this.observer = observer;
    }


    @Override
    public final void add(int i, Object o) {
        // The observer is called only after the delegate accepts the insert, so if add throws (for
        // example on an index outside 0..size), no notification goes out.
        this.delegate.add(i, o);
        this.observer.onAdded(o);
    }

    @Override
    public final boolean addAll(int i, Collection elements) {
        Preconditions2.checkNotNull(elements, "elements");

        List list = CollectionUtils.toList(elements);
        int offset = 0;

        // Each element goes to index i + offset, which keeps the source order: inserting [a, b] at
        // 2 puts a at 2 and b at 3, with one onAdded per element.
        for (int size = list.size(); offset < size; ++offset) {
            int index = i + offset;
            Object element = list.get(offset);
            add(index, element);
        }

        // The result depends only on whether the argument was empty, not on what the delegate
        // reported.
        return !elements.isEmpty();
    }

    @Override
    public final void clear() {
        // The snapshot is taken before clearing because afterwards the delegate holds nothing left
        // to report.
        ArrayList oldList = new ArrayList(this);
        this.delegate.clear();
        int index = 0;

        // Removal notifications are sent after the list is already empty, in the elements' former
        // order.
        for (int size = oldList.size(); index < size; ++index) {
            Object element = oldList.get(index);
            this.observer.onRemoved(element);
        }

    }

    @Override
    public final boolean contains(Object o) {
        return this.delegate.contains(o);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Preconditions2.checkNotNull(elements, "elements");
        return this.delegate.containsAll(elements);
    }

    @Override
    public final Object get(int i) {
        return this.delegate.get(i);
    }

    @Override
    public final int indexOf(Object o) {
        return this.delegate.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iteration runs over this wrapper rather than the delegate's own iterator.
        return new IndexedIterator(this, 4);
    }

    @Override
    public final int lastIndexOf(Object o) {
        return this.delegate.lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        // This iterator belongs to the delegate, so set, add or remove through it changes the data
        // without any observer call.
        return this.delegate.listIterator();
    }

    @Override
    public final Object remove(int i) {
        Object removed = this.delegate.remove(i);
        this.observer.onRemoved(removed);
        return removed;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        Preconditions2.checkNotNull(elements, "elements");
        boolean changed = false;

        // List arguments are walked by index; any other collection is walked with its iterator.
        if (elements instanceof List) {
            List elementList = (List) elements;
            boolean removedAny = false;
            int index = 0;

            for (int size = ((List) elements).size(); index < size; ++index) {
                Object element = elementList.get(index);
                // Each call removes at most the first equal element and returns whether something
                // was removed; duplicates in the argument lead to repeated calls.
                if (this.delegate.remove(element)) {
                    removedAny = true;
                    this.observer.onRemoved(element);
                }
            }

            changed = removedAny;
        } else {
            Iterator iterator = elements.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (this.delegate.remove(element)) {
                    changed = true;
                    this.observer.onRemoved(element);
                }
            }
        }

        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        Preconditions2.checkNotNull(elements, "elements");

        boolean changed = false;
        IndexedIterator iterator = new IndexedIterator(this, 4);

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Every element missing from the argument is dropped through the iterator, followed by
            // one onRemoved for it.
            if (!elements.contains(element)) {
                iterator.remove();
                this.observer.onRemoved(element);
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final Object set(int i, Object element) {
        Object old = this.delegate.set(i, element);
        // The replaced value is reported as removed before the new value is reported as added.
        this.observer.onRemoved(old);
        this.observer.onAdded(element);
        return old;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List subList(int i, int i1) {
        // The returned range is a view backed by the delegate, so changes through it reach the
        // data without notifications.
        return this.delegate.subList(i, i1);
    }

    @Override
    public final Object[] toArray() {
        return ErrorFormatter.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Preconditions2.checkNotNull(array, "array");
        return ErrorFormatter.toArray(this, array);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }


    @Override
    public final boolean add(Object element) {
        boolean b = this.delegate.add(element);
        observer.onAdded(element);
        return b;
    }

    @Override
    public final boolean addAll(Collection elements) {
        Preconditions2.checkNotNull(elements, "elements");

        // Both paths go through add(Object), so each element is appended and reported on its own.
        if (elements instanceof List) {
            List elementList = (List) elements;
            int index = 0;

            for (int size = elementList.size(); index < size; ++index) {
                Object element = elementList.get(index);
                this.add(element);
            }
        } else {
            for (Object element : elements) {
                this.add(element);
            }
        }

        return !elements.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return this.delegate.listIterator(i);
    }

    @Override
    public final boolean remove(Object element) {
        boolean b = this.delegate.remove(element);
        // The observer is called only when the delegate actually removed a matching element.
        if (b) {
            observer.onRemoved(element);
            return true;
        }
        return false;
    }

    /** The delegate list, under the name the wrapper's iterator (IndexedIterator kind 4) reads. */
    public final List items;
}
