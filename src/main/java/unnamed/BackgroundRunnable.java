package unnamed;

import android.os.Process;

/**
 * Runs the wrapped task at background thread priority; {@link NamedThreadFactory} wraps each
 * task of its executor threads in one.
 */
public final class BackgroundRunnable implements Runnable {
    public final Runnable runnable;

    public BackgroundRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
