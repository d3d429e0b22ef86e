package unnamed;

/**
 * Runs the wrapped action and turns any Throwable into a reported error, so the caller's thread
 * keeps running.
 */
public final class SafeInvokeWrapper extends LambdaBase implements Action {
    public final Action action;

    public SafeInvokeWrapper(Action action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        try {
            this.action.invoke();
        } catch (Throwable th) {
            // The message names the current thread to show where the failure happened.
            ErrorHandler.handle(new ExceptionThrower2(new Exception("Exception catch in '" + Thread.currentThread().getName() + "' thread", th)));
        }
        return kk4.a;
    }
}
