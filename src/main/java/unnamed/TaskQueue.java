/*
 * Holds a closed flag, a lock object and an empty task list, and the constructor hands the
 * executor to NullChecks.checkParameter.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskQueue {

    public boolean closed;
    public final Object lock;

    public final ArrayList task;

    public TaskQueue(java.util.concurrent.Executor executor2, kotlin.jvm.functions.Function0 dispatchOptions) {
        NullChecks.checkParameter(executor2, "executor");
        this.lock = new Object();
        this.task = new ArrayList<>();
    }
}
