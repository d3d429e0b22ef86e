/*
 * Holds one buffer that a producer side and a consumer side share, guarded by a single
 * ReentrantLock whose notEmpty condition either side can wait or signal on. The closed and
 * finished flags carry end-of-stream state, and both sides receive this object when they are
 * constructed.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SyncBuffer {
    public final Condition notEmpty;
    public final Buffer2 items = new Buffer2();
    public boolean closed;
    public boolean finished;
    public final ReentrantLock lock = new ReentrantLock();
    public final TimeoutSink producer;
    public final OkioSource consumer;

    public SyncBuffer() {
        Condition condition = this.lock.newCondition();
        Preconditions2.checkExpressionValueIsNotNull(condition, "lock.newCondition()");
        this.notEmpty = condition;
        // notEmpty is assigned before the two endpoints are built, so both endpoints always see it
        // set.
        this.producer = new TimeoutSink(this);
        this.consumer = new OkioSource(this);
    }

}
