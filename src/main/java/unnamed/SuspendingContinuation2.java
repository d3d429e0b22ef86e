/*
 * Saved-state continuation that re-enters CounterHolder.execute when it is resumed, keeping three
 * saved locals, the label and the last result between suspensions.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final CounterHolder this$0;

    public SuspendingContinuation2(CounterHolder suspendCallback, Continuation4<? super SuspendingContinuation2> continuation) {
        super((Continuation4) continuation);
        this$0 = suspendCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label lets execute recognise this object as a resumed call
        // rather than a fresh one, while the lower bits still hold the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this$0.execute(null, this);
    }
}
