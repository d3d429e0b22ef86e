package unnamed;

/**
 * The canvas manager the editor page (PageFragment) holds in its canvasManager field. Nothing in
 * the code builds one or reads more from it, so it has no members.
 */
public abstract class PageFragment2 {
}
