/*
 * Pairs SharedPreferences with a key set. prefs must be non-null; keys is stored as given, even
 * null.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceCache {
    public final SharedPreferences prefs;
    public final Set keys;

    public PreferenceCache(SharedPreferences prefs, Set keys) {
        Preconditions2.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
