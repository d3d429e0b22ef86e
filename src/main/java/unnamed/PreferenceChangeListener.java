/*
 * Invalidates a SharedPreferencesHolder cache whenever any preference changes. It clears the
 * holder's cache and resets the static cacheValid flag together while holding
 * SharedPreferencesHolder.LOCK.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferencesHolder owner;

    public PreferenceChangeListener(SharedPreferencesHolder owner) {
        this.owner = owner;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        SharedPreferencesHolder sharedPreferencesHolder = this.owner;
        // The changed key is ignored, so a change to any key invalidates the whole cache.
        synchronized (SharedPreferencesHolder.LOCK) {
            sharedPreferencesHolder.clearCache();
            SharedPreferencesHolder.cacheValid = false;
        }
    }
}
