package unnamed;

/**
 * The home planner list's hook for other screens: PlannerListFragment publishes one on its
 * static sListener when its view is made, so a folder or editor screen that finishes can reach
 * the current list (to show its sign-in dialog or a banner on it).
 */
public final class DesignCallback {
    public final PlannerListFragment fragment;

    public DesignCallback(PlannerListFragment fragment) {
        this.fragment = fragment;
    }
}
