/*
 * ReferenceHolder that never holds anything: get and getNext return null, clear does nothing, and
 * asking it to attach to a queue always throws ClassCastException.
 */
package unnamed;

import androidx.work.impl.CleanupCallback;
import java.lang.ref.ReferenceQueue;

public final class NullReference implements ReferenceHolder {
    @Override
    public final Cleanup getNext() {
        return null;
    }

    @Override
    public final ReferenceHolder withQueue(ReferenceQueue queue, CleanupCallback callback) {
        throw new ClassCastException();
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Object get() {
        return null;
    }
}
