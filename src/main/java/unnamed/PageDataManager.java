package unnamed;

/**
 * The page data manager the editor page (PageFragment) holds in its pageDataManager field. Nothing
 * in the code builds one or reads more from it, so it has no members.
 */
public abstract class PageDataManager {
}
