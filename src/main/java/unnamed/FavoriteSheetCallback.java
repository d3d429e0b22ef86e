package unnamed;

/**
 * The screen a favourites sheet ({@link FavoriteBottomSheet}) was opened for when it is not the
 * main screen: while the sheet holds one, its add button reopens the main screen on the templates
 * tab instead of switching the bottom navigation. The sheet only checks whether it is set.
 */
public interface FavoriteSheetCallback {
}
