package unnamed;

/**
 * Keeps, statically, the home list's listener for planners saved after a move or rename
 * (PlannerListFragment.onViewCreated sets it to its MoveDialogCallback), so the latest list is
 * the one told.
 */
public final class PlannerSyncManager {
    public static CoverGestureHandler moveCallback;

    private PlannerSyncManager() {
    }
}
