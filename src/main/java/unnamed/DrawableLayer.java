/*
 * A channel-flow operator over an upstream flow. copyFused rebuilds the same type around the same
 * upstream with the new context, capacity and overflow policy.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DrawableLayer extends ChannelFlowOperator {
    public DrawableLayer(Flow flow, CoroutineContext coroutineContext, int i, OverflowPolicy overflow) {
        super(flow, coroutineContext, i, overflow);
    }

    @Override
    public final ChannelFlow copyFused(CoroutineContext coroutineContext, int i, OverflowPolicy overflow) {
        return new DrawableLayer(this.flow, coroutineContext, i, overflow);
    }
}
