/*
 * Pairs a ClientSession with an Executor so the pair can act as a hash key identified by the
 * session alone.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final Executor executor;
    public final ClientSession key;

    public ExecutorKey(ClientSession clientSession, Executor executor) {
        this.key = clientSession;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object object) {
        // Only the session takes part in equals and hashCode, so two keys with the same session
        // but different executors compare equal and hash alike.
        if (object instanceof ExecutorKey) {
            ExecutorKey executorKey = (ExecutorKey) object;
            return this.key.equals(executorKey.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
