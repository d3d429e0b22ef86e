/*
 * An Executor that feeds commands to an underlying executor one queue entry at a time. execute
 * wraps each command, queues it under a shared lock and starts it only when no entry is active;
 * scheduleNext pulls the next entry and hands it on. The mode chosen at construction selects the
 * wrapper type (0, 1, or any other value) and, in mode 2, which execute call is made.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ResourceKey implements Executor {
    /**
     * Non-null while an entry has been handed on; it stays set until scheduleNext polls again,
     * which is what keeps later commands waiting in the queue.
     */
    public Runnable activeRunnable;
    public final int mode;
    public final Executor executor;
    public final ArrayDeque tasks;
    public final Object lock;

    /**
     * Only mode 1 rejects a null executor up front; the other modes store it as given.
     */
    public ResourceKey(Executor executor, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                Preconditions.checkNotNullParameter(executor, "executor");
                this.executor = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
            default:
                this.executor = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
        }
    }

    /**
     * Mode 2 is the only mode whose scheduleNext calls execute through the SimpleExecutor type.
     */
    public ResourceKey(SimpleExecutor simpleExecutor) {
        this.mode = 2;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.executor = simpleExecutor;
    }

    /**
     * Polling an empty ArrayDeque yields null, which clears activeRunnable so the next execute
     * starts its command at once instead of queuing behind nothing.
     */
    public final void scheduleNext() {
        switch (mode) {
            case 0:
                synchronized (lock) {
                    activeRunnable = (Runnable) tasks.poll();
                    Runnable runnable = activeRunnable;
                    if (runnable != null) {
                        // execute is called while holding the lock, so an executor that runs the
                        // entry on the calling thread runs it inside this lock; the lock is
                        // reentrant, so an entry that calls scheduleNext from there does not
                        // block.
                        executor.execute(runnable);
                    }
                }
                return;
            case 1:
                synchronized (lock) {
                    activeRunnable = (Runnable) tasks.poll();
                    Runnable runnable2 = activeRunnable;
                    if (runnable2 != null) {
                        executor.execute(runnable2);
                    }
                }
                return;
            default:
                synchronized (lock) {
                    activeRunnable = (Runnable) tasks.poll();
                    Runnable runnable3 = activeRunnable;
                    if (runnable3 != null) {
                        ((SimpleExecutor) executor).execute(runnable3);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(final Runnable command) {
        // Example: on an idle instance, execute(A) queues A's wrapper, finds activeRunnable null
        // and starts it at once; a following execute(B) finds A's wrapper still set and only
        // queues B, which starts on the next scheduleNext.
        switch (mode) {
            case 0:
                synchronized (lock) {
                    tasks.add(new PopupMenuRow5(7, this, command));
                    if (activeRunnable == null) {
                        scheduleNext();
                    }
                }
                return;
            case 1:
                // In mode 1 a null command fails before anything is queued; the other modes wrap
                // it unchecked.
                Preconditions.checkNotNullParameter(command, "command");
                synchronized (lock) {
                    tasks.offer(new ActionRunnable4(15, command, this));
                    if (activeRunnable == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (lock) {
                    tasks.add(new DeferredRunnable2(1, this, command));
                    if (activeRunnable == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }

    /**
     * Starts the next queued command once the running one has finished (the queued commands of
     * mode 1 call it from ActionRunnable4 kind 15, whether or not the command threw).
     */
    public final void runNext() {
        scheduleNext();
    }
}
