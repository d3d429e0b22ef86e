package unnamed;

/**
 * The page sheet (page type, colour and ratio lists) under the name the editor menu opens it by
 * to change a page's background: the same sheet as BlankPageBottomSheet.
 */
public class ScrollHost extends BlankPageBottomSheet {
}
