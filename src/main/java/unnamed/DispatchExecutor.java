package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the calling thread. Mode 0 (a library component's IO executor, reached through an
 * AppComponent no present class or served library defines) stands unchanged in
 * DispatchExecutorCopies; no code builds that mode.
 */
public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            default:
                runnable.run();
                return;
        }
    }
}
