/*
 * Holds what a flow transform step needs: the transform function, a deferred store, typed options
 * and the caller's coroutine context, all fixed at construction.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FlowCollector {
    public final Function2 transform;
    public final Deferred store;
    public final TypedHolder options;
    public final CoroutineContext callerContext;

    public FlowCollector(Function2 function2, Deferred next, TypedHolder options, CoroutineContext callerContext) {
        Preconditions2.checkNotNull(function2, "transform");
        Preconditions2.checkNotNull(callerContext, "callerContext");
        this.transform = function2;
        this.store = next;
        this.options = options;
        this.callerContext = callerContext;
    }
}
