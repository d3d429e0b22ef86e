package unnamed;

/**
 * The folder edit sheet's three outcomes: cancelled, dismissed, or saved. CallbackAdapter
 * implements it for the folder edit screen.
 */
public interface SheetListener {
    void onFolderEditCancel();

    void onFolderEditDismiss();

    void onFolderEditSave();
}
