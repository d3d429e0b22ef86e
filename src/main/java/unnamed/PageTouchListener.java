package unnamed;

/**
 * The page's touch listener, created last in the page's constructor with the page as its owner.
 * Nothing attaches it to a view or reads it yet, so it only keeps its page.
 */
public final class PageTouchListener {
    public final PageFragment page;

    public PageTouchListener(PageFragment page) {
        this.page = page;
    }
}
