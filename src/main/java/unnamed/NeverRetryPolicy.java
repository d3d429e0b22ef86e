/*
 * AsyncRequest variant that reports every throwable as not retryable.
 */
package unnamed;

public final class NeverRetryPolicy extends AsyncRequest {

    @Override
    public final boolean isRetryable(Throwable th) {
        return false;
    }
}
