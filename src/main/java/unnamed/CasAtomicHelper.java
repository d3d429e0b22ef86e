/*
 * Provides compare-and-set and get-and-clear updates of a FutureNode's listeners, value and
 * waiters fields by holding the node's monitor for each check-then-write, so these updates are
 * atomic with respect to one another. The setters for a waiter's next link and thread are plain
 * field writes that take no lock.
 */
package unnamed;

import kotlinx.coroutines.Waiter;

public final class CasAtomicHelper extends AtomicHelper {

    @Override
    public final boolean compareAndSetListeners(
            FutureNode futureInstance, Listener expect, Listener update) {
        synchronized (futureInstance) {
            // Comparison is by reference, so an expected object that is equal but not the same
            // instance fails and leaves the field unchanged.
            if (futureInstance.listeners != expect) {
                return false;
            }
            futureInstance.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureNode futureInstance, Object expect, Object update) {
        synchronized (futureInstance) {
            if (futureInstance.value != expect) {
                return false;
            }
            futureInstance.value = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(FutureNode futureInstance, Waiter expect, Waiter update) {
        synchronized (futureInstance) {
            if (futureInstance.waiters != expect) {
                return false;
            }
            futureInstance.waiters = update;
            return true;
        }
    }

    @Override
    public final Listener getAndClearListeners(FutureNode futureInstance) {
        Listener prev;
        Listener tombstone = Listener.TOMBSTONE;
        // Reading and replacing under one lock means only one caller of this method gets the list
        // that was there before the tombstone; every later caller gets the tombstone itself back.
        synchronized (futureInstance) {
            prev = futureInstance.listeners;
            if (prev != tombstone) {
                futureInstance.listeners = tombstone;
            }
        }
        return prev;
    }

    @Override
    public final Waiter getAndClearWaiters(FutureNode futureInstance) {
        Waiter prev;
        Waiter waiter = Waiter.TOMBSTONE;
        synchronized (futureInstance) {
            prev = futureInstance.waiters;
            if (prev != waiter) {
                futureInstance.waiters = waiter;
            }
        }
        return prev;
    }

    @Override
    public final void setWaiterNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final void setWaiterThread(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }
}
