/*
 * Weak entry that also keeps a link to the next entry in its chain; getEntry returns that link
 * exactly as it was passed in.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ChainedReference extends WeakEntry {
    public final WeakEntry next;

    public ChainedReference(ReferenceQueue queue, Object referent, int hash, WeakEntry next) {
        super(queue, referent, hash);
        this.next = next;
    }

    @Override
    public final Cleanup getEntry() {
        return this.next;
    }
}
