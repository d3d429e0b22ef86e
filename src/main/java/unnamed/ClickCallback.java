package unnamed;

/**
 * Marks a handler of the editor's and the planner list's click results.
 */
public interface ClickCallback {
}
