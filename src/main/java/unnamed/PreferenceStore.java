/*
 * Pairs a SharedPreferences instance with a set of keys; the preferences are checked as a
 * parameter, the key set is not.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final Set keys;

    public PreferenceStore(SharedPreferences sharedPreferences, Set keys) {
        Preconditions.checkParameterNotNull(sharedPreferences, "prefs");
        this.preferences = sharedPreferences;
        this.keys = keys;
    }
}
