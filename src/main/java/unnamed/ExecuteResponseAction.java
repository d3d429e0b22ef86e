package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.Executor;

/**
 * Wraps a response hand-off as a no-argument action. invoke returns Unit.INSTANCE after scheduling,
 * without waiting for the work.
 */
public final class ExecuteResponseAction extends Lambda implements Function0 {
    final ExecutorHolder holder;
    final SearchResponseCallback response;

    public ExecuteResponseAction(ExecutorHolder holder, SearchResponseCallback response) {
        super(0);
        this.holder = holder;
        this.response = response;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        Executor executor = this.holder.getExecutor();
        ExecutorHolder holder = this.holder;
        SearchResponseCallback response = this.response;
        // The runnable runs on the holder's executor, not on the calling thread.
        executor.execute(new MultiTaskRunnable(26, holder, response));
    }
}
