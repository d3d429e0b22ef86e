/*
 * Owns a CloseableRegistry and tears it down through closeAll, which then calls the onCleared hook
 * for subclasses.
 */
package unnamed;

public abstract class CloseableHolder {
    public final CloseableRegistry closeables;

    public CloseableHolder() {
        closeables = new CloseableRegistry();
    }

    public final void closeAll() {
        CloseableRegistry r = closeables;
        // The closed flag is set before locking, so a second call skips all closing but still runs
        // onCleared again.
        if (r != null && !r.closed) {
            r.closed = true;
            synchronized (r.lock) {
                for (AutoCloseable closeable : (java.util.Collection<AutoCloseable>) r.keyedCloseables.values()) {
                    CloseableRegistry.closeQuietly(closeable);
                }
                for (AutoCloseable closeable : (java.util.Set<AutoCloseable>) r.closeables) {
                    CloseableRegistry.closeQuietly(closeable);
                }
                // Only the unkeyed set is emptied; keyed entries are closed but stay in their map.
                r.closeables.clear();
            }
        }
        onCleared();
    }

    // Hook for subclasses; does nothing by default
    public void onCleared() {
    }
}
