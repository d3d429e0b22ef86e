/*
 * A weak reference registered with a ReferenceQueue that carries an ls2 entry. b creates a new
 * reference to the same current referent, or to null if it has been cleared, with the given queue
 * and entry.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakValueReferenceImpl extends WeakReference implements jt2 {
    public final ls2 entry;

    public WeakValueReferenceImpl(ReferenceQueue queue, Object referent, ls2 entry) {
        super(referent, queue);
        this.entry = entry;
    }

    @Override
    public final ls2 a() {
        return this.entry;
    }

    @Override
    public final jt2 b(ReferenceQueue queue, ls2 entry) {
        Object obj = get();
        return new WeakValueReferenceImpl(queue, obj, entry);
    }
}
