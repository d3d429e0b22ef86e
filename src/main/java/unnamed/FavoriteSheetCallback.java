package unnamed;

/**
 * The screen a favourites sheet ({@link FavoriteBottomSheet}) was opened for when it is not the
 * main screen: while the sheet holds one, a tapped favourite is handed back to it instead of the
 * sheet opening the editor, and the sheet's add button reopens the main screen on the templates
 * tab instead of switching the bottom navigation.
 */
public interface FavoriteSheetCallback {
    /** A favourite page template was picked in the sheet. */
    void onTemplateSelected(PageTemplate template);
}
