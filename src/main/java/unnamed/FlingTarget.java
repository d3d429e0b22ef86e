package unnamed;

/**
 * What a fling or key-scroll drives: scroll by a distance (true when it moved), stop, and the
 * distance one scroll step covers. ActionDispatcher implements it for a RecyclerView.
 */
public interface FlingTarget {
    boolean scrollBy(float f);

    void stopScroll();

    float getScrollRange();
}
