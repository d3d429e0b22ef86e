/*
 * Resolvable future that also acts as a ScheduledFuture by taking its delay and ordering from a
 * delegate. The delegate is what scheduler.a returns for a DismissListener2 built around this
 * future. Cancelling this future cancels the delegate, passing the a flag of a g3 held in field a,
 * or false otherwise.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledCallbackFuture extends AbstractResolvableFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledCallbackFuture(b21 scheduler) {
        this.delegate = scheduler.a(new DismissListener2(this, 19));
    }

    @Override
    public final void onCancel() {
        Future future = this.delegate;
        Object obj = this.a;
        future.cancel(obj instanceof g3 ? ((g3) obj).a : false);
    }

    @Override
    public final int compareTo(Object obj) {
        return this.delegate.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return this.delegate.getDelay(unit);
    }
}
