package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The crash hook R8 merged into CrashReporter, moved here unchanged: Mixpanel's uncaught-exception
 * handler, which walks MixpanelAPI's private instance map. The served Mixpanel installs its own
 * handler; the app builds none of this. This file stays on left-out.txt.
 */
final class CrashReporterCopies {
/**
 * Process-wide crash hook that records a crash event before handing off.
 */
static final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static CrashReporter instance;
    /**
     * Field initializers run before the constructor body, so this holds the handler that was
     * installed before this one.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashReporter() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        HashMap lock;
        HashMap map = lock = AnalyticsInstance.instances;
        // Held while iterating so the instances map is not modified during the walk.
        synchronized (lock) {
            Iterator iterator = map.values().iterator();
            while (iterator.hasNext()) {
                for (AnalyticsInstance analytics : (Collection<AnalyticsInstance>) ((Map) iterator.next()).values()) {
                    if (analytics.trackAutomaticEvents) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("$ae_crashed_reason", e.toString());
                            // A JSONException here is swallowed so one failing instance does not
                            // stop the others or the handoff.
                            analytics.track(object, "$ae_crashed", true);
                        } catch (JSONException ex) {
                        }
                    }
                }
            }
        }
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        // With no earlier handler, waits 400 ms and then kills this process itself. An interrupt
        // during the wait is re-flagged, not ignored.
        if (handler != null) {
            handler.uncaughtException(thread, e);
        } else {
            try {
                Thread.sleep(400L);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                Thread.currentThread().interrupt();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
}
