package unnamed;

/**
 * The planner list's answer to a server merge of the selected card into another
 * ({@code DesignRequests.mergeDesign}, from syncCardDesign: the selected design moves into the
 * target's folder): the progress bar goes and, once the
 * server answered, the list finishes as the local merge does: the selected card leaves the pinned
 * designs, the "added" message shows, the designs reload and the target opens in the folder
 * editor. A failed request only hides the progress bar.
 */
public final class MergeDesignCallback implements LoadCallback {
    public final PlannerListFragment fragment;
    public final MultiPageJsonList updatedCard;

    public MergeDesignCallback(PlannerListFragment fragment, MultiPageJsonList updatedCard) {
        this.fragment = fragment;
        this.updatedCard = updatedCard;
    }

    @Override
    public void onError() {
        fragment.hideDefaultProgressBar();
    }

    @Override
    public void onSuccess() {
        fragment.hideDefaultProgressBar();
        if (!fragment.isAdded() || fragment.selectedCard == null) {
            return;
        }
        PlannerListFragment.removePinnedDesign(fragment.selectedCard.getDesignId(), String.valueOf(fragment.selectedCard.getReEdit_Id()));
        fragment.showAddedToast(fragment.selectedCard.getJournalType() == 2 || fragment.selectedCard.getJournalType() == 4);
        fragment.refreshDesigns();
        fragment.openFolderEditor(updatedCard, "");
    }
}
