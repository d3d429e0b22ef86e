/*
 * Adapts a producer channel into a value emitter: each emitted value is sent on the channel, and
 * any suspension passes through to the caller.
 */
package unnamed;

import kotlinx.coroutines.channels.ProducerScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCollector implements ValueEmitter {
    public final ChannelSender delegate;

    public SuspendingCollector(ProducerScope producerScope) {
        this.delegate = producerScope;
    }

    @Override
    public final Object emit(Object obj, ContinuationHandle continuation) {
        Object result = this.delegate.send(continuation, obj);
        // When send suspends, the marker must be returned so the caller suspends too; otherwise
        // emit finishes with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
