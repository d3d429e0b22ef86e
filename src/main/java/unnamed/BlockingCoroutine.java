/*
 * Coroutine bound to a thread that blocks on a BlockingEventLoop. On completion, if
 * Preconditions.areEqual finds the completing thread is not the blocked one, it unparks that
 * thread so it wakes; completing on that thread itself needs no wake-up.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlinx.coroutines.BlockingEventLoop;

public final class BlockingCoroutine extends ErrorHandlerBase {
    public final Thread blockedThread;
    public final BlockingEventLoop eventLoop;

    public BlockingCoroutine(CoroutineContextHolder coroutineContext, Thread thread, BlockingEventLoop eventLoop) {
        super(coroutineContext, true);
        this.blockedThread = thread;
        this.eventLoop = eventLoop;
    }

    @Override // unnamed.ErrorHandlerBase
    public final void afterCompletion(Object obj) {
        if (!Preconditions.areEqual(Thread.currentThread(), this.blockedThread)) {
            LockSupport.unpark(this.blockedThread);
        }
    }
}
