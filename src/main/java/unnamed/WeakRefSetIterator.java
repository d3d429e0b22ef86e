package unnamed;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Walks a WeakRefSet and removes entries through the set's own iterator
 * (DelegateRegistry.removeDelegate prunes the given and the collected delegates with it).
 */
public final class WeakRefSetIterator implements Iterator<WeakReference<DelegateRegistry>> {
    public final Iterator<WeakReference<DelegateRegistry>> iterator;

    public WeakRefSetIterator(WeakRefSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public WeakReference<DelegateRegistry> next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
