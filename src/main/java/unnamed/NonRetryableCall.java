/*
 * Coroutine job child whose handleException returns false for every cause, so it never handles
 * exceptions itself.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class NonRetryableCall extends JobChild {
    @Override
    public final boolean handleException(Throwable cause) {
        return false;
    }

    public NonRetryableCall(Continuation4 parent, CoroutineContext context) {
        super(parent, context);
    }
}
