package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TimedExecutor extends ThreadFactoryWorker {

    /**
     * Expiration time starts at 0, so a new instance counts as already expired until this is set.
     */
    public long expirationTime;

    public TimedExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
        this.expirationTime = 0L;
    }
}
