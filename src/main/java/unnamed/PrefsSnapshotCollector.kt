package unnamed

class PrefsSnapshotCollector {
    suspend operator fun invoke(sharedPrefs: PreferenceCache, currentData: StoredPreferences): PrefsSnapshot {
        // names of the keys already present in the current data
        val exists = currentData.asMap().keys.map { it.name }
        // get allPrefs Map, limited to the configured keys when a key set is given
        val allPrefs = sharedPrefs.prefs.all
            .filter { (key, _) -> sharedPrefs.keys?.contains(key) ?: true }
        // sets are copied so the stored values are not shared
        val allPrefs1 = allPrefs.mapValues { (_, value) ->
            if (value is Set<*>) {
                value.toSet()
            } else {
                value
            }
        }
        // only keys that the current data does not have yet are copied
        val prefsToSave = allPrefs1.filter { (key, _) -> !exists.contains(key) }
        val libraryPrefs = PrefsSnapshot(currentData.asMap().toMutableMap(), false)
        for ((key, value) in prefsToSave) {
            when (value) {
                is Boolean -> libraryPrefs.set(PreferenceKey(key), value)
                is Float -> libraryPrefs.set(PreferenceKey(key), value)
                is Int -> libraryPrefs.set(PreferenceKey(key), value)
                is Long -> libraryPrefs.set(PreferenceKey(key), value)
                is String -> libraryPrefs.set(stringKey(key), value)
                is Set<*> -> libraryPrefs.set(stringSetKey(key), value as Set<String>)
            }
        }
        return PrefsSnapshot(libraryPrefs.asMap().toMutableMap(), true)
    }
}
