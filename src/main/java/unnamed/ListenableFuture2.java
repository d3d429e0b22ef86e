/*
 * Completes an AbstractFuture once, in one of three ways: with a plain value, with a Throwable, or
 * with another ListenableFuture whose outcome is copied over. Each way swaps this.value away from
 * null by compare-and-set through ATOMIC_HELPER, so only the first completion succeeds and later
 * calls return false. Direct completions then run postComplete.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ListenableFuture2 extends AbstractFuture {
    public final boolean set( Object obj) {
        // A null value field means "not yet complete", so a null result is boxed as NULL_VALUE.
        Object box = (obj == null) ? NULL_VALUE : obj;
        if (AbstractFuture.ATOMIC_HELPER.casValue( this,  null, box)) {
            AbstractFuture.postComplete( this);
            return true;
        }
        return false;
    }

    public final boolean setException( Throwable e) {
        FailedResult2 fail = new FailedResult2(e);
        if (AbstractFuture.ATOMIC_HELPER.casValue( this,  null, fail)) {
            AbstractFuture.postComplete( this);
            return true;
        }
        return false;
    }

    public final boolean setFuture( ListenableFuture fu) {
        // getClass() throws NullPointerException on a null fu before any state changes.
        fu.getClass();
        Object oldValue = this.value;
        if (oldValue == null) {
            if (fu.isDone()) {
                Object obj = AbstractFuture.getFutureValue(fu);
                if (AbstractFuture.ATOMIC_HELPER.casValue( this,  null, obj)) {
                    AbstractFuture.postComplete( this);
                    return true;
                }
                return false;
            }
            // While fu is still running, value holds this listener as a pending marker.
            SetFutureListener setFuture = new SetFutureListener( this, fu);
            if (AbstractFuture.ATOMIC_HELPER.casValue( this,  null, setFuture)) {
                try {
                    fu.addListener(setFuture, DirectExecutor.INSTANCE);
                } catch ( Throwable t) {
                    FailedResult2 boxed;
                    try {
                        boxed = new FailedResult2(t);
                    } catch ( Throwable e) {
                        // If building the failure object itself throws, the shared FAILURE
                        // instance is used instead.
                        boxed = FailedResult2.FAILURE;
                    }
                    AbstractFuture.ATOMIC_HELPER.casValue( this,  setFuture, boxed);
                }
                return true;
            }
            // The CAS was lost to another completion, so the value is reread to check for
            // cancellation.
            oldValue = this.value;
        }
        // A cancelled future passes the cancel on to fu, keeping the same interrupt flag.
        if (oldValue instanceof CancelledMarker) {
            fu.cancel(((CancelledMarker) oldValue).wasInterrupted);
        }
        return false;
    }
}
