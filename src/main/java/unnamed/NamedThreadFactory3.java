/*
 * A thread factory that wraps each task in a ThreadRunnableWrapper carrying this factory, then
 * creates the thread with the platform default factory. Each thread is named prefix + " Thread #"
 * + a running counter, so prefix io gives io Thread #0, then io Thread #1. The priority and policy
 * are only stored here.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicLong counter = new AtomicLong();
    public final String prefix;
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public NamedThreadFactory3(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.prefix = str;
        this.priority = i;
        this.policy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ThreadRunnableWrapper threadRunnableWrapper = new ThreadRunnableWrapper(1, this, runnable);
        Thread newThread = defaultFactory.newThread(threadRunnableWrapper);
        Locale locale = Locale.ROOT;
        newThread.setName(this.prefix + " Thread #" + this.counter.getAndIncrement());
        return newThread;
    }
}
