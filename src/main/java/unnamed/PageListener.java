package unnamed;

/**
 * Marks a handler the page screens register for their page events.
 */
public interface PageListener {
    /** The page at position became the selected one. */
    void onPageSelected(int position);

    /** The pager scrolled: position is the first visible page, offset how far the next shows. */
    void onOffsetChanged(int position, float offset);
}
