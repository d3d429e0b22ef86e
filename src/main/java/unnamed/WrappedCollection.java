package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * The values of one key of a multimap, as a live collection: it reads and writes the key's own
 * collection (delegate) and keeps the multimap's count and entry in step. A view taken from
 * another key view keeps that one as its ancestor.
 */
public class WrappedCollection extends AbstractCollection {
    public final MapBackedMultimap owner;
    public final Object key;
    public final Collection delegate;
    public final WrappedCollection ancestor;

    public WrappedCollection(MapBackedMultimap owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    @Override
    public Iterator iterator() {
        final Iterator it = this.delegate.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }

            @Override
            public void remove() {
                it.remove();
                WrappedCollection.this.removed(1);
            }
        };
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public boolean add(Object value) {
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(value);
        if (changed) {
            this.added(1, wasEmpty);
        }
        return changed;
    }

    @Override
    public boolean remove(Object value) {
        boolean changed = this.delegate.remove(value);
        if (changed) {
            this.removed(1);
        }
        return changed;
    }

    /** Counts count new values; the first value of the key puts its entry back in the map. */
    public void added(int count, boolean wasEmpty) {
        if (this.ancestor != null) {
            this.ancestor.added(count, wasEmpty);
            return;
        }
        this.owner.totalSize += count;
        if (wasEmpty && this.ancestor == null) {
            this.owner.map.put(this.key, this.delegate);
        }
    }

    /** Counts count removed values; a key left with none loses its entry. */
    public void removed(int count) {
        if (this.ancestor != null) {
            this.ancestor.removed(count);
            return;
        }
        this.owner.totalSize -= count;
        if (this.delegate.isEmpty() && this.ancestor == null) {
            this.owner.map.remove(this.key);
        }
    }
}
