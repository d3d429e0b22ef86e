/*
 * Holds resume state for a suspending call. invokeSuspend stores the delivered result, sets
 * label's top bit while keeping its lower bits, and re-enters DimensionUtils2.runSuspend with this
 * object.
 */
package unnamed;

public final class SuspendStateMachine2 extends ContinuationBase {

    Object L$0;
    Object result;
    int label;

    public SuspendStateMachine2(Continuation4<? super SuspendStateMachine2> completion) {
        super((Continuation4) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DimensionUtils2.runSuspend(null, null, this);
    }
}
