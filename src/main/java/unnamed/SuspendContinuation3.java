/*
 * Holds state for one suspended call. On resume it stores the result, sets the top bit of label
 * and calls Preconditions2.execute again with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends am0 {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public SuspendContinuation3(zl0<? super SuspendContinuation3> continuation) {
        super((zl0) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Preconditions2.execute(null, this);
    }
}
