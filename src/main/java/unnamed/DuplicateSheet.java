package unnamed;

import java.util.ArrayList;

/**
 * The home list's new-folder sheet (PlannerListFragment.openDuplicateSheet, opened from the
 * add-to-folder sheet's add-folder row and its no-folder fallback): the folder rename sheet
 * {@link FolderRenameDialog} under the name the list builds it by, with the list's cards, the
 * card, and the same two flags (new, keyboard up); the list listens through
 * {@link FolderRenameDialog#listener}.
 */
public class DuplicateSheet extends FolderRenameDialog {
    public DuplicateSheet(ArrayList cards, MultiPageJsonList card, boolean isNew, boolean showKeyboard) {
        super(cards, card, isNew, showKeyboard);
    }
}
