package unnamed;

import java.util.concurrent.Executor;

/**
 * Mode 0 runs tasks on the app's IO executor; any other mode runs them on the calling thread.
 */
public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                AppComponent appComponent = AppComponent.get();
                appComponent.executors.io.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
