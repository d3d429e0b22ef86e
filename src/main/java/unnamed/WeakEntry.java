/*
 * Node whose key is held weakly: getKey returns the referent, or null once it is collected,
 * getLevel returns the stored hash, getNext always returns null, and the given queue receives the
 * entry once it is cleared.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class WeakEntry extends WeakReference implements KeyValueNode {
    public final int hash;

    @Override
    public KeyValueNode getNext() {
        return null;
    }

    @Override
    public final int getLevel() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        return this.get();
    }

    public WeakEntry(ReferenceQueue<Object> queue, Object referent, int hash) {
        super(referent, queue);
        this.hash = hash;
    }
}
