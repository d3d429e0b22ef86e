/*
 * A no-argument action that hands the queued request to RequestQueueOwner.process and returns Unit
 * when it finishes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExecuteRequestAction extends Lambda implements Function0 {
    public final RequestQueueOwner owner;
    public final QueuedRequest request;

    public ExecuteRequestAction(RequestQueueOwner owner, QueuedRequest request) {
        super(0);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        RequestQueueOwner owner = this.owner;
        QueuedRequest request = this.request;
        try {
            RequestQueueOwner.process(owner, request);
            return Unit.INSTANCE;
        } catch (OutOfMemoryError e) {
            return Unit.INSTANCE;
        }
    }
}
