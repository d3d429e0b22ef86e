/*
 * Runs a Callable once and rejects a null result. call() returns the value directly, while
 * subscribeActual delivers it to a single observer through a ScalarDisposable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSingle extends Checks implements Callable {
    public final Callable callable;

    public CallableSingle(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object call() throws Exception {
        Object call = this.callable.call();
        java.util.Objects.requireNonNull(call, "The callable returned a null value");
        return call;
    }

    @Override
    public final void subscribeActual(ResultObserver observer) {
        // The observer receives the disposable before the callable runs, so it can cancel and skip
        // the work.
        ScalarDisposable disposable = new ScalarDisposable(observer);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        Object call;
        try {
            call = this.callable.call();
            java.util.Objects.requireNonNull(call, "Callable returned null");
        } catch (Throwable th) {
            Logger2.throwIfFatal(th);
            // Once disposed, the observer no longer gets the error; it goes to
            // AppInfoUtils.onError instead.
            if (disposable.isDisposed()) {
                AppInfoUtils.onError(th);
            } else {
                observer.onError(th);
            }
            return;
        }
        disposable.complete(call);
    }
}
