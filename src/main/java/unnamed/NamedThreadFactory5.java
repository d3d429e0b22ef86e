/*
 * Thread factory that uses its own AtomicLong value as a counter to number each thread it creates.
 * Threads are named prefix-N, with N starting at 1, and each is given the configured priority and
 * made a daemon. The nonBlocking flag chooses a ModeThread instead of a plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory5 extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;
    final boolean nonBlocking;
    final String prefix;
    final int priority;

    public NamedThreadFactory5( String prefix) {
        // Priority 5 is Thread.NORM_PRIORITY.
        this( prefix, 5, false);
    }

    public NamedThreadFactory5( String prefix,  int priority) {
        this( prefix, priority, false);
    }

    public NamedThreadFactory5( String prefix,  int priority,  boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread( Runnable runnable) {
        // incrementAndGet gives each thread a unique number even when called from several threads;
        // with prefix "io", names run "io-1", "io-2", and so on.
        String name = new StringBuilder( this.prefix).append('-').append(incrementAndGet()).toString();
        Thread thread;
        if (this.nonBlocking) {
            thread = new ModeThread( name, runnable);
        } else {
            thread = new Thread( runnable, name);
        }
        thread.setPriority(this.priority);
        // Daemon threads do not keep the JVM alive once all non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public String toString() {
        return StringUtils.append(this.prefix, "]", new StringBuilder("RxThreadFactory["));
    }
}
