/*
 * Continuation that carries the suspended state of ResumableEmitter.emit; each resume stores the
 * result and re-enters emit with this same object.
 */
package unnamed;

public final class ResumableContinuation extends Continuation4 {
    int label;
    Object result;
    Object L$0;
    Object L$1;
    final ResumableEmitter this$0;

    public ResumableContinuation(ResumableEmitter resumableEmitter, Continuation3<? super ResumableContinuation> continuation) {
        super(continuation);
        this.this$0 = resumableEmitter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label and leaves its low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
