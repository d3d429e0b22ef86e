package unnamed;

import android.os.Process;

/**
 * A thread for the image loader's background work: it lowers its own priority to background
 * (one step more favourable) before running its task, so decoding does not compete with the
 * UI thread.
 */
public final class BackgroundThread extends Thread {
    public BackgroundThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
