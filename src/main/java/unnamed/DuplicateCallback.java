package unnamed;

/**
 * The planner list's answer to a server clone of a card ({@code DesignRequests.cloneDesign}), the
 * server twin of {@link DuplicateTask}: the progress bar the list left showing goes, and a copy
 * that came back is put at the top of the list as a local copy is (onCardDuplicated). No copy
 * (a failed request) only hides the progress bar. It is also the listener of the home's
 * add-to-folder sheet (PlannerListFragment.showMovePageSheet), whose folder cards call it.
 */
public final class DuplicateCallback implements UploadStatusCallback, DesignActionListener {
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

    /** The sheet's other rows (a new folder, a new planner) have no action on this path. */
    @Override
    public void onSecondaryAction(MultiPageJsonList item) {
    }

    @Override
    public void onTertiaryAction(MultiPageJsonList item) {
    }
}
