/*
 * Builds Glide worker threads. Each runnable is wrapped in an ActionTask2 of kind 11, placed in a
 * BackgroundThread and given a numbered name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String namePrefix;
    public final GlideExecutor.UncaughtThrowableStrategy priority;
    public final boolean daemon;
    public final AtomicInteger threadCounter;
    public final ThreadCreator owner;

    public NamedThreadFactory2(ThreadCreator owner, String namePrefix, boolean daemon) {
        GlideExecutor.UncaughtThrowableStrategy priority = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
        this.threadCounter = new AtomicInteger();
        this.owner = owner;
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
        // strictMode is always a copy of the daemon argument.
        this.strictMode = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        ActionTask2 wrapped = new ActionTask2(this, 11, r, false);
        // Throws NullPointerException here when owner is null, before any thread is created.
        this.owner.getClass();
        Thread result = new BackgroundThread(wrapped);
        // Numbers come from one AtomicInteger, so concurrent calls still get distinct names. With
        // prefix "source", the first two threads are "glide-source-thread-0" and
        // "glide-source-thread-1".
        result.setName("glide-" + this.namePrefix + "-thread-" + this.threadCounter.getAndIncrement());
        return result;
    }

    /**
     * Whether the threads forbid network access (a StrictMode policy that ends the process on
     * it); the constructor's third argument.
     */
    public final boolean strictMode;
}
