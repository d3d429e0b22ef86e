package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor that runs each task at once on the calling thread (kind 1, for continuations that
 * only hand a result on). A media loader's executor also carries what to call when it is released
 * (releaseCallback, given target).
 */
public final class TaskExecutor implements Executor {
    public final int kind;
    /** Handed to releaseCallback when the loader is released. */
    public Object target;
    /** A Consumer2 called with target on release; may be null. */
    public Object releaseCallback;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
