/*
 * Stores the sink and, while being constructed, registers with the SDK a measurement event
 * listener built from this registrar.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsListenerRegistrar
{

    public final AnalyticsSink listener;

    public AnalyticsListenerRegistrar(AppMeasurementSdk delegate, AnalyticsSink listener)
    {
        this.listener = listener;
        delegate.registerOnMeasurementEventListener(new AnalyticsListenerImpl(this));
    }

}
