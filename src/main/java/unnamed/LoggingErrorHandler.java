/*
 * Coroutine base class that hands job failures to the exception handling of its context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class LoggingErrorHandler extends AbstractCoroutine {
    @Override
    public final boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
        // Returning true reports the exception as handled by this job.
        return true;
    }

    public LoggingErrorHandler(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, active);
    }
}
