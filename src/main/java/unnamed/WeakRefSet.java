package unnamed;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The delegate registry's set of live delegates (DelegateRegistry.activeDelegates): weak
 * references kept in an androidx ArraySet, so a delegate whose activity is gone is not held.
 */
public final class WeakRefSet extends AbstractSet<WeakReference<DelegateRegistry>> {
    public final ArraySet<WeakReference<DelegateRegistry>> set;

    public WeakRefSet(int capacity) {
        this.set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(WeakReference<DelegateRegistry> reference) {
        return set.add(reference);
    }

    @Override
    public Iterator<WeakReference<DelegateRegistry>> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
