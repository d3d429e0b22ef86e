package unnamed;

/**
 * The planner list's listener handed to its rename-cover dialog and, statically, to
 * PlannerSyncManager for moves (onViewCreated). It only holds the list: no caller in the tree
 * reads a member of it yet.
 */
public final class MoveDialogCallback {
    public final PlannerListFragment fragment;

    public MoveDialogCallback(PlannerListFragment fragment) {
        this.fragment = fragment;
    }
}
