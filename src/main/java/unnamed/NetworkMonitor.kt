/*
 * Reports the ConnectivityManager's network state to BaseStateTracker, and adds or removes one
 * callback when register and unregister are called.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

class NetworkMonitor(context: Context, holder: SharedHolder) : BaseStateTracker(context, holder) {

    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A single instance is made per monitor, so unregister removes the same object that register
     * added.
     */
    val callback = ConnectivityCallback(this, 0)
    override val networkState: Any?
        get() = connectivityManager.networkState
    override fun register() {
        // IllegalArgumentException and SecurityException are swallowed here and in unregister, so
        // both return normally even when the call fails.
        try {
            connectivityManager.registerCallback(callback)
        } catch (e: IllegalArgumentException) {
            // Registration failures are ignored
        } catch (e: SecurityException) {
            // Registration failures are ignored
        }
    }

    override fun unregister() {
        try {
            connectivityManager.unregisterCallback(callback)
        } catch (e: IllegalArgumentException) {
            // Unregistration failures are ignored
        } catch (e: SecurityException) {
            // Unregistration failures are ignored
        }
    }
}
