/*
 * Represents a task ordered by a nanosecond time and held in an ElapsedTimer heap. addToHeap
 * returns 2 for a disposed task, returns 1 when the HeapStateUpdater flag is set, and otherwise
 * adds the task and returns 0. dispose removes the task by its stored index when the heap
 * condition holds, then marks it DISPOSED for good. compareTo orders tasks by nanos.
 */
package unnamed;

public abstract class DelayedTask3 implements Runnable, Comparable, Disposable2 {
    /**
     * Holds the owning ElapsedTimer, the DISPOSED marker, or null before setHeap; volatile so a
     * read outside a lock sees the latest write.
     */
    private volatile Object heap;
    public long nanos;
    /**
     * The slot in the heap array that dispose passes to removeAt.
     */
    public int index;

    public final int addToHeap(long nanos, ElapsedTimer delayed, HeapStateUpdater disposeOnCancel) {
        int result;
        synchronized (this) {
            Object heap = this.heap;
            if (heap == AssetUtil.DISPOSED) {
                return 2;
            }
            // Locks are taken in the order task, then heap, in both this method and dispose, which
            // keeps the two from deadlocking against each other.
            synchronized (delayed) {
                DelayedTask3[] arr = delayed.tasks;
                DelayedTask3 first = arr != null ? arr[0] : null;
                if (HeapStateUpdater.flagUpdater.get(disposeOnCancel) != 0) {
                    result = 1;
                } else {
                    long realNanos;
                    if (first == null) {
                        delayed.elapsedMillis = nanos;
                        realNanos = nanos;
                    } else {
                        long now = first.nanos;
                        long delta = now - nanos;
                        // elapsedMillis moves to the earlier of the given time and the first
                        // task's time, and never backward. Example: first.nanos 100, nanos 150
                        // gives realNanos 100; with elapsedMillis 90 it becomes 100.
                        realNanos = delta < 0 ? now : nanos;

                        if (realNanos - delayed.elapsedMillis > 0) {
                            delayed.elapsedMillis = realNanos;
                        }
                    }

                    // A task earlier than elapsedMillis is moved up to it. Comparing by difference
                    // keeps the order right even when long values wrap around.
                    if (this.nanos - delayed.elapsedMillis < 0) {
                        this.nanos = delayed.elapsedMillis;
                    }

                    delayed.add(this);
                    result = 0;
                }
            }
        }
        return result;
    }

    public final void setHeap(ElapsedTimer delayed) {
        // A disposed task is refused, so it can't join a heap again.
        if (!(this.heap != AssetUtil.DISPOSED)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.heap = delayed;
    }

    @Override
    public final int compareTo(Object other) {
        long diff = this.nanos - ((DelayedTask3) other).nanos;
        // Example: nanos 5 against 8 gives -1, so the task at 5 sorts first.
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object heap = this.heap;
            PatternFormatter sym = AssetUtil.DISPOSED;
            if (heap == sym) {
                return;
            }
            ElapsedTimer delayed = heap instanceof ElapsedTimer ? (ElapsedTimer) heap : null;
            if (delayed != null) {
                synchronized (delayed) {
                    Object heap2 = this.heap;
                    // The task is removed from the heap only while its heap field is a BaseState;
                    // either way it is marked DISPOSED below.
                    if ((heap2 instanceof BaseState ? (BaseState) heap2 : null) != null) {
                        delayed.removeAt(this.index);
                    }
                }
            }
            this.heap = sym;
        }
    }

    public String toString() {
        return "Delayed[nanos=" + this.nanos + "]";
    }
}
