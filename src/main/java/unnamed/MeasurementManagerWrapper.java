package unnamed;

import android.adservices.measurement.MeasurementManager;

/**
 * Adds no behaviour; all work is done by MeasurementManagerBase.
 */
public final class MeasurementManagerWrapper extends MeasurementManagerBase {
    public MeasurementManagerWrapper(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
