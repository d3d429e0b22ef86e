/*
 * Extends RxJava's NewThreadWorker, whose thread comes from the given factory, adding a mutable
 * expirationTime that starts at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;

public final class TimedExecutor extends NewThreadWorker {

    public long expirationTime;

    public TimedExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
        this.expirationTime = 0L;
    }
}
