/*
 * Continuation object for ad2.A. invokeSuspend records the result it is given, sets the top bit of
 * label, and calls ad2.A(null, this) with itself.
 */
package unnamed;

public final class SuspendStateMachine extends am0 {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public SuspendStateMachine(zl0<? super SuspendStateMachine> completion) {
        super((zl0) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ad2.A(null, this);
    }
}
