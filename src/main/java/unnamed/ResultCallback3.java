package unnamed;

/**
 * Adds hooks to resolve, apply and clear state on Continuation3.
 */
public interface ResultCallback3 extends Continuation3 {
    ViewState resolveState(Object state, ResponseInfo info);

    void applyState(Object state, ResponseInfo info);

    void clearState(Object state);

    /**
     * The answer of the work this callback waits for (the marketplace purchase sync hands its
     * reply, or null when no request was made or it failed).
     */
    void onResult(Object result);
}
