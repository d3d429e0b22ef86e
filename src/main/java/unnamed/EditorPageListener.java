package unnamed;

/**
 * Marks the editor as told of page events of the editor pages; callers reach it through its class.
 */
public interface EditorPageListener {
}
