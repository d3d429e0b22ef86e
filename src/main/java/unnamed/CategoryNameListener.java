package unnamed;

import android.app.Activity;

/**
 * Template and tag lists' owners: told of a picked item or tag and a removed favourite; card
 * views also size their spacing through it. A FontLoadListener (the same pick and favourite
 * calls), so the shared favourite-removal dialog takes either.
 */
public interface CategoryNameListener extends FontLoadListener {
    void onItemClick(int position, Object item);

    void onItemClick(int position, String value);

    default void onFavoriteRemoved(Object item) {
    }

    default void onSelected(String tag) {
    }

    default void applySpacing(Activity activity, int columnWidth) {
    }

    default void onItemSelected(Object item) {
    }

    default void onQueryChanged(String query) {
    }

    default void onItemViewClick(android.view.View view, Object item) {
    }

    /** The catalogue's name of the category shown changed (the sticker list ignores it). */
    default void onCategoryNameChanged(String name) {
    }
}
