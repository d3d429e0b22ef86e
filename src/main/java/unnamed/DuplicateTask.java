package unnamed;

/**
 * The planner list's local copy of a card (kind 4, posted 250 ms after the progress bar shows,
 * for a card that is not cloned on the server): as the other version's list copies a design
 * (UiTask kind 3), the card leaves its server identity (no design id, owner or user, an
 * interrupted upload back to the default state), is stored as a new row with a fresh unique id
 * (FilePicker.insertNewDesign) and the stored copy goes to the top of the list
 * (onCardDuplicated). The progress bar the list left showing goes when the copy is done or
 * failed.
 */
public final class DuplicateTask implements Runnable, SaveCallback2 {
    public final int kind;
    public final PlannerListFragment fragment;
    public final MultiPageJsonList card;

    public DuplicateTask(int kind, PlannerListFragment fragment, MultiPageJsonList card) {
        this.kind = kind;
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void run() {
        card.setDesignId(null);
        card.setIsOwner(null);
        card.setUser_uuid("");
        if (card.uploadStatus == UploadStatus.UPLOADING) {
            card.uploadStatus = UploadStatus.DEFAULT;
            card.setSyncFailed(null);
        }
        int rowId = Integer.parseInt(fragment.getDataStore().insertNewDesign(card, this));
        fragment.hideDefaultProgressBar();
        PlannerListFragment.onCardDuplicated(fragment, card, fragment.getDataStore().loadDesignById(rowId, true));
    }

    /** The copy could not be stored: the progress bar goes. */
    @Override
    public void onFailure() {
        fragment.hideDefaultProgressBar();
    }
}
