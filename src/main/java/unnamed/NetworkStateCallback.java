/*
 * A ConnectivityManager network callback whose reaction depends on type, with target holding the
 * object that type acts on. Type 0 keeps a NetworkTracker current: on capability changes and on
 * loss it recomputes the state and stores it in the tracker. Type 2 posts a FlagRunnable carrying
 * true when a network becomes available, and on loss every type other than 0 or 1 posts one
 * carrying false. Type 1 passes its calls to the base callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int type;
    public final Object target;

    @Override
    public void onAvailable(Network network) {
        switch (type) {
            case 1:
                super.onAvailable(network);
                String tag = ((YourPlannerFragment) target).TAG;
                break;
            case 2:
                // The runnable is posted, not run inline, so it runs on the handler's thread
                // rather than the thread delivering connectivity callbacks.
                FlagRunnable runnable = new FlagRunnable(3, this, true);
                Constants.getMainHandler().post(runnable);
                break;
            default:
                super.onAvailable(network);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (type){
            case 0:
                CommonUtils.checkNotNullParameter(network, "network");
                CommonUtils.checkNotNullParameter(networkCapabilities, "capabilities");
                androidx.work.Logger logger = androidx.work.Logger.get();
                int logPriority = NetworkStateHelper.logPriority;
                networkCapabilities.toString();
                logger.getClass();
                NetworkTracker tracker = (NetworkTracker) this.target;
                // The state is recomputed from the tracker's own ConnectivityManager, not taken
                // from the capabilities argument, which only passes the null check.
                tracker.setState(NetworkStateHelper.getNetworkState(tracker.connectivityManager));
                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (type){
            case 0:
                CommonUtils.checkNotNullParameter(network, "network");
                androidx.work.Logger logger = androidx.work.Logger.get();
                int logPriority = NetworkStateHelper.logPriority;
                logger.getClass();
                NetworkTracker tracker = (NetworkTracker) this.target;
                tracker.setState(NetworkStateHelper.getNetworkState(tracker.connectivityManager));
                break;
            case 1:
                super.onLost(network);
                String tag = ((YourPlannerFragment) target).TAG;
                break;
            default:
                FlagRunnable runnable = new FlagRunnable(3, this, false);
                Constants.getMainHandler().post(runnable);
        }
    }

    /**
     * target must suit type: a NetworkTracker for 0 and a YourPlannerFragment for 1, or the first
     * callback that casts it throws ClassCastException.
     */
    public NetworkStateCallback(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }
}
