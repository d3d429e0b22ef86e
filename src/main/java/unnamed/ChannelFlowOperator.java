/*
 * Turns an upstream Flow into a channel-backed flow, with a fast path that avoids the channel.
 * produceImpl collects the upstream into the producer scope through a SuspendingProducerCollector.
 * When capacity is -3, collect merges contexts and takes one of two shortcuts. If the merged
 * context equals the collector's, it collects the upstream directly. If only the interceptor
 * matches, it collects undispatched in the new context. Otherwise it defers to the base
 * ChannelFlow. Every path returns COROUTINE_SUSPENDED when the inner call suspended and Unit
 * otherwise.
 */
package unnamed;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFlowOperator extends ChannelFlow {
    public final Flow flow;

    public ChannelFlowOperator(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.flow = flow;
    }

    @Override
    public final Object produceImpl(final ProducerScope scope, final Continuation4 completion) {
        SuspendingProducerCollector collector = new SuspendingProducerCollector(scope);

        // Requires this instance to be a DrawableLayer, since the upstream is read from that
        // type's flow field; each item is sent into the producer scope.
        Object flowc = ((DrawableLayer) this).flow.collect(collector, (ContinuationBase) completion);
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit notSus = Unit.INSTANCE;

        // Any result other than COROUTINE_SUSPENDED becomes Unit, so the check below passes only
        // the suspension marker through.
        if (flowc != result) {
            flowc = notSus;
        }
        if (flowc == result) {
            return flowc;
        }
        return notSus;
    }


    @Override
    public final Object collect(final ValueEmitter values, final ContinuationBase cont) {
        // Only capacity -3 takes the fast paths; any other capacity goes straight to the base
        // collect.
        if (capacity == -3) {
            final CoroutineContext fastPathContext = cont.getContext();
            final Boolean falseboolean = false;
            final FoldOperation zt = new FoldOperation(2);
            final CoroutineContext outputFastPathContext = context;
            // The fold over the operator's context, starting from false, chooses between
            // combineContexts and a plain plus onto the collector's context.
            CoroutineContext newContext = (Boolean) outputFastPathContext.fold(falseboolean, zt) ? ContextUtils.combineContexts(fastPathContext, outputFastPathContext, false) : fastPathContext.plus(outputFastPathContext);
            // Same context as the collector: collect the upstream flow directly
            if (Preconditions.areEqual(newContext, fastPathContext)) {
                Object flowc = ((DrawableLayer) this).flow.collect(values, cont);
                final CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit notSus = Unit.INSTANCE;
                if (flowc != result) {
                    flowc = notSus;
                }
                if (flowc == result) {
                    return flowc;
                }
                return notSus;
            }
            // Different contexts with the same interceptor can be switched without dispatching to
            // another thread.
            final Logger3 contextInterceptor = Logger3.KEY;
            // Same interceptor: collect in the new context without dispatching
            if (Preconditions.areEqual(newContext.get(contextInterceptor), fastPathContext.get(contextInterceptor))) {
                final CoroutineContext collectContext = cont.getContext();
                // A SuspendingProducerCollector is passed as is; any other collector is wrapped
                // together with the collector's current context.
                final ValueEmitter wrappedValues = !(values instanceof SuspendingProducerCollector) ? new FlowCollectorWrapper(values, collectContext) : values;
                // Runs UndispatchedCollectBlock in newContext, passing that context's thread
                // context elements.
                final Object emitResult =  kotlinx.coroutines.flow.internal.ChannelFlowKt.withContextUndispatched(newContext, wrappedValues, AssetUtil.threadContextElements(newContext), new UndispatchedCollectBlock(this, null), cont);
                if (emitResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emitResult;
                }
                return Unit.INSTANCE;
            }
        }
        // Reached when capacity is not -3, or when the interceptor differs and a real dispatch
        // through the channel is needed.
        Object collected  = super.collect(values, cont);
        if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collected;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        // Prints as the upstream, an arrow, then the base description.
        return ((DrawableLayer) this).flow + " -> " + super.toString();
    }
}
