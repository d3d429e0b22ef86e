/*
 * Runs the wrapped Function0 and returns Unit. Any Throwable it throws is wrapped in an Exception
 * that names the current thread and is passed to ErrorHandler.handle instead of propagating.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SafeInvokeWrapper extends Lambda implements Function0 {
    public final Function0 action;

    public SafeInvokeWrapper(Function0 action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        try {
            this.action.invoke();
        } catch (Throwable th) {
            ErrorHandler.handle(new ExceptionThrower2(new Exception("Exception catch in '" + Thread.currentThread().getName() + "' thread", th)));
        }
        return Unit.INSTANCE;
    }
}
