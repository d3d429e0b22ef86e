package unnamed;

/**
 * The page session the editor page (PageFragment) holds in its pageSession field. Nothing in the
 * code builds one or reads more from it, so it has no members.
 */
public abstract class PageSession {
}
