/*
 * Static slots for one shared instance, a lock object and a SharedPreferences handle.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AppPreferencesHolder {
    public static final Object LOCK = new Object();
    public static volatile AppPreferencesHolder instance;
    public static SharedPreferences preferences;
}
