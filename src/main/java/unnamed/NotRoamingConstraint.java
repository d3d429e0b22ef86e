/*
 * Flags work that needs a non-roaming network as constrained unless the tracked NetworkStatus is
 * both connected and not roaming. hasConstraint selects specs whose required network type is
 * NOT_ROAMING, and isConstrained is true when either condition fails.
 */
package unnamed;

import androidx.work.impl.constraints.controllers.BaseConstraintController;

public final class NotRoamingConstraint extends BaseConstraintController {
  static {
    LogTags.tagWithPrefix("NetworkNotRoamingCtrlr");
  }

  @Override
  public final boolean hasConstraint(WorkRequestSpec workSpec) {
    return workSpec.constraints.requiredNetworkType == NetworkRequirement.NOT_ROAMING;
  }

  @Override
  public final boolean isConstrained(Object value) {
    NetworkStatus state = (NetworkStatus) value;
    return !state.connected || !state.notRoaming;
  }

  public NotRoamingConstraint(StateTracker tracker) {
    super(tracker);
  }
}
