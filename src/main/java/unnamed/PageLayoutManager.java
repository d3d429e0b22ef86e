package unnamed;

/**
 * The layout provider the editor page (PageFragment) holds in its layoutProvider field. Nothing in
 * the code builds one or reads more from it, so it has no members.
 */
public abstract class PageLayoutManager {
}
