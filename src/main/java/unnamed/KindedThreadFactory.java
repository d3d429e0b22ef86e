/*
 * Thread factory whose kind, fixed at construction, picks how each thread wraps the task: a named
 * thread around a QueuedRunnable, a WorkerThread, a DelegatingRunnable that also holds this
 * factory, or a BackgroundThread for any other kind.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class KindedThreadFactory implements ThreadFactory {
    public final int kind;

    public KindedThreadFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new QueuedRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new WorkerThread(runnable);
            case 2:
                DelegatingRunnable delegatingRunnable = new DelegatingRunnable(1, this, runnable);
                return new Thread(delegatingRunnable);
            default:
                return new BackgroundThread(runnable);
        }
    }
}
