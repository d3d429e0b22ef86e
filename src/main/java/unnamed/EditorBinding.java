package unnamed;

/**
 * The view binding the editor page (PageFragment) holds in its binding field. Nothing in the code
 * builds one or reads more from it, so it has no members.
 */
public abstract class EditorBinding {
}
