/*
 * Runs a Runnable as a Callable while recording the running thread in runner; the finally block
 * marks the task FINISHED and clears runner even when the runnable throws.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TrackingFutureTask extends FutureDisposable implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    public TrackingFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Void call() {
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            return null;
        } finally {
            lazySet(FutureDisposable.FINISHED);
            this.runner = null;
        }
    }
}
