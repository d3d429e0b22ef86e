/*
 * Fixed array of `size` ThreadPool workers, each built at construction from the same thread
 * factory, plus a lastUsedTime field.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WorkerPool {
    public final int size;
    public final ThreadPool[] workers;
    public long lastUsedTime;

    public WorkerPool(ThreadFactory threadFactory, int i) {
        size = i;
        workers = new ThreadPool[i];
        for (int i2 = 0; i2 < i; i2++) {
            workers[i2] = new ThreadPool(threadFactory);
        }
    }
}
