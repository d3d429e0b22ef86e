package unnamed;

/**
 * Asked to open one of the editor's sheets: add a page, the favourites sheet, or the template
 * search. ActionRouter implements it for the editor fragment.
 */
public interface ShowListener {
    void showAddPageDialog();

    void showConfirmDialog();

    void showOptionsDialog();
}
