/*
 * Runs one of three cancel actions, chosen by kind, when an error arrives, and names that action
 * in toString.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.concurrent.ScheduledFuture;

public final class CancelHandler implements ErrorCallback3 {
    /**
     * 0 treats target as a ScheduledFuture, 1 as a Callback4 and any other value as a Disposable.
     * A target of the wrong type fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CancelHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.ErrorCallback3
    public final void onError(Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            case 1:
                ((Function1) obj).invoke(th);
                return;
            default:
                ((Disposable) obj).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) obj) + ']';
            case 1:
                // Shows the callback's class and this handler's hex address, not the callback's
                // own toString.
                return "CancelHandler.UserSupplied[" + ((Function1) obj).getClass().getSimpleName() + '@' + AppInfoUtils.getHexAddress(this) + ']';
            default:
                return "DisposeOnCancel[" + ((Disposable) obj) + ']';
        }
    }
}
