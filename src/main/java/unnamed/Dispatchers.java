/*
 * Singleton executor and dispatcher named Dispatchers.IO. All dispatches and executes are
 * forwarded to one worker taken from WorkerPool with a parallelism limit. The limit is read once
 * in the static initializer from the system property kotlinx.coroutines.io.parallelism. Closing it
 * is refused with an exception.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;

public final class Dispatchers extends ExecutorBackedDispatcher implements Executor {
    public static final Dispatchers INSTANCE = new Dispatchers();
    public static final BaseWorker dispatcher;

    static {
        WorkerPool base = WorkerPool.INSTANCE;
        // Without the property, the limit is the larger of 64 and the processor count, for example
        // 64 on 8 cores and 96 on 96 cores.
        int processorCount = CpuCount.processorCount;
        // at least 64 threads unless the system property says otherwise
        int parallelism = ImageUtils.readIntSystemProperty(64 >= processorCount ? 64 : processorCount, 12, "kotlinx.coroutines.io.parallelism");
        dispatcher = base.withParallelism(parallelism);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable block) {
        // Lets the object serve as a plain Executor: the block is dispatched with an empty
        // coroutine context.
        dispatch(EmptyContext.INSTANCE, block);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
