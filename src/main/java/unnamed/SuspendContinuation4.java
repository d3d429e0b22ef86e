/*
 * Holds the saved values and state label for resuming SuspendOperations.perform.
 */
package unnamed;

public final class SuspendContinuation4 extends Continuation2 {
    Object savedValue0;
    Object savedValue1;
    Object result;
    int stateLabel;

    public SuspendContinuation4(Continuation3<? super SuspendContinuation4> continuation3) {
        super(continuation3);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of stateLabel before re-entering perform with this continuation.
        this.stateLabel |= Integer.MIN_VALUE;
        return SuspendOperations.perform(null, null, this);
    }
}
