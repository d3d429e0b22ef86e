/*
 * Creates threads in one of two ways chosen by kind. Kind 0 numbers default-factory threads from a
 * shared counter; other kinds wrap each task and hand it to another factory.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory
implements ThreadFactory {
    public final int kind;
    public final Object source;

    public NamedThreadFactory(Object object, int n2) {
        this.kind = n2;
        this.source = object;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        if (this.kind != 0) {
            DispatchRunnable wrapped = new DispatchRunnable(runnable, 5);
            return ((ThreadFactory)this.source).newThread(wrapped);
        }
        Thread thread = Executors.defaultThreadFactory().newThread(new BackgroundRunnable(runnable));
        // getAndIncrement gives each thread its own number: a counter at 3 names this thread
        // executor3 and leaves 4 for the next.
        thread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong)this.source).getAndIncrement());
        return thread;
    }
}
