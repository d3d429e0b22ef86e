/*
 * Sends every block to this dispatcher's TaskQueue and ignores the coroutine context. queue must
 * be assigned before the first dispatch.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlin.coroutines.CoroutineContext;

public abstract class SerialDispatcher extends BaseDispatcher {
    public TaskQueue queue;

    @Override // unnamed.BaseDispatcher
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        TaskQueue taskQueue = this.queue;
        AtomicLongFieldUpdater atomicLongFieldUpdater = TaskQueue.stateUpdater;
        taskQueue.enqueue(runnable, false);
    }
}
