package unnamed;

/**
 * The type of the editor's shapesItem field (PlannerEditorFragment). The running editor neither
 * sets nor reads that field, so no member of this interface is called and it declares none.
 */
public interface IShapeItem {
}
