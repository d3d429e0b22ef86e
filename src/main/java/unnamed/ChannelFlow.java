/*
 * Holds the coroutine context, buffer capacity and overflow strategy for a channel-backed flow,
 * and leaves producing values to subclasses through produceImpl. createChild merges new settings
 * into the current ones and, only when something changes, asks the subclass for a copy through
 * copyFused. collect runs a ChannelFlowCollector inside AnalyticsHelper.flowScope. toString prints
 * only the settings that differ from their defaults.
 */
package unnamed;

import kotlinx.coroutines.channels.ProducerScope;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.InlineMarker;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFlow<T> implements ChildFactory{
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /**
     * Implemented by subclasses to send the flow's values into the given producer scope.
     */
    public abstract Object produceImpl(ProducerScope scope, Continuation4 continuation);

    public abstract ChannelFlow copyFused(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    /**
     * When the requested strategy is SUSPEND, the current strategy is kept and the capacities are
     * merged: a side holding -3 takes the other side's value, then a side holding -2 does the
     * same, and otherwise the two are added. Any other requested strategy replaces both the
     * strategy and the capacity outright.
     */
    @Override // unnamed.ChildFactory
    public InlineMarker createChild(CoroutineContext additionalContext, int updatedCapacity, BufferOverflow updatedOverflowStrategy) {
        int defaultCapacity;
        CoroutineContext preservedContext = this.context;
        CoroutineContext combinedContext = additionalContext.plus((CoroutineContext) preservedContext);
        BufferOverflow finalOverflowStrategy = BufferOverflow.SUSPEND;
        BufferOverflow preservedOverflowStrategy = this.onBufferOverflow;
        int preservedCapacity = this.capacity;
        if (updatedOverflowStrategy == finalOverflowStrategy) {
            if (preservedCapacity == -3) {
                finalOverflowStrategy = preservedOverflowStrategy;
                defaultCapacity = updatedCapacity;
            } else if (updatedCapacity == -3) {
                finalOverflowStrategy = preservedOverflowStrategy;
                defaultCapacity = preservedCapacity;
            } else if (preservedCapacity == -2) {
                finalOverflowStrategy = preservedOverflowStrategy;
                defaultCapacity = updatedCapacity;
            } else if (updatedCapacity == -2) {
                finalOverflowStrategy = preservedOverflowStrategy;
                defaultCapacity = preservedCapacity;
            } else {
                // Capacities 4 and 6 give 10, but Integer.MAX_VALUE plus 1 wraps to a negative
                // number, so a negative sum is clamped to Integer.MAX_VALUE.
                defaultCapacity = preservedCapacity + updatedCapacity;
                if (defaultCapacity < 0) {
                    defaultCapacity = Integer.MAX_VALUE;
                }
                finalOverflowStrategy = preservedOverflowStrategy;
            }
        } else {
            finalOverflowStrategy = updatedOverflowStrategy;
            defaultCapacity = updatedCapacity;
        }
        // Returning this when the context, capacity and strategy all match avoids building an
        // identical copy.
        return ((Preconditions.areEqual(combinedContext, preservedContext) && defaultCapacity == preservedCapacity && finalOverflowStrategy == preservedOverflowStrategy) ? this : copyFused(combinedContext, defaultCapacity, finalOverflowStrategy));
    }

    @Override
    public Object collect(ValueEmitter vp, ContinuationBase wbVar) {
        // A COROUTINE_SUSPENDED result is passed up so the caller suspends; any other result means
        // collection finished and becomes Unit.
        Object v = AnalyticsHelper.flowScope(new ChannelFlowCollector(vp, this, null), wbVar);
        return v == CoroutineSingletons.COROUTINE_SUSPENDED ? v : Unit.INSTANCE;
    }

    /**
     * Only non-default settings are listed, so a flow that differs only in capacity 4 prints as
     * its class name followed by "[capacity=4]".
     */
    public String toString() {
        ArrayList arrayList = new ArrayList(4);
        EmptyContext vk = EmptyContext.INSTANCE;
        CoroutineContext coroutineContext = this.context;
        if (coroutineContext != vk) {
            arrayList.add("context=" + coroutineContext);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        BufferOverflow qjVar = BufferOverflow.SUSPEND;
        BufferOverflow qjVar2 = this.onBufferOverflow;
        if (qjVar2 != qjVar) {
            arrayList.add("onBufferOverflow=" + qjVar2);
        }
        return StringBuilderUtils.appendAndBuild(new StringBuilder().append(getClass().getSimpleName()).append('['), CollectionExtensions.joinToString(arrayList, ", ", null, null, null, 62), ']');
    }
}
