/*
 * Returns true when keysToMigrate is the same instance as ObserverRegistry.observers, or when any
 * of its keys is missing from the data's key names.
 */
package unnamed

internal class MigrationKeyCheck(private val keysToMigrate: Set<String>) :
    suspend (PreferenceData) -> Boolean {
    override suspend fun invoke(data: PreferenceData): Boolean {
        val keys = data.asMap().keys.map { it.name }

        return if (keysToMigrate === ObserverRegistry.observers) true else keysToMigrate.any {
            it !in keys
        }

    }


}
