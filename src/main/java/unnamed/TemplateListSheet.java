package unnamed;

/**
 * The page screen's favourites sheet (tag "u14", PlannerActionHandler.showSecondaryDialog): the
 * favourites sheet the main screen and the editor show ({@link FavoriteBottomSheet}); the pages
 * dialog closes it when a page is added.
 */
public class TemplateListSheet extends FavoriteBottomSheet {
}
