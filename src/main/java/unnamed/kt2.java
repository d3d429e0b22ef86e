/*
 * A weak reference registered with a ReferenceQueue that carries an ls2 entry. b creates a new
 * reference to the same current referent, or to null if it has been cleared, with the given queue
 * and entry.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class kt2 extends WeakReference implements jt2 {
    public final ls2 a;

    public kt2(ReferenceQueue queue, Object referent, ls2 entry) {
        super(referent, queue);
        this.a = entry;
    }

    @Override
    public final ls2 a() {
        return this.a;
    }

    @Override
    public final jt2 b(ReferenceQueue queue, ls2 entry) {
        Object obj = get();
        return new kt2(queue, obj, entry);
    }
}
