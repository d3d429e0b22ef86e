package unnamed;

/**
 * The type of the page's pageLoader field (PageFragment); nothing in this tree sets or reads
 * that field, so the type holds nothing of its own.
 */
public final class PageLoader {
}
