/*
 * Resumption object for FilteredFlowCollector.emit: it stores the resumed result and a state
 * label, then calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    Object firstLocal;
    Object secondLocal;
    int label;
    final FilteredFlowCollector outer;
    Object result;

    public EmitContinuation(FilteredFlowCollector filteredFlowCollector, Continuation4 continuation) {
        super(continuation);
        this.outer = filteredFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before emit runs again with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
