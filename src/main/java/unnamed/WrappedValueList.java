package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * The values of one key of a list multimap, as a live list over the key's own list; changes
 * keep the multimap's count and entry in step.
 */
public class WrappedValueList extends WrappedCollection implements List {

    public WrappedValueList(MapBackedMultimap owner, Object key, List delegate, WrappedCollection ancestor) {
        super(owner, key, delegate, ancestor);
    }

    public List list() {
        return (List) this.delegate;
    }

    @Override
    public Object get(int index) {
        return list().get(index);
    }

    @Override
    public Object set(int index, Object element) {
        return list().set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        boolean wasEmpty = this.delegate.isEmpty();
        list().add(index, element);
        added(1, wasEmpty);
    }

    @Override
    public boolean addAll(int index, Collection values) {
        boolean wasEmpty = this.delegate.isEmpty();
        int before = this.delegate.size();
        boolean changed = list().addAll(index, values);
        if (changed) {
            added(this.delegate.size() - before, wasEmpty);
        }
        return changed;
    }

    @Override
    public Object remove(int index) {
        Object value = list().remove(index);
        removed(1);
        return value;
    }

    @Override
    public int indexOf(Object value) {
        return list().indexOf(value);
    }

    @Override
    public int lastIndexOf(Object value) {
        return list().lastIndexOf(value);
    }

    /** Iterates the key's list; changes made through it are counted. */
    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        final ListIterator it = list().listIterator(index);
        return new ListIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }

            @Override
            public boolean hasPrevious() {
                return it.hasPrevious();
            }

            @Override
            public Object previous() {
                return it.previous();
            }

            @Override
            public int nextIndex() {
                return it.nextIndex();
            }

            @Override
            public int previousIndex() {
                return it.previousIndex();
            }

            @Override
            public void remove() {
                it.remove();
                removed(1);
            }

            @Override
            public void set(Object value) {
                it.set(value);
            }

            @Override
            public void add(Object value) {
                boolean wasEmpty = WrappedValueList.this.delegate.isEmpty();
                it.add(value);
                added(1, wasEmpty);
            }
        };
    }

    /** A live range of the key's list, counted against the same key. */
    @Override
    public List subList(int fromIndex, int toIndex) {
        return new WrappedValueList(this.owner, this.key, list().subList(fromIndex, toIndex), this.ancestor == null ? this : this.ancestor);
    }
}
