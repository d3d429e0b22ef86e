package unnamed;

/**
 * The type of the editor's designDraft field (PlannerEditorFragment). The running editor only clears
 * that field (onCreate sets it to null), so no member of this class is called and it declares none.
 */
public class DesignDraft {
}
