/*
 * Exposes network state read from the connectivity manager's capabilities. It registers the
 * connectivity callback when the holder becomes active and unregisters it when inactive. An
 * IllegalArgumentException or SecurityException from either call is caught and not rethrown.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

class NetworkStateMonitor(context: Context, jy: ConstraintsTracker) : ObservableValueHolder<NetworkState>(context, jy) {
    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkCallback = ConnectivityCallback(this, 0)

    override fun loadValue(): NetworkState = connectivityManager.getCapabilities()

    override fun onActive() {
        try {
            Logger3.get()
            NetworkCallbacks.registerCallback(connectivityManager, networkCallback)
        } catch (e1: IllegalArgumentException) {
            Logger3.get()
        } catch (e2: SecurityException) {
            Logger3.get()
        }
    }

    /**
     * The same two exceptions are caught here for unregistration.
     */
    override fun onInactive() {
        try {
            Logger3.get()
            popToList.unregisterCallback(connectivityManager, networkCallback)
        } catch (e1: IllegalArgumentException) {
            Logger3.get()
        } catch (e2: SecurityException) {
            Logger3.get()
        }
    }
}
