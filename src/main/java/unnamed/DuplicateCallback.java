package unnamed;

/**
 * The planner list's answer to a server clone of a card ({@code DesignRequests.cloneDesign}), the
 * server twin of {@link DuplicateTask}: the progress bar the list left showing goes, and a copy
 * that came back is put at the top of the list as a local copy is (onCardDuplicated). No copy
 * (a failed request) only hides the progress bar. It is also the listener of the home's
 * add-to-folder sheet (PlannerListFragment.showMovePageSheet), whose folder cards and add-folder
 * row call it.
 */
public final class DuplicateCallback implements UploadStatusCallback, DesignActionListener, CardActionListener {
    public final PlannerListFragment fragment;
    public final MultiPageJsonList card;

    public DuplicateCallback(PlannerListFragment fragment, MultiPageJsonList card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void accept(Object value) {
        fragment.hideDefaultProgressBar();
        if (value instanceof MultiPageJsonList && fragment.isAdded()) {
            PlannerListFragment.onCardDuplicated(fragment, card, (MultiPageJsonList) value);
        }
    }

    /**
     * A folder card tapped in the home's add-to-folder sheet: the sheet closes and the planner
     * whose menu opened it (the list's selectedCard) goes into that folder, as it goes into a new
     * folder (PlannerListFragment.syncCardDesign).
     */
    @Override
    public void onPrimaryAction(MultiPageJsonList item) {
        if (item == null || !fragment.isAdded()) {
            return;
        }
        if (fragment.bottomSheetDialog != null) {
            fragment.bottomSheetDialog.dismiss();
        }
        PlannerListFragment.syncCardDesign(fragment, item);
    }

    /** The sheet's add-planner row has no action on this path. */
    @Override
    public void onSecondaryAction(MultiPageJsonList item) {
    }

    /**
     * The sheet's add-folder row (CardListAdapter's -22 row, DelegatingClickListener mode 0): the
     * sheet closes and the new-folder sheet opens as showMovePageSheet opens it when no folder is
     * there to offer.
     */
    @Override
    public void onPrimaryClick() {
        if (card == null || !fragment.isAdded()) {
            return;
        }
        if (fragment.bottomSheetDialog != null) {
            fragment.bottomSheetDialog.dismiss();
        }
        fragment.offerAsNewCard(card);
    }

    /** Mode 1 belongs to the add-planner row, which this sheet does not hold. */
    @Override
    public void onSecondaryClick() {
    }

    @Override
    public void onTertiaryAction(MultiPageJsonList item) {
    }
}
