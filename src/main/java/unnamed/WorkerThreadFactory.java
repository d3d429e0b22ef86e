package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * The thread factory of the resource cache that AnalyticsTracker's default kind builds (its
 * ReferenceQueue task): one background-priority thread named "glide-active-resources", the name
 * KindedThreadFactory's kind 0 gives the same thread. The kind is kept as the caller passes it.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "glide-active-resources");
    }
}
