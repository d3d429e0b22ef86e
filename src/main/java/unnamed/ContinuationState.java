/*
 * Holds the state of a suspended call: L$0 and L$1 keep values across a suspension and label marks
 * where to resume. invokeSuspend stores the result, sets the top bit of label and calls
 * Preconditions.resume with this state.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public ContinuationState(Continuation4<? super ContinuationState> actual) {
        super((Continuation4) actual);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Preconditions.resume(null, null, this);
    }
}
