/*
 * Base for RxJava fused-queue disposables where subclasses supply clear, dispose, isEmpty, poll
 * and fusion negotiation. Both offer overloads always throw, so values can only be taken out
 * through poll. Extending AtomicInteger gives subclasses an atomic int to use as state.
 */
package unnamed;

import io.reactivex.rxjava3.operators.QueueDisposable;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractQueueDisposable extends AtomicInteger implements QueueDisposable {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public abstract void clear();

    @Override
    public abstract void dispose();

    public abstract boolean isDisposed();

    @Override
    public abstract boolean isEmpty();

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    public final boolean offer(Object value, Object second) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public abstract Object poll();

    @Override
    public abstract int requestFusion(int mode);
}
