package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * Posted on the page screen's grid after a page was inserted (kind 24,
 * PW_YourPlannerEditActivity.insertPage): the grid scrolls to the new page's position, as the
 * screen scrolls to a page in focus (PlannerEditRunnable kind 0).
 */
public final class PositionRunnable implements Runnable {
    public final int position;
    public final PW_YourPlannerEditActivity activity;
    public final int kind;

    public PositionRunnable(int position, PW_YourPlannerEditActivity activity, int kind) {
        this.position = position;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = activity.recyclerView;
        if (recyclerView != null && recyclerView.getLayoutManager() != null && position >= 0) {
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }
}
