/*
 * Registers a listener on the measurement SDK as soon as it is built, passing itself to
 * RelayEventListener, and holds a callback plus a set for events already seen.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class MeasurementEventRelay {
    public final ProgressBarHelper callback;
    public final HashSet seenEvents;

    public MeasurementEventRelay(AppMeasurementSdk appMeasurementSdk,  ProgressBarHelper callback) {
        this.callback = callback;
        appMeasurementSdk.registerOnMeasurementEventListener(new RelayEventListener(this));
        this.seenEvents = new HashSet();
    }
}
