/*
 * Hands a platform MeasurementManager to the AndroidX privacy sandbox measurement base class,
 * which supplies all of the behaviour.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManagerImplCommon;

public final class MeasurementManagerWrapper extends MeasurementManagerImplCommon {
    public MeasurementManagerWrapper(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
