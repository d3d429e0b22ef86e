package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The planner list's scroll listener. As the other version's list
 * ({@link ScrollStateListener} built from its fragment, mode 1), it keeps nothing and ignores
 * every scroll event.
 */
public final class PlannerScrollListener extends RecyclerView.OnScrollListener {

    public PlannerScrollListener(PlannerListFragment fragment) {
    }
}
