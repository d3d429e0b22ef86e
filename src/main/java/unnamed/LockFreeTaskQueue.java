/*
 * A task queue built from kotlinx LockFreeTaskQueueCore segments, starting with one segment of
 * capacity 8 held in an atomically updated reference. Adding, closing and removing each read the
 * current segment and act on it. When that segment is frozen, they move the shared reference to
 * the segment's next and retry, so the caller does not have to handle segment changes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class LockFreeTaskQueue {
    /**
     * The updater does compare-and-set on _cur$volatile by name, so this string must match the
     * declared field or creating the updater fails.
     */
    public static final AtomicReferenceFieldUpdater CURRENT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new LockFreeTaskQueueCore(8, false);

    public final boolean addTask(Runnable runnable) {
        while (true) {
            LockFreeTaskQueueCore arrayQueueSegment = (LockFreeTaskQueueCore) CURRENT_UPDATER.get(this);
            // addLast returns 0 on success, 1 when this segment is frozen and the next one must be
            // used, and 2 when the queue is closed, which is reported as false.
            int addTask = arrayQueueSegment.addLast(runnable);
            if (addTask != 0) {
                if (addTask == 1) {
                    LockFreeTaskQueueCore next = arrayQueueSegment.next();
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CURRENT_UPDATER;
                    // Retries moving the reference only while it still points at the old segment;
                    // if another thread already moved it, this spin ends and the outer loop reads
                    // the new segment.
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

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore arrayQueueSegment = (LockFreeTaskQueueCore) CURRENT_UPDATER.get(this);
            // The segment's close returns true once it is closed; false means it was frozen, so
            // the reference moves to the next segment and close is tried there.
            if (arrayQueueSegment.close()) {
                return;
            }
            LockFreeTaskQueueCore next = arrayQueueSegment.next();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CURRENT_UPDATER;
            while (!atomicReferenceFieldUpdater.compareAndSet(this, arrayQueueSegment, next) && atomicReferenceFieldUpdater.get(this) == arrayQueueSegment) {
            }
        }
    }

    /**
     * The current segment's count, read from one state snapshot so head and tail agree.
     */
    public final int size() {
        LockFreeTaskQueueCore arrayQueueSegment = (LockFreeTaskQueueCore) CURRENT_UPDATER.get(this);
        return arrayQueueSegment.getSize();
    }

    /**
     * A null from the segment means empty and is returned as-is. Only REMOVE_FROZEN means this
     * segment is finished and the next should be tried.
     */
    public final Object removeFirstOrNull() {
        while (true) {
            LockFreeTaskQueueCore arrayQueueSegment = (LockFreeTaskQueueCore) CURRENT_UPDATER.get(this);
            Object removeFirstOrNull = arrayQueueSegment.removeFirstOrNull();
            if (removeFirstOrNull != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return removeFirstOrNull;
            }
            LockFreeTaskQueueCore next = arrayQueueSegment.next();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CURRENT_UPDATER;
            while (!atomicReferenceFieldUpdater.compareAndSet(this, arrayQueueSegment, next) && atomicReferenceFieldUpdater.get(this) == arrayQueueSegment) {
            }
        }
    }
}
