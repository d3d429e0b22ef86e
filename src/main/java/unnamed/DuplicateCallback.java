package unnamed;

/**
 * The planner list's answer to a server clone of a card ({@code DesignRequests.cloneDesign}), the
 * server twin of {@link DuplicateTask}: the progress bar the list left showing goes, and a copy
 * that came back is put at the top of the list as a local copy is (onCardDuplicated). No copy
 * (a failed request) only hides the progress bar.
 */
public final class DuplicateCallback implements UploadStatusCallback {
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
}
