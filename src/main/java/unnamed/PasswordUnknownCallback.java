/*
 * A Kotlin Function0 that reports an unknown sign-in error by posting a DeferredRunnable2 to the
 * sign-in target's executor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.Executor;
import kotlin.Unit;

public final class PasswordUnknownCallback extends Lambda implements Function0 {
    final SignInTarget signInTarget;
    final UnknownError error;

    public PasswordUnknownCallback(SignInTarget signInTarget, UnknownError error) {
        super(0);
        this.signInTarget = signInTarget;
        this.error = error;
    }

    @Override
    public Object invoke() {
        invokeExecutor();
        return Unit.INSTANCE;
    }

    public final void invokeExecutor() {
        Executor executor = this.signInTarget.getExecutor();
        // The runnable is only queued, so invoke returns Unit before it runs, on whatever thread
        // the target's executor uses; 20 is passed with the target and error.
        executor.execute(new DeferredRunnable2(20, this.signInTarget, this.error));
    }
}
