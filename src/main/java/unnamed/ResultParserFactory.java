/*
 * A stateless two-argument function, shared as INSTANCE. It checks that the callback is not null,
 * then hands the CancellationSignal and the callback to SignInHelper.invokeCallback, and returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.os.CancellationSignal;

public final class ResultParserFactory extends Lambda implements Callback2 {
    public static final ResultParserFactory INSTANCE;

    public ResultParserFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Arguments of the wrong type throw ClassCastException here, before any check runs.
        invoke((CancellationSignal) o, (Callback0) o1);
        return UnitValue.INSTANCE;
    }

    public final void invoke(CancellationSignal signal, Callback0 f) {
        // A null callback fails here under the name f. The signal itself is not checked.
        Preconditions.checkNotNull(f, "f");
        int helperMarker = SignInHelper.initMarker;
        int targetMarker = SignInTarget.initMarker;
        SignInHelper.invokeCallback(signal, f);
    }

    static {
        INSTANCE = new ResultParserFactory();
    }

}
