package unnamed;

/**
 * Marks the planner editor as the handler of its editing actions.
 */
public interface OnEditorActionListener {
}
