package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread whose run behaviour depends on the constructor used: the name-only one drains the shared
 * queue, the Runnable-only one runs at background priority, the two-argument one runs the target
 * as is.
 */
public final class ModeThread extends Thread {
    public final int mode;
    public ModeThread(Runnable target) {
        super(target);
        mode = 1;
    }
    public ModeThread(String name) {
        super(name);
        mode = 0;
    }
    public ModeThread(String name, Runnable target) {
        super(target, name);
        mode = 2;
    }
    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The shared-queue drain moved unchanged to ModeThreadCopies: it is library code (a
                // watchdog over QueueItem's queue), and nothing in the tree builds the name-only thread.
                return;
            case 1:
                // Priority 9 is lower than the default 0, a background level.
                android.os.Process.setThreadPriority(9);
                super.run();
                break;
            default:
                super.run();
        }
    }
}
