/*
 * Runs one of two steps for a PendingTask, chosen by kind: 0 hands the task to
 * PendingTask.executeTask, and any other value starts it. Starting happens only from state 0: the
 * state moves to 1, and if the context lock accepts the task's token, a 600000 ms (ten-minute)
 * timeout for its work id is registered with the shared WorkTimer, with the task as listener;
 * otherwise the task's fallback runs.
 */
package unnamed;

import android.os.Handler;

import androidx.work.impl.utils.WorkTimer.WorkTimerRunnable;
import java.util.Objects;

public final class DelayedTaskRunnable implements Runnable {
    public final int kind;
    public final PendingTask target;

    public DelayedTaskRunnable(final PendingTask target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        if (kind != 0) {
            final PendingTask target = this.target;
            if (target.state == 0) {
                target.state = 1;
                androidx.work.Logger logger = androidx.work.Logger.get();
                Objects.toString(target.workId);
                logger.getClass();
                if (target.context.lock.tryAcquire(target.token, null)) {
                    final WorkTimer timer = target.context.timer;
                    final WorkGenerationalId workId = target.workId;
                    // Holding the timer lock keeps cancelling the old timeout for this id and
                    // recording the new runnable and listener together.
                    synchronized (timer.lock) {
                        androidx.work.Logger timerLogger = androidx.work.Logger.get();
                        Objects.toString(workId);
                        timerLogger.getClass();
                        timer.cancelTimer(workId);
                        final WorkTimerRunnable value = new WorkTimerRunnable(timer, workId);
                        timer.timeouts.put(workId, value);
                        timer.listeners.put(workId, target);
                        ((Handler) timer.config.handler).postDelayed(value, 600000L);
                    }
                }
                else {
                    target.fallback();
                }
            }
            else {
                // Any state other than 0 only reaches the logger, so a repeated run does not start
                // the task again.
                androidx.work.Logger logger = androidx.work.Logger.get();
                Objects.toString(target.workId);
                logger.getClass();
            }
        }
        else {
            PendingTask.executeTask(this.target);
        }
    }
}
