package unnamed;

/**
 * The planner list's listener handed to its rename-cover dialog and, statically, to
 * PlannerSyncManager for moves (onViewCreated). A planner saved in the dialog goes through the
 * list's template-save flow ({@link TemplateSaveCallback}).
 */
public final class MoveDialogCallback implements CoverGestureHandler {
    public final PlannerListFragment fragment;

    public MoveDialogCallback(PlannerListFragment fragment) {
        this.fragment = fragment;
    }

    /** The dialog saved the planner: the list stores or opens it as TemplateSaveCallback does. */
    @Override
    public void onTemplateSaved(int position, MultiPageJsonList design, boolean isNew) {
        new TemplateSaveCallback(fragment).onTemplateSaved(position, design, isNew);
    }
}
