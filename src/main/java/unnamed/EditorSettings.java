package unnamed;

/**
 * The editor settings the editor (PlannerEditorFragment) and its page (PageFragment) hold in their
 * editorSettings fields. Nothing in the code builds one or reads more from it, so it has no
 * members.
 */
public abstract class EditorSettings {
}
