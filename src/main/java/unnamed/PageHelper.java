package unnamed;

/**
 * The page helper the editor page (PageFragment) holds in its pageHelper field. Nothing in the
 * code builds one or reads more from it, so it has no members.
 */
public abstract class PageHelper {
}
