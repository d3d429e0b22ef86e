/*
 * Holds the saved state of a suspended CoroutineOwner.execute call: two locals, a flag, the resume
 * label and the last result. Resuming re-enters execute with this same object.
 */
package unnamed;

public final class CoroutineContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final CoroutineOwner this$0;

    public CoroutineContinuation(final CoroutineOwner this$0, final Continuation3<? super CoroutineContinuation> continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= Integer.MIN_VALUE;
        return CoroutineOwner.execute(this.this$0, false, this);
    }
}
