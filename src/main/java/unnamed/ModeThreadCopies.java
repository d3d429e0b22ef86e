package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * ModeThread's mode 0 (the name-only constructor), moved here unchanged: the drain of QueueItem's
 * shared queue, library code that calls members no served library makes public. Nothing in the tree
 * builds a name-only ModeThread. It sits in a nested class of the thread's name so it still parses.
 * This file stays on left-out.txt.
 */
final class ModeThreadCopies {
    static final class ModeThread extends Thread {
        public final int mode = 0;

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
            default:
                return;
        }
    }
    }
}
