/*
 * Supplies the atomic field operations a future needs, backed by five AtomicReferenceFieldUpdater
 * instances handed in at construction. Three compare-and-set methods act on a future's listeners,
 * value and child fields. Two lazy writes set a waiter's thread and next link. Each method uses
 * exactly one updater, so the constructor's argument order decides which field each call touches.
 */
package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaterHelper extends ReferenceUpdaterBase {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater childUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Stored in this order: thread, next, child, listeners, value.
     */
    public ReferenceUpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.childUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final boolean casListeners(AbstractFuture abstractFuture, FutureListener futureListener, FutureListener futureListener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // Returns true as soon as a swap succeeds; it tries again only while the field still holds
        // the expected listener, and returns false once another thread has put a different one
        // there. Example: expected A, field A gives B and true; field C gives false.
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, futureListener, futureListener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == futureListener);
        return false;
    }

    @Override
    public final boolean casValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // Same loop as casListeners, applied to the future's value field: false only after the
        // value differs from obj.
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == obj);
        return false;
    }

    @Override
    public final boolean casChild(AbstractFuture abstractFuture, FutureWaiter futureWaiter, FutureWaiter futureWaiter2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // Same loop on the child field, with FutureWaiter as expected and new values.
        do {
            atomicReferenceFieldUpdater = this.childUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, futureWaiter, futureWaiter2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == futureWaiter);
        return false;
    }

    @Override
    public final void lazySetNext(FutureWaiter futureWaiter, FutureWaiter futureWaiter2) {
        // lazySet is an ordered write that other threads may see later than a volatile write would
        // show it; here it sets the waiter's next link.
        this.nextUpdater.lazySet(futureWaiter, futureWaiter2);
    }

    @Override
    public final void lazySetThread(FutureWaiter futureWaiter, Thread thread) {
        // Same ordered, possibly delayed write, storing the thread on the waiter.
        this.threadUpdater.lazySet(futureWaiter, thread);
    }
}
