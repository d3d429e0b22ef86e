package unnamed;

import androidx.core.util.Consumer;

/**
 * The planner list's answer to a server delete of a card's design or pages
 * ({@code DesignRequests.deleteDesignPage}, kind 4 from deleteCardDesign): the progress bar the
 * list left showing goes and, when the server removed the design (the remove request answers
 * TRUE), the designs reload so the deleted card leaves the list.
 */
public final class DeleteDesignCallback implements Consumer {
    public final PlannerListFragment fragment;
    public final int kind;

    public DeleteDesignCallback(PlannerListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        fragment.hideDefaultProgressBar();
        if (Boolean.TRUE.equals(value) && fragment.isAdded()) {
            fragment.refreshDesigns();
        }
    }
}
