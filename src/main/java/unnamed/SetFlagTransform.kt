/*
 * Applies transform, then sets the result's flag; non-PreferencesWrapper results throw
 * ClassCastException.
 */
package unnamed

internal suspend fun setFlagTransform(transform: suspend (MapProvider) -> MapProvider, data: MapProvider): MapProvider {
    return transform.invoke(data).also {
        (it as PreferencesWrapper).holder.flag.set(true)
    }
}
