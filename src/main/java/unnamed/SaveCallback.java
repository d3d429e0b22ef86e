package unnamed;

/**
 * What a planner editor's save hands on: the editor that started it and whether it only saves
 * (no leaving the editor afterwards). The night-mode monitor keeps its location state in the
 * same kind of holder: the cached twilight state, the location manager and the context.
 */
public final class SaveCallback {
    public final PlannerEditorFragment fragment;
    public final boolean onlySave;
    public Object twilightState;
    public Object locationManager;
    public Object context;

    public SaveCallback(PlannerEditorFragment fragment) {
        this(fragment, false);
    }

    public SaveCallback(PlannerEditorFragment fragment, boolean onlySave) {
        this.fragment = fragment;
        this.onlySave = onlySave;
    }
}
