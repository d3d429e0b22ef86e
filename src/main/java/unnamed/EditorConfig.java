package unnamed;

/**
 * The planner editor's fixed settings. DEFAULT_MODE is the mode the editor starts from
 * (PlannerEditorFragment.defaultMode); it is 0, the plain default, like the other editors'
 * DEFAULT_MODE constants (AddNewPageFragment, SurveyBottomSheet).
 */
public final class EditorConfig {
    public static final int DEFAULT_MODE = 0;

    private EditorConfig() {
    }
}
