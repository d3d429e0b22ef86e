package unnamed;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * ConsumerFunction's kind 0 (emoji2's EmojiCompatInitializer load step) and its default kind
 * (RxJava's SchedulerPoolFactory purge), library code R8 had merged into the app's runnable, moved
 * here unchanged: no app code constructs these kinds, the served libraries carry their own, and the
 * bodies read members the libraries keep private (TraceHelper.traceMethod,
 * SchedulerPoolFactory.scheduledExecutors). This file stays on left-out.txt.
 */
final class ConsumerFunctionCopies {
    static final class ConsumerFunction {
    public final int taskId;

    ConsumerFunction(int taskId) {
        this.taskId = taskId;
    }

    public final void run() {
        switch (this.taskId) {
            case 0:
                // Every path ends the trace section exactly once. A failed load ends it and then
                // rethrows.
                try {
                    Method method = TraceHelper.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } catch (Throwable ex) {
                    Method method = TraceHelper.traceMethod;
                    Trace.endSection();
                    throw ex;
                }
                Trace.endSection();
                return;
            default:
                // Iterating a copy of the keys allows removing from the map inside the loop.
                // Shut-down executors are dropped; live ones have cancelled tasks purged.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(((AbstractMap) SchedulerPoolFactory.scheduledExecutors).keySet())) {
                    if (executor.isShutdown()) {
                        SchedulerPoolFactory.scheduledExecutors.remove(executor);
                    } else {
                        executor.purge();
                    }
                }
                return;
        }
    }
    }
}
