package unnamed;

/**
 * The type of a field EditorCanvas declares (the other rewrite of the editor page); nothing in
 * this tree sets or reads that field, so the type holds nothing of its own.
 */
public final class CanvasTool {
}
