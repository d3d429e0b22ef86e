package unnamed;

import android.adservices.measurement.MeasurementManager;

/**
 * Thin wrapper that passes the platform MeasurementManager to the base class.
 */
public final class MeasurementManagerCompat extends BaseMeasurementManager {
    public MeasurementManagerCompat(MeasurementManager manager) {
        super(manager);
    }
}
