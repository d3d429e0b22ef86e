package unnamed;

/**
 * The editor helper the editor (PlannerEditorFragment) and its page (PageFragment) hold in their
 * editorHelper fields. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class EditorHelper {
}
