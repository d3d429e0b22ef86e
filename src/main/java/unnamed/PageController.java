package unnamed;

/**
 * The page controller the editor pages (PageFragment, and the other version's StickerEditFragment)
 * hold in their pageController field. Nothing in the code builds one or reads more from it, so it
 * has no members.
 */
public abstract class PageController {
}
