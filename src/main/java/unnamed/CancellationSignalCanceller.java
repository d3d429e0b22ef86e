/*
 * A one-argument Kotlin function that cancels the stored CancellationSignal whatever Throwable it
 * is given, and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.os.CancellationSignal;

public final class CancellationSignalCanceller extends Lambda implements Function1 {
    final CancellationSignal canceller;

    public CancellationSignalCanceller(CancellationSignal s) {
        super(1);
        this.canceller = s;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so a non-Throwable throws ClassCastException. A null
        // passes, and the value is never used.
        invoke((Throwable) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Throwable ex) {
        this.canceller.cancel();
    }
}
