package unnamed;

import androidx.work.impl.StartStopToken;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;

/**
 * State one pending piece of work shares with the runnables that act on it: the start state, work
 * id and token DelayedTaskRunnable arms a timeout for, the sessions and result GuardedRunnable
 * delivers, and the completion source TaskCallback completes. Nothing in the tree shows how the work
 * itself runs or falls back, so executeTask, fallback and cancel only record that they were asked.
 */
public final class PendingTask {
    public int state;
    public boolean cancelled;
    public WorkGenerationalId workId;
    public Object context;
    public StartStopToken token;
    public final Callbacks callbacks = new Callbacks();
    public Object resource;
    public Object dataSource;
    public boolean loadedFromAlternateKey;
    public Object exception;
    public int pending;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();

    /** The registered sessions, as ExecutorKey entries. */
    public static final class Callbacks {
        public final ArrayList entries = new ArrayList();
    }

    public static void executeTask(PendingTask task) {
        task.state = 1;
    }

    public void fallback() {
        this.state = 0;
    }

    public void cancel() {
        this.cancelled = true;
    }

    /** One delivery fewer is outstanding. */
    public synchronized void decrementPending() {
        this.pending--;
    }
}
