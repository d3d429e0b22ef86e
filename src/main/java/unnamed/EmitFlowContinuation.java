/*
 * Resumption point for a suspended emit call on UnwrappingCollector, keeping the result, a state
 * label and a spilled value between suspensions.
 */
package unnamed;

public final class EmitFlowContinuation extends ContinuationBase {
    Object result;
    int label;
    final UnwrappingCollector collector;
    Object spilledValue;

    public EmitFlowContinuation(UnwrappingCollector unwrappingCollector, Continuation3 interceptedContinuation) {
        super(interceptedContinuation);
        this.collector = unwrappingCollector;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resumption before emit is re-entered with this
        // object.
        this.label |= 0x80000000;
        return collector.emit(null, this);
    }
}
