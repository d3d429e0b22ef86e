package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor under the delegate registry's sequential executor (DelegateRegistry.defaultExecutor):
 * kind 1 runs each task on a thread of its own, so the queued locale work never waits on the
 * caller's thread.
 */
public final class BaseExecutor implements Executor {
    public final int kind;

    public BaseExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        new Thread(command).start();
    }
}
