/*
 * Passes a tracker to ConstraintController and supplies two checks: whether a work item requires a
 * metered network, and whether a network state counts as unmetered.
 */
package unnamed;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

public final class MeteredNetworkController extends ConstraintController {
    public MeteredNetworkController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override public boolean hasMeteredConstraint(ConnectionInfo workSpec) {
        Preconditions2.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override public boolean isUnmetered(Object t) {
        NetworkState networkState = (NetworkState) t;
        Preconditions2.checkNotNullParameter(networkState, "value");
        // Only a connected, metered state yields false; a disconnected state counts as unmetered.
        return !networkState.connected || !networkState.metered;
    }
    static {
        // Computes a prefixed tag and only checks that it is non-null; the result is not kept.
        Preconditions2.checkNotNullExpressionValue(Registry.tagWithPrefix("NetworkMeteredCtrlr"), "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }
}
