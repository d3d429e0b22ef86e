/*
 * A one-argument Kotlin lambda: when invoked, it gets the platform MeasurementManager for the
 * captured context and returns it wrapped in a MeasurementManagerWrapper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextToMeasurementManager extends Lambda implements Function1 {
    final Context $context;

    public ContextToMeasurementManager(Context context) {
        super(1);
        this.$context = context;
    }

    /**
     * The generic Function1 entry casts its argument to Context and hands it to the typed invoke.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((Context) o);
    }

    /**
     * The argument is only checked for null; the manager comes from the captured $context.
     */
    public final MeasurementManagerWrapper invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this.$context;
        Intrinsics.checkNotNullParameter(context, "context");
        MeasurementManager manager = MeasurementManager.get(context);
        Intrinsics.checkNotNullExpressionValue(manager, "get(context)");
        return new MeasurementManagerWrapper(manager);
    }
}
