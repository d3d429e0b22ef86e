package unnamed;

/**
 * The type of the editor's toolPanel field (PlannerEditorFragment). The running editor neither
 * sets nor reads that field, so no member of this class is called and it declares none.
 */
public class ToolPanel {
}
