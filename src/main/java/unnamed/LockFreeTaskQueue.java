package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Tasks live in a chain of segments. _cur$volatile points at the current one, which starts with
 * capacity 8.
 */
public class LockFreeTaskQueue {
    public static final AtomicReferenceFieldUpdater CURRENT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new ArrayQueueSegment(8, false);

    /**
     * Segment result 0 means accepted and 2 means the queue is closed, so this returns false.
     * Result 1 moves to the next segment and retries.
     */
    public final boolean addTask(Runnable runnable) {
        while (true) {
            ArrayQueueSegment arrayQueueSegment = (ArrayQueueSegment) CURRENT_UPDATER.get(this);
            int addTask = arrayQueueSegment.addTask(runnable);
            if (addTask != 0) {
                if (addTask == 1) {
                    ArrayQueueSegment next = arrayQueueSegment.next();
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CURRENT_UPDATER;
                    // Spin until this thread swaps the segment or sees that another thread already
                    // moved past it.
                    while (!atomicReferenceFieldUpdater.compareAndSet(this, arrayQueueSegment, next) && atomicReferenceFieldUpdater.get(this) == arrayQueueSegment) {
                    }
                } else if (addTask == 2) {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Advances through segments until the current one reports closed.
     */
    public final void close() {
        while (true) {
            ArrayQueueSegment arrayQueueSegment = (ArrayQueueSegment) CURRENT_UPDATER.get(this);
            if (arrayQueueSegment.isClosed()) {
                return;
            }
            ArrayQueueSegment next = arrayQueueSegment.next();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CURRENT_UPDATER;
            while (!atomicReferenceFieldUpdater.compareAndSet(this, arrayQueueSegment, next) && atomicReferenceFieldUpdater.get(this) == arrayQueueSegment) {
            }
        }
    }

    /**
     * Reads one state snapshot, so head and tail are consistent with each other. The mask handles
     * wraparound: tail 1 and head 0x3fffffff give 2.
     */
    public final int size() {
        ArrayQueueSegment arrayQueueSegment = (ArrayQueueSegment) CURRENT_UPDATER.get(this);
        arrayQueueSegment.getClass();
        long j = ArrayQueueSegment.STATE_UPDATER.get(arrayQueueSegment);
        // tail index (bits 30..59) minus head index (bits 0..29), masked to 30 bits
        return (int) ((j & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & j) & 0x3fffffff;
    }

    /**
     * A null from the segment means empty and is returned as-is. Only REMOVED_SENTINEL means this
     * segment is finished and the next should be tried.
     */
    public final Object removeFirstOrNull() {
        while (true) {
            ArrayQueueSegment arrayQueueSegment = (ArrayQueueSegment) CURRENT_UPDATER.get(this);
            Object removeFirstOrNull = arrayQueueSegment.removeFirstOrNull();
            if (removeFirstOrNull != ArrayQueueSegment.REMOVED_SENTINEL) {
                return removeFirstOrNull;
            }
            ArrayQueueSegment next = arrayQueueSegment.next();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CURRENT_UPDATER;
            while (!atomicReferenceFieldUpdater.compareAndSet(this, arrayQueueSegment, next) && atomicReferenceFieldUpdater.get(this) == arrayQueueSegment) {
            }
        }
    }
}
