package unnamed;

/**
 * Marks the editor as told when an editor page is shown or hidden; callers reach it through its class.
 */
public interface EditorPageCallback {
}
