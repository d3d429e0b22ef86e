package unnamed;

/**
 * Told a pager's scroll position by PageChangeHandler (its kinds other than 0 to 4): the page
 * offset fraction and the index of the page being scrolled, so the implementer can move its views
 * along with the swipe.
 */
public interface PageTransformer {
    /** Called on every scroll step with the offset (0..1) into the page at the given index. */
    void setScrollOffset(float offset, int position);
}
