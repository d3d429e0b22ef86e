/*
 * Dispatches each block by submitting it to dispatchQueue, which has to be set before the first
 * dispatch.
 */
package unnamed;

public abstract class CoroutineDispatchBase extends DispatcherBase {
    public WorkScheduler dispatchQueue;

    @Override
    public final void dispatch(TaskContext context, Runnable block) {
        WorkScheduler queue = this.dispatchQueue;
        queue.submit(block, false);
    }
}
