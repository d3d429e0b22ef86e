package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The planner list's default-network watch (kind 1, registered when its view is made): as the
 * other version's list does (NetworkStateCallback kind 1), it reads the list's tag on a network
 * gained or lost and otherwise leaves the platform's handling.
 */
public final class PlannerNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final PlannerListFragment fragment;
    public final int kind;

    public PlannerNetworkCallback(PlannerListFragment fragment, int kind) {
        super();
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        String tag = fragment.TAG;
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        String tag = fragment.TAG;
    }
}
