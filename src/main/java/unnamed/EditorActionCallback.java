package unnamed;

/**
 * The editor's editing-action role under the name the editor's slices gave it: the planner editor
 * implements it beside OnEditorActionListener, which is the same interface.
 */
public interface EditorActionCallback extends OnEditorActionListener {
}
