/*
 * Static wrappers that take the manager or capabilities object as their first argument. Each one
 * null-checks that argument and then makes a single platform ConnectivityManager or
 * NetworkCapabilities call.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkExtensionsKt {
    public static final NetworkCapabilities getCapabilities(ConnectivityManager connectivityManager, Network network) {
        // "<this>" names the receiver argument. A null manager fails here, before the platform is
        // called.
        Preconditions.checkNotNullParameter(connectivityManager, "<this>");
        // The platform returns null when the network is unknown to the manager, and that null is
        // passed straight back to the caller.
        return connectivityManager.getNetworkCapabilities(network);
    }

    public static final boolean hasCapability(NetworkCapabilities networkCapabilities, int i) {
        Preconditions.checkNotNullParameter(networkCapabilities, "<this>");
        return networkCapabilities.hasCapability(i);
    }

    public static final void unregisterCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        Preconditions.checkNotNullParameter(connectivityManager, "<this>");
        Preconditions.checkNotNullParameter(networkCallback, "networkCallback");
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
