/*
 * Hands the platform MeasurementManager to the shared androidx implementation, which does all the
 * work.
 */
package unnamed;

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManagerImplCommon;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerCompat extends MeasurementManagerImplCommon {
    public MeasurementManagerCompat(MeasurementManager manager) {
        super(manager);
    }
}
