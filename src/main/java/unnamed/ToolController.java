package unnamed;

/**
 * The tool controller the editor page (PageFragment) holds in its toolController field. Nothing in
 * the code builds one or reads more from it, so it has no members.
 */
public abstract class ToolController {
}
