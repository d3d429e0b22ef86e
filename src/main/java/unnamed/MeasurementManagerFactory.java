/*
 * A one-argument Kotlin function that builds a MeasurementManagerCompat around the platform
 * MeasurementManager for the context captured at construction. The argument passed to invoke is
 * only null-checked and not otherwise used.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;

public final class MeasurementManagerFactory extends Lambda implements Function1 {
    final Context context;

    public MeasurementManagerFactory(Context context) {
        super(1);
        this.context = context;
    }

    public final MeasurementManagerCompat invoke(Context it) {
        Preconditions.checkParameterNotNull(it, "it");
        Context context = this.context;
        Preconditions.checkParameterNotNull(context, "context");
        MeasurementManager measurementManager = MeasurementManager.get(context);
        Preconditions.checkValueNotNull(measurementManager, "get(context)");
        return new MeasurementManagerCompat(measurementManager);
    }

    /**
     * Generic bridge used through the Function1 interface; a non-Context argument fails with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((Context) o);
    }
}
