package unnamed;

/**
 * PendingTask's session removal, moved here unchanged: only GuardedRunnable calls it, and it and
 * the ExecutorKey it reads are image-loader copies that stay out (README). The method sits in a
 * nested class of PendingTask's name, with its callbacks field, so it still parses. This file
 * stays on left-out.txt.
 */
final class PendingTaskCopies {
    static final class PendingTask {
        public final unnamed.PendingTask.Callbacks callbacks = new unnamed.PendingTask.Callbacks();

    /** Unregisters the session, so it is delivered nothing more. */
    public synchronized void removeCallback(ClientSession session) {
        this.callbacks.entries.removeIf(entry -> ((ExecutorKey) entry).key == session);
    }
    }
}
