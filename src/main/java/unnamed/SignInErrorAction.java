/*
 * Deferred callback that, when invoked, hands the sign-in request and its error to the request's
 * executor as a DispatchedRunnable. It then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.Executor;
import kotlin.Unit;

public final class SignInErrorAction extends Lambda implements Function0 {
    final SignInRequest signInRequest;
    final RequestError error;

    public SignInErrorAction(final SignInRequest signInRequest, final RequestError error) {
        super(0);
        this.signInRequest = signInRequest;
        this.error = error;
    }

    @Override
    public Object invoke() {
        // The work is only queued here, and the runnable runs on whatever thread the request's
        // executor provides.
        this.executeDeferred();
        return Unit.INSTANCE;
    }

    public final void executeDeferred() {
        final Executor executor = this.signInRequest.getExecutor();
        final RequestError error = this.error;
        executor.execute(new DispatchedRunnable(16, this.signInRequest, error));
    }
}
