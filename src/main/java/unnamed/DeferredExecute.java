/*
 * A zero-argument Kotlin function: on each invoke it submits a new DispatchRunnable3, built from
 * the holder, to the holder's executor and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredExecute extends Lambda implements Function0 {
    final ExecutorHolder holder;

    public DeferredExecute(ExecutorHolder executorHolder) {
        super(0);
        this.holder = executorHolder;
    }

    @Override // unnamed.Function0
    public Object invoke() {
        dispatchTask();
        return Unit.INSTANCE;
    }

    public final void dispatchTask() {
        this.holder.getExecutor().execute(new DispatchRunnable3(this.holder, 23));
    }
}
