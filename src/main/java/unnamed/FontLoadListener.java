package unnamed;

import android.graphics.Typeface;

/**
 * Screens that list templates and fonts: told when an item is picked (by position, with the
 * item or its text), and, where they care, when a favourite is removed or a font is chosen or
 * loaded.
 */
public interface FontLoadListener {
    void onItemClick(int position, Object item);

    void onItemClick(int position, String value);

    default void onFavoriteRemoved(Object item) {
    }

    default void onFontSelected(Object font) {
    }

    default void onFontRetrieved(Typeface typeface) {
    }

    /** Told of a long press on an item (with its view); screens that offer nothing there ignore it. */
    default void onItemLongClick(android.view.View view, Object item) {
    }

    /** A link picked in the list, where the screen cares. */
    default void onUrlSelected(String url) {
    }

    /** A font the list finished loading, where the screen cares. */
    default void onFontLoaded(Object font) {
    }

    /** A cover tapped in the list, with its data, where the screen cares. */
    default void onCoverClick(android.view.View view, Object cover) {
    }

    /** A view of a list row was tapped, with the row's item. */
    default void onViewItemClick(android.view.View view, Object item) {
    }

    /** A design was picked in the list. */
    default void onDesignSelected(MultiPageJsonList design) {
    }

    /** The list's selection changed to this item. */
    default void onSelectionChanged(Object item) {
    }

    /** The name typed for the item changed. */
    default void onNameChanged(String name) {
    }

    /** The title of the catalog the list shows, once known, where the screen keeps it. */
    default void assignName(String name) {
    }

    /** The list's saved data changed (a favourite removed), where the screen reloads it. */
    default void onDataLoaded(Object item) {
    }

    /** A template long-pressed, for the screen's edit/favourite/share popup. */
    default void showTemplatePopup(android.view.View view, Object template) {
    }
}
