/*
 * Completion handler that copies how a job ended onto the ResolvableFuture held by a
 * CallbackFuture. A null throwable means normal completion and requires the future to be done
 * already, else it throws. A CancellationException cancels the future, and any other failure
 * becomes the future's exception.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.concurrent.futures.ResolvableFuture;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelPropagationCallback extends Lambda implements Function1 {
    final CallbackFuture callbackFuture;

    public CancelPropagationCallback(CallbackFuture callbackFuture) {
        super(1);
        this.callbackFuture = callbackFuture;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        if (throwable == null) {
            if (!this.callbackFuture.future.isDone()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return;
        }
        if (throwable instanceof CancellationException) {
            callbackFuture.future.cancel(true);
            return;
        }
        ResolvableFuture settableFuture = callbackFuture.future;
        // Only one level is unwrapped: if the failure has a cause, the cause is set instead of the
        // wrapper.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            throwable = cause;
        }
        settableFuture.setException(throwable);
    }
}
