package unnamed;

/**
 * Owners of template and cover lists: told when the list's extra view should show, when an item
 * is picked, and when more covers or the next page should load; card holders size themselves to
 * a cover's ratio through it. An owner overrides what it handles.
 */
public interface CoverRatioBinder {
    default void setVisible(boolean visible) {
    }

    default void onItemClick(int position) {
    }

    default void applyRatio(float ratio, float width, float height) {
    }

    default void loadCovers() {
    }

    default void loadNextPage() {
    }

    /** The list's scroll position changed; an owner that pages or scrolls on it overrides this. */
    default void onPositionChanged(int position) {
    }
}
