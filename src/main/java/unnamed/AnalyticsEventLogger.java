/*
 * Passes events to an AppMeasurementSdk only after EventValidator accepts their origin, bundle and
 * name. It also keeps one relay object per origin in a concurrent map when a listener registers.
 * Only the origins "fiam" and "clx" produce a relay, and any other registration yields null.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsEventLogger implements EventConnector {
	public static volatile AnalyticsEventLogger instance;
	public final AppMeasurementSdk sdk;
	public final ConcurrentHashMap handlers;

	public AnalyticsEventLogger(AppMeasurementSdk appMeasurementSdk) {
		Preconditions.checkNotNull(appMeasurementSdk);
		this.sdk = appMeasurementSdk;
		this.handlers = new ConcurrentHashMap<>();
	}

	@Override // unnamed.EventConnector
	public final void sendEvent(String origin, String name, Bundle bundle) {
		// An invalid origin, bundle or event drops the event silently, so nothing is logged or
		// thrown.
		if (EventValidator.isValidOrigin(origin)) {
			if (EventValidator.isValidBundle(bundle, name) && EventValidator.isValidEvent(bundle, origin, name)) {
				// Only origin "clx" with event "_ae" gets "_r" set to 1, and this writes into the
				// caller's own bundle before logging.
				if ("clx".equals(origin) && "_ae".equals(name)) {
					bundle.putLong("_r", 1L);
				}
				this.sdk.logEvent(origin, name, bundle);
			}
		}
	}

	@Override // unnamed.EventConnector
	public final ModeHelper registerListener(String str, ProgressBarHelper progressBarHelper) {
		Preconditions.checkNotNull(progressBarHelper);
		boolean isOriginSafe = EventValidator.isValidOrigin(str);
		if (!isOriginSafe) {
			return null;
		}
		boolean isEmpty = str.isEmpty();
		ConcurrentHashMap concurrentHashMap = this.handlers;
		// A second registration for an origin that already holds a non-null relay is refused with
		// null; an empty origin skips this check.
		if (!isEmpty && concurrentHashMap.containsKey(str) && concurrentHashMap.get(str) != null) {
			return null;
		}
		Object eventEmitter = null;
		boolean isFiam = "fiam".equals(str);
		AppMeasurementSdk appMeasurementSdk = this.sdk;
		if (isFiam) {
			eventEmitter = new MeasurementEventRelay(appMeasurementSdk, progressBarHelper);
		} else {
			if ("clx".equals(str)) {
				eventEmitter = new AnalyticsListenerRegistrar(appMeasurementSdk, progressBarHelper);
			}
		}
		// Origins other than "fiam" and "clx" arrive here with no relay, so nothing is stored.
		if (eventEmitter == null) {
			return null;
		} else {
			concurrentHashMap.put(str, eventEmitter);
			return new ModeHelper(16);
		}
	}
}
