/*
 * A Kotlin no-argument function that, when invoked, posts a DispatchRunnable holding the request
 * and the exception holder to the request's executor, then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExceptionDispatchTask extends Lambda implements Function0 {
    final SignInRequest signInRequest;
    final ValueHolder2 exception;

    public ExceptionDispatchTask(SignInRequest request, ValueHolder2 exception) {
        super(0);
        this.signInRequest = request;
        this.exception = exception;
    }

    @Override
    public Object invoke() {
        runOnExecutor();
        return UnitValue.INSTANCE;
    }

    public final void runOnExecutor() {
        // When the runnable actually runs depends on the executor, not on invoke.
        signInRequest.getExecutor().execute(new DispatchRunnable(15, signInRequest, exception));
    }
}
