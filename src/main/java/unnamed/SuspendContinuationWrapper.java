/*
 * Continuation object whose fields carry state between re-entries of SuspendCallHost.execute.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuationWrapper extends ContinuationBase {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final SuspendCallHost this$0;

    public SuspendContinuationWrapper(SuspendCallHost suspendCallHost, Continuation<? super SuspendContinuationWrapper> continuation) {
        super((Continuation) continuation);
        this.this$0 = suspendCallHost;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result, sets the top bit of label, and re-enters execute with this object as
        // the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
