/*
 * Ties a listener's membership in the shared NetworkRegistry to lifecycle start and stop. onStart
 * adds the listener and registers one default-network callback if none is registered. onStop
 * removes it and unregisters once no listeners remain. Both work under the registry's lock, and
 * because listeners is a HashSet, a listener added twice counts once.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;

public final class NetworkCallbackLifecycle implements LifecycleCallbacks {
    public final NetworkListener listener;
    public final Context appContext;

    public NetworkCallbackLifecycle(Context context, NetworkListener listener) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        NetworkRegistry monitorConnectivity = NetworkRegistry.getInstance(this.appContext);
        NetworkListener client = this.listener;
        // The set update and the registered check happen under one lock, so two starts do not both
        // register.
        synchronized (monitorConnectivity) {
            ((HashSet) monitorConnectivity.listeners).add(client);
            if (!monitorConnectivity.registered && !((HashSet) monitorConnectivity.listeners).isEmpty()) {
                DynamicStateHolder tracker = (DynamicStateHolder) monitorConnectivity.stateHolder;
                ConnectivityProvider connectivityProvider = (ConnectivityProvider) tracker.secondary;
                Network activeNetwork = ((ConnectivityManager) connectivityProvider.get()).getActiveNetwork();
                boolean registered = false;
                // Seeds the connectivity flag from whether an active network exists right now,
                // before any callback reports a change.
                boolean state = activeNetwork != null;
                tracker.flag = state;
                try {
                    ((ConnectivityManager) connectivityProvider.get()).registerDefaultNetworkCallback((NetworkCallbackImpl) tracker.holder);
                    registered = true;
                } catch (RuntimeException e) {
                    // Registration failed; the callback stays unregistered.
                }
                // A RuntimeException during registration leaves registered false, so the next
                // onStart tries again.
                monitorConnectivity.registered = registered;
            }
        }
    }

    @Override
    public final void onStop() {
        NetworkRegistry monitorConnectivity = NetworkRegistry.getInstance(this.appContext);
        NetworkListener client = this.listener;
        synchronized (monitorConnectivity) {
            ((HashSet) monitorConnectivity.listeners).remove(client);
            // Only removing the last listener unregisters; removing a listener that is not in the
            // set changes nothing.
            if (monitorConnectivity.registered && ((HashSet) monitorConnectivity.listeners).isEmpty()) {
                DynamicStateHolder tracker = (DynamicStateHolder) monitorConnectivity.stateHolder;
                ((ConnectivityManager) ((ConnectivityProvider) tracker.secondary).get()).unregisterNetworkCallback((NetworkCallbackImpl) tracker.holder);
                monitorConnectivity.registered = false;
            }
        }
    }

    /**
     * Nothing to do here; onStop already undoes the registration.
     */
    @Override
    public final void onDestroy() {
    }
}
