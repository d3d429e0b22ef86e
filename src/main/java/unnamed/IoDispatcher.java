/*
 * Shared dispatcher that passes each block, whatever the context, to the default executor's
 * scheduler with the flag true.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        ExecutorContext.DEFAULT.scheduler.dispatch(block, true);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int i) {
        wa5.k(i);
        // A limit at or above the pool's maximum size cannot narrow anything, so the same
        // dispatcher is returned.
        if (i >= SchedulerConfig.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
