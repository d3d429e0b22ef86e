package unnamed;

/**
 * The export role the editor (PlannerEditorFragment) declares and the editor page (PageFragment)
 * holds in its exportListener field, dropped on release. Nothing in the code builds one or reads
 * more from it, so it has no members.
 */
public interface ExportListener {
}
