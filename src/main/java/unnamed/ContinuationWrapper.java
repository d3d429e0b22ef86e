/*
 * Continuation that passes results on to a wrapped continuation but reports its own CallerContext
 * instead of the wrapped one's.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation3, CallerFrame {
    public final Continuation3 continuation;
    public final CallerContext context;

    public ContinuationWrapper(Continuation3 continuation, CallerContext callerContext) {
        this.continuation = continuation;
        this.context = callerContext;
    }

    @Override // unnamed.CallerFrame
    public final CallerFrame getCallerFrame() {
        Continuation3 continuation3 = this.continuation;
        // The frame chain continues only through a wrapped continuation that is itself a
        // CallerFrame, and null ends it otherwise.
        if (continuation3 instanceof CallerFrame) {
            return (CallerFrame) continuation3;
        }
        return null;
    }

    @Override // unnamed.Continuation3
    public final CallerContext getContext() {
        return this.context;
    }

    @Override // unnamed.Continuation3
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
