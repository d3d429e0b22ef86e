/*
 * WorkManager constraint controller for work that requires a metered network: matches selects such
 * WorkSpecs, and matchesValue reports when the tracked network state fails that requirement.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredController extends ConstraintController {
    static {
        Preconditions.checkNotNullExpressionValue(androidx.work.Logger.tagWithPrefix("NetworkMeteredCtrlr"), "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }

    public NetworkMeteredController(ObservableValueHolder tracker) {
        super(tracker);
    }

    @Override
    public final boolean matches(WorkSpec workSpec) {
        Preconditions.checkNotNullParameter(workSpec, "workSpec");
        if (workSpec.constraints.getRequiredNetworkType() == androidx.work.NetworkType.METERED) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean matchesValue(Object obj) {
        ConstraintState state = (ConstraintState) obj;
        Preconditions.checkNotNullParameter(state, "value");
        // True when unconnected or unmetered; for example connected but unmetered gives !true ||
        // !false, which is true.
        return !state.isConnected || !state.isMetered;
    }
}
