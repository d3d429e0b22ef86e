package unnamed;

/**
 * ActivityContext.enqueue, moved here: a queued billing reconnect, answered as failed as no
 * service is bound; only the billing library copy JsonStringBuilder (left out) calls it, with a
 * MultiHandler reconnect listener. This file stays on left-out.txt.
 */
final class ActivityContextCopies {

    /** No service is bound here, so a reconnect request fails at once. */
    public final void enqueue(MultiHandler reconnectListener, int maxRetries) {
        reconnectListener.onReconnectFailed();
    }
}
