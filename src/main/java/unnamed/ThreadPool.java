/*
 * Scheduler backed by ScheduledExecutorScheduler, taking its threads from the supplied
 * ThreadFactory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadPool extends ScheduledExecutorScheduler {

    public ThreadPool(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
