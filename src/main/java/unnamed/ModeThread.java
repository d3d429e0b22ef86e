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
                // Items are taken under queueLock; the sentinel ends the loop and is cleared so a
                // new worker is not stopped by it.
                while (true) {
                    try {
                        for (;;) {
                            ReentrantLock lock = QueueItem.queueLock;
                            lock.lock();
                            QueueItem task;
                            try {
                                task = ViewUtils.takeItem();
                                if (task == QueueItem.sentinel) {
                                    QueueItem.sentinel = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            if (task != null) {
                                // Executed outside the lock so other threads can enqueue
                                // meanwhile.
                                task.execute();
                            }
                        }
                    } catch (InterruptedException ignored) {
                        // keep waiting for the next item
                    }
                }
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
