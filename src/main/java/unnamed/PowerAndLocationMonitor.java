/*
 * Reports a two-level state to its host in one of two kinds. Kind 0 reads the power save mode.
 * Kind 1 uses the last known location and TwilightCalculator, caching the answer until the next
 * computed change. getCount returns 2 for the "on" answer and 1 otherwise, createIntentFilter
 * names the broadcasts that matter for each kind, and onPause asks the host to apply its day/night
 * setting.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import java.util.Calendar;

public final class PowerAndLocationMonitor extends BaseFeatureController {

    public final PopupController host;
    /**
     * Holds a PowerManager for kind 0 or a SaveCallback for kind 1. getCount casts it according to
     * kind.
     */
    public final Object source;
    public final int kind;

    public PowerAndLocationMonitor(final PopupController _host, final Context context) {
        super(_host);
        kind = 0;
        host = _host;
        // Taken from the application context, so the passed Context itself is not kept.
        source = ((PowerManager) context.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE));
    }

    public PowerAndLocationMonitor(final PopupController _host, final SaveCallback callback) {
        super(_host);
        kind = 1;
        host = _host;
        source = callback;
    }

    @Override
    public final IntentFilter createIntentFilter() {
        // Kind 0 listens for power save changes. Any other kind listens for clock changes, time
        // zone changes and the per-minute TIME_TICK.
        switch (kind) {
            case 0:
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
                return intentFilter;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                // Returns 2 while power save mode is on and 1 otherwise.
                return PowerSaveChecker.isPowerSaveMode((PowerManager) source) ? 2 : 1;
            default:

                final SaveCallback saveCallback = (SaveCallback) source;
                final LocationCache locationCache = (LocationCache) saveCallback.twilightState;
                final LocationManager locationManager = (LocationManager) saveCallback.locationManager;
                boolean cachedResult;
                // The cached answer is reused until its expiry time passes, so most calls do no
                // location work.
                long expiry = locationCache.expiry;
                long currentTimeMillis = System.currentTimeMillis();

                if (expiry > currentTimeMillis) {
                    cachedResult = locationCache.cachedResult;
                } else {
                    final Context context = (Context) saveCallback.context;
                    Location location = null;
                    // A provider is asked only when its permission check returns 0 and the
                    // provider is enabled. An exception just leaves that location null.
                    if (MediaUtils.checkAppOpPermission(
                            context, "android.permission.ACCESS_COARSE_LOCATION")
                            == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                location = locationManager.getLastKnownLocation("network");
                            }
                        } catch (Exception ex) {
                            location = null;
                        }
                    }
                    Location gpsLocation = null;
                    if (MediaUtils.checkAppOpPermission(
                            context, "android.permission.ACCESS_FINE_LOCATION")
                            == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                gpsLocation = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception ex) {

                        }
                    }

                    // Use the more recent of the two locations.
                    if (gpsLocation != null && location != null
                            ? gpsLocation.getTime() > location.getTime() : gpsLocation != null) {
                        // GPS also wins when the network location is null. When the times are
                        // equal, the network location stays.
                        location = gpsLocation;
                    }
                    // Stays false unless a location is found or the hour fallback below applies.
                    cachedResult = false;
                    if (location != null) {
                        long time2 = System.currentTimeMillis();
                        // Created on first use and shared by later calls.
                        if (TwilightCalculator.instance == null) {
                            TwilightCalculator.instance = new TwilightCalculator();
                        }
                        final TwilightCalculator instance = TwilightCalculator.instance;
                        instance.calculate(
                                location.getLatitude(),
                                location.getLongitude(),
                                time2 - 86400000L);
                        instance.calculate(location.getLatitude(), location.getLongitude(), time2);
                        // The state and today's sunrise and sunset are read right after the call
                        // for the current time, before the next call overwrites them.
                        boolean state = instance.state == 1;
                        long sunrise = instance.sunrise;
                        long sunset = instance.sunset;
                        instance.calculate(
                                location.getLatitude(),
                                location.getLongitude(),
                                time2 + 86400000L);
                        final long sunrise2 = instance.sunrise;

                        long n;
                        // The next expiry is one minute after the next event. After sunset that is
                        // tomorrow's sunrise; between sunrise and sunset it is sunset; before
                        // sunrise it is today's sunrise. For example, at 14:00 with sunset at
                        // 19:30 the cache lasts until 19:31. If either value is -1, the cache
                        // lasts 12 hours (43200000 ms).
                        if (sunrise != -1L && sunset != -1L) {
                            if (time2 > sunset) {
                                sunrise = sunrise2;
                            } else if (time2 > sunrise) {
                                sunrise = sunset;
                            }
                            n = sunrise + 60000L;
                        } else {
                            n = time2 + 43200000L;
                        }
                        cachedResult = state;
                        locationCache.cachedResult = cachedResult;
                        locationCache.expiry = n;
                    } else {
                        // Calendar field 11 is HOUR_OF_DAY. Without a location, hours from 22:00
                        // to 05:59 count as true. Nothing is cached, so the next call tries the
                        // locations again.
                        int n2 = Calendar.getInstance().get(11);
                        if (n2 < 6 || n2 >= 22) {
                            cachedResult = true;
                        }
                    }
                }
                // Returns 2 for a true result and 1 otherwise, the same encoding kind 0 uses.
                return cachedResult ? 2 : 1;
        }
    }

    @Override
    public final void onPause() {
        // Both kinds make the same host call.
        switch (kind) {
            case 0:
                host.applyDayNight(true, true);
                break;
            default:
                host.applyDayNight(true, true);
                break;
        }
    }
}
