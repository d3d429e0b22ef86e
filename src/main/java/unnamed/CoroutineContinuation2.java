/*
 * Continuation state for a suspending call into AnalyticsHelper.invokeWithContinuation, holding
 * the resumed result, a state label and one saved value.
 */
package unnamed;

public final class CoroutineContinuation2 extends ContinuationBase {
    Object result;
    int label;
    Object L$0;

    public CoroutineContinuation2(Continuation4<? super CoroutineContinuation2> continuation) {
        super((Continuation4) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this continuation as resumed before the method is re-entered
        // with itself.
        this.label |= Integer.MIN_VALUE;
        return AnalyticsHelper.invokeWithContinuation(null, null, null, this);
    }
}
