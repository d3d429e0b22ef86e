/*
 * An executor that queues submitted tasks in a deque and hands one shared task runner to a
 * delegate executor. The deque also serves as the lock for the state and runCount. A hand-off
 * happens only when the state is neither RUNNING nor QUEUED: the state moves to QUEUING before the
 * hand-off, and to QUEUED once the delegate accepts it. runCount is sampled at submit time so that
 * a later state change can be detected.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public QueueState state;
    public long runCount;
    public final ObfuscatedTaskRunner taskRunner = new ObfuscatedTaskRunner(this, 8);

    public SequentialExecutor(Executor executor) {
        QueueState queueState = QueueState.IDLE;
        this.state = queueState;
        this.runCount = 0L;
        this.delegate = Preconditions.checkNotNull(executor);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Runnable queuedRunnable;
        boolean z;
        long j;
        Preconditions.checkNotNull(runnable);
        ArrayDeque arrayDeque = this.queue;
        synchronized (arrayDeque) {
            QueueState queueState = this.state;
            // While RUNNING or QUEUED, the task is only appended and no new hand-off is made.
            if (queueState != QueueState.RUNNING && queueState != QueueState.QUEUED) {
                j = this.runCount;
                // The task is wrapped in a new Runnable, so that exact object can be found and
                // removed if the hand-off fails.
                queuedRunnable = runnable::run;
                this.queue.add(queuedRunnable);
                this.state = QueueState.QUEUING;
                z = true;
            } else {
                this.queue.add(runnable);
                return;
            }
        }
        if (z) {
            try {
                this.delegate.execute(this.taskRunner);
            } catch (RuntimeException | Error th) {
                ArrayDeque arrayDeque2 = this.queue;
                synchronized (arrayDeque2) {
                    QueueState queueState2 = this.state;
                    boolean z2 = false;
                    // After a failed hand-off, the wrapped task is removed only while the state is
                    // still IDLE or QUEUING and the wrapper is still in the deque.
                    if ((queueState2 == QueueState.IDLE || queueState2 == QueueState.QUEUING) && this.queue.removeLastOccurrence(queuedRunnable)) {
                        z2 = true;
                    }
                    // A RejectedExecutionException is swallowed only when the wrapper was no
                    // longer in the deque. Any other throwable, or a rejection whose task was just
                    // removed, is rethrown to the caller.
                    if (!(th instanceof RejectedExecutionException) || z2) {
                        throw th;
                    }
                    return;
                }
            }
            if (this.state != QueueState.QUEUING) {
                return;
            }
            synchronized (this.queue) {
                // QUEUED is set only if runCount still matches the sampled value and the state is
                // still QUEUING, so a change made in the meantime is not overwritten.
                if (this.runCount == j && this.state == QueueState.QUEUING) {
                    this.state = QueueState.QUEUED;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
