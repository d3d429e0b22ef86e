package unnamed;

/**
 * DispatchExecutor's mode 0, moved here unchanged: it hands the task to the IO executor of a
 * library's AppComponent, which no present class or served library defines; the only caller
 * (LocaleSetupTask) builds mode 1. This file stays on left-out.txt.
 */
final class DispatchExecutorCopies {
    static final class DispatchExecutor {
    public final int mode;

    DispatchExecutor(int i) {
        this.mode = i;
    }

    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                AppComponent appComponent = AppComponent.get();
                appComponent.executors.io.execute(runnable);
                return;
        }
    }
    }
}
