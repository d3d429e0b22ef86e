/*
 * Reads a ConnectivityManager into a NetworkState of four flags: connected, validated, metered and
 * not roaming. The class holds no state besides a constant and the tag created while the class
 * initializes.
 */
package unnamed;

import androidx.work.impl.constraints.NetworkState;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateTrackerKt {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        // The created tag is only checked for null and then discarded.
        KotlinIntrinsics.checkNotNullExpressionValue(Registry.createTag("NetworkStateTracker"), "tagWithPrefix(\"NetworkStateTracker\")");
    }

    public static final NetworkState getNetworkState(ConnectivityManager connectivityManager) {
        KotlinIntrinsics.checkNotNullParameter(connectivityManager, "<this>");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as disconnected instead of causing a failure.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        boolean isValidated;
        try {
            // A SecurityException from the capability lookup is treated as not validated rather
            // than passed up to the caller.
            NetworkCapabilities networkCapabilities = NetworkCompat.getNetworkCapabilities(connectivityManager, ActiveNetworkCompat.getActiveNetwork(connectivityManager));
            // 16 is NET_CAPABILITY_VALIDATED
            isValidated = networkCapabilities != null && NetworkCompat.hasCapability(networkCapabilities, 16);
        } catch (SecurityException e) {
            // Only the logger object is touched; the exception itself is neither passed on nor
            // recorded.
            Registry.getLogger().getClass();
            isValidated = false;
        }
        boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
        // No active network gives false here, the same result as a roaming network.
        boolean isNotRoaming = networkInfo != null && !networkInfo.isRoaming();
        return new NetworkState(isConnected, isValidated, isActiveNetworkMetered, isNotRoaming);
    }
}
