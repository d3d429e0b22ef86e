/*
 * Resumption state for SuspendLoader.load: its fields keep saved values, a label and the last
 * result between calls.
 */
package unnamed;

public final class LoadContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final SuspendLoader this$0;

    public LoadContinuation(SuspendLoader loader, Continuation3<? super LoadContinuation> continuation) {
        super((Continuation3) continuation);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value, sets the top bit of label, and re-enters load with this same
        // object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
