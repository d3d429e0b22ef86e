/*
 * Stands in for atomic field updates on the future holder by locking on it. Each compare-and-set
 * takes the holder's monitor, compares one field by reference, and writes the new value only on a
 * match. The two setters write waiter-node fields directly, without taking any lock.
 */
package unnamed;

public final class AtomicUpdaterImpl extends Preconditions {
    @Override
    public final void setNextWaiter(FutureWaiter node, FutureWaiter next) {
        node.next = next;
    }

    @Override
    public final void setWaiterThread(FutureWaiter node, Thread thread) {
        node.thread = thread;
    }

    @Override
    public final boolean casListener(SettableFutureBase holder, FutureListener expected, FutureListener newListener) {
        synchronized (holder) {
            // The test is by reference (!=), not equals, so an equal but distinct object counts as
            // a mismatch and the caller gets false.
            if (holder.listeners != expected) {
                return false;
            }
            holder.listeners = newListener;
            return true;
        }
    }

    @Override
    public final boolean casValue(SettableFutureBase holder, Object expected, Object newValue) {
        synchronized (holder) {
            if (holder.value != expected) {
                return false;
            }
            holder.value = newValue;
            return true;
        }
    }

    @Override
    public final boolean casWaiter(SettableFutureBase holder, FutureWaiter expected, FutureWaiter newWaiter) {
        synchronized (holder) {
            if (holder.waiters != expected) {
                return false;
            }
            holder.waiters = newWaiter;
            return true;
        }
    }
}
