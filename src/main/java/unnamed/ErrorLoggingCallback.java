package unnamed;

import kotlin.coroutines.CoroutineContext;

// Reports each error against its context and marks it as handled.
public class ErrorLoggingCallback extends ErrorHandlerBase {
    public ErrorLoggingCallback(CoroutineContext context, boolean debugMode) {
        super(context, debugMode);
    }

    @Override
    public final boolean handleError(Throwable exception) {
        Preconditions.logException(context, exception);
        return true;
    }
}
