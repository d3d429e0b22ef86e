package unnamed;

/**
 * The document that a BaseEditorOption node (a TextChildNode, a StopAction ...) belongs to; the
 * node keeps it in its settings field. Nothing reads it yet, so it has no members.
 */
public class OptionSettings {
}
