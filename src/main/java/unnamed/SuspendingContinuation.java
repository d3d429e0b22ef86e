/*
 * Resumes a suspended call: invokeSuspend stores the result, sets the top bit of label, then calls
 * DimensionUtils2.runSuspend with itself and returns what that call returns.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public SuspendingContinuation(Continuation4<? super SuspendingContinuation> completion) {
        super((Continuation4) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits, so a label of 1 becomes 0x80000001, a
        // negative int.
        this.label |= Integer.MIN_VALUE;
        return DimensionUtils2.runSuspend(null, this);
    }
}
