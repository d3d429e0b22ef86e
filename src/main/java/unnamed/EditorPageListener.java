package unnamed;

/**
 * The editor's page listener (PlannerEditorFragment.pageListener): run through Callback2.invoke
 * when the page export finishes rendering.
 */
public interface EditorPageListener extends Callback2 {
}
