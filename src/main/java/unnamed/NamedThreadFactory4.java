/*
 * Thread factory with two naming modes chosen by constructor. One mode makes plain threads named
 * prefix_1, prefix_2 and so on. The other wraps Executors.defaultThreadFactory and names threads
 * PlayBillingLibrary-1, -2 and so on.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory4 implements ThreadFactory {

    public final Object delegate;

    public final AtomicInteger counter;
    public final int kind;

    /**
     * The context argument is not used. The counter starts at 1, and getAndIncrement numbers the
     * first thread 1.
     */
    public NamedThreadFactory4(ActivityContext context) {
        this.kind = 1;
        this.delegate = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    /**
     * The counter starts at 0, and incrementAndGet numbers the first thread 1; because it is
     * atomic, concurrent calls get distinct numbers.
     */
    public NamedThreadFactory4(String prefix) {
        this.kind = 0;
        this.delegate = prefix;
        this.counter = new AtomicInteger();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNull(runnable, "runnable");
                Thread thread = new Thread(runnable);
                thread.setName(((String) this.delegate) + "_" + this.counter.incrementAndGet());
                return thread;
            default:
                Thread newThread = ((ThreadFactory) this.delegate).newThread(runnable);
                newThread.setName("PlayBillingLibrary-" + this.counter.getAndIncrement());
                return newThread;
        }
    }
}
