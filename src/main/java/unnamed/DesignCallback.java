package unnamed;

/**
 * The home planner list's hook for other screens: PlannerListFragment publishes one on its
 * static sListener (and refreshListener) when its view is made, so a folder or editor screen that
 * finishes can reach the current list (to show its sign-in dialog or a banner on it), and a page
 * screen that moved pages can have it reload its planners.
 */
public final class DesignCallback implements DesignListRefresher, ListRefresher {
    public final PlannerListFragment fragment;

    public DesignCallback(PlannerListFragment fragment) {
        this.fragment = fragment;
    }

    /** Reloads the list's planners from the store (refreshDesigns), while the list is shown. */
    @Override
    public void refresh() {
        if (fragment.isAdded()) {
            fragment.refreshDesigns();
        }
    }
}
