/*
 * Keeps a concurrent queue of expiring entries and, when given a time unit, sweeps it on a
 * one-thread scheduler at each timeout interval. Each expired entry is handed to a
 * DisposableContainer to be removed and disposed. The sweep stops at the first entry whose expiry
 * still lies ahead, so entries are taken to be queued in expiry order. With a null unit the
 * timeout is zero and nothing here schedules run.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiringQueueScheduler implements Runnable {
    public final long timeoutNanos;
    public final ConcurrentLinkedQueue entries = new ConcurrentLinkedQueue();
    public final ScheduledExecutorService executor;
    public final ThreadFactory threadFactory;
    public final ScheduledFuture scheduledTask;
    public final DisposableContainer expiredHandler = new DisposableContainer(0);

    public ExpiringQueueScheduler(long timeout, TimeUnit unit, ThreadFactory threadFactory) {
        this.timeoutNanos = unit != null ? unit.toNanos(timeout) : 0L;
        this.threadFactory = threadFactory;
        if (unit != null) {
            ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, ThreadFactories.DEFAULT);
            this.executor = executor;
            // The first delay and the period both equal the timeout. For example, 60 seconds gives
            // a first sweep after 60 s and each later one 60 s after the previous sweep ends.
            this.scheduledTask = executor.scheduleWithFixedDelay(this, this.timeoutNanos, this.timeoutNanos, TimeUnit.NANOSECONDS);
        } else {
            this.executor = null;
            this.scheduledTask = null;
        }
    }

    @Override
    public final void run() {
        ConcurrentLinkedQueue queue = this.entries;
        if (!queue.isEmpty()) {
            long now = System.nanoTime();
            Iterator iterator = queue.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ExpiringEntry entry = (ExpiringEntry) element;
                if (entry.expiryNanos > now) {
                    break;
                }
                // Only the thread whose remove succeeds disposes the entry, so an entry taken by
                // another thread first is skipped.
                if (queue.remove(element)) {
                    this.expiredHandler.removeAndDispose(entry);
                }
            }
        }
    }
}
