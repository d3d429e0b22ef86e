/*
 * Implements the base class's atomic field operations with five AtomicReferenceFieldUpdater
 * instances supplied by the caller. Two act on WaiterNode (a Thread and a next node) and three act
 * on FutureState (a waiter node, a listener node and a value). The lazy setters make ordered
 * writes without a full fence, and the three compare-and-set methods share one retry rule.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceFieldUpdaters extends AssetUtils {
    public final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater;
    public final AtomicReferenceFieldUpdater<FutureState, WaiterNode> nodeUpdater;
    public final AtomicReferenceFieldUpdater<FutureState, ListenerNode> stateUpdater;
    public final AtomicReferenceFieldUpdater<FutureState, Object> valueUpdater;

    public ReferenceFieldUpdaters(AtomicReferenceFieldUpdater<WaiterNode, Thread> atomicReferenceFieldUpdater,
                                  AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> atomicReferenceFieldUpdater2,
                                  AtomicReferenceFieldUpdater<FutureState, WaiterNode> atomicReferenceFieldUpdater3,
                                  AtomicReferenceFieldUpdater<FutureState, ListenerNode> atomicReferenceFieldUpdater4,
                                  AtomicReferenceFieldUpdater<FutureState, Object> atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.nodeUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void lazySetNext(WaiterNode node, WaiterNode next) {
        // lazySet gives an ordered store that other threads may not see immediately.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void lazySetThread(WaiterNode node, Thread newThread) {
        this.threadUpdater.lazySet(node, newThread);
    }

    @Override
    public final boolean compareAndSetState(FutureState node, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater<FutureState, ListenerNode> updater;
        // Retries while the field still holds expect, so a compareAndSet that failed without the
        // value changing is tried again. Once another thread has stored a different value, the
        // method returns false. Example: expect A with the field at A returns true; with the field
        // at B, one try fails and false is returned.
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (updater.get(node) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetValue(FutureState node, Object expect, Object update) {
        AtomicReferenceFieldUpdater<FutureState, Object> updater;
        do {
            // Same retry rule as compareAndSetState, applied to the value field.
            updater = this.valueUpdater;
            if (updater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (updater.get(node) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetNode(FutureState node, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater<FutureState, WaiterNode> updater;
        do {
            // Same retry rule, applied to the waiter node field.
            updater = this.nodeUpdater;
            if (updater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (updater.get(node) == expect);
        return false;
    }
}
