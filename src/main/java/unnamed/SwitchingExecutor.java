/*
 * An Executor whose mode picks the action: 0 forwards the task to ArchTaskExecutor's disk-IO
 * executor, and 1 runs it at once on the calling thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    private final void dispatch(Runnable runnable) {
    }

    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                runnable.run();
                return;
            // Any other mode drops the task without running it or reporting anything.
            default:
                return;
        }
    }
}
