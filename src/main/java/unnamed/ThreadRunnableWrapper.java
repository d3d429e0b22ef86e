package unnamed;

import android.os.Process;
import android.os.StrictMode;

/**
 * What a NamedThreadFactory3 thread runs: it first gives the thread the factory's priority and,
 * when the factory has one, its StrictMode thread policy, then runs the submitted task.
 */
public final class ThreadRunnableWrapper implements Runnable {
    public final int kind;
    public final NamedThreadFactory3 factory;
    public final Runnable runnable;

    public ThreadRunnableWrapper(int kind, NamedThreadFactory3 factory, Runnable runnable) {
        this.kind = kind;
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(factory.priority);
        StrictMode.ThreadPolicy policy = factory.policy;
        if (policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
        runnable.run();
    }
}
