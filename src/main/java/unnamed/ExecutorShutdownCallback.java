package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends ib4 {
    public final ib4 delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(ib4 delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    /**
     * The executor is shut down after the delegate returns or throws, so one result or failure
     * ends the executor.
     */
    @Override
    public void b0(nv4 result) {
        try {
            delegate.b0(result);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void a0(Throwable t) {
        try {
            delegate.a0(t);
        } finally {
            executor.shutdown();
        }
    }
}
