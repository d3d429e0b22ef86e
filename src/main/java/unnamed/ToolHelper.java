package unnamed;

/**
 * The tool helper the editor page (PageFragment) holds in its toolHelper field. Nothing in the
 * code builds one or reads more from it, so it has no members.
 */
public abstract class ToolHelper {
}
