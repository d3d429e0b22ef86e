package unnamed;

/**
 * Stands for a planner editor towards the session and the background work: the auto-save worker
 * copies the saved pages back into {@link #fragment}'s design, and design-id callbacks finish the
 * editor's save through it. Kind tells which of the editor's listeners it is.
 */
public final class DynamicDataListener implements PlannerDataListener {
    public final PlannerEditorFragment fragment;
    public final int kind;

    public DynamicDataListener(PlannerEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
