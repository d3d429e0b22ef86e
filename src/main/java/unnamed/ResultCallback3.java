package unnamed;

/**
 * Adds hooks to resolve, apply and clear state on Continuation3.
 */
public interface ResultCallback3 extends Continuation3 {
    ViewState resolveState(Object state, ResponseInfo info);

    void applyState(Object state, ResponseInfo info);

    void clearState(Object state);
}
