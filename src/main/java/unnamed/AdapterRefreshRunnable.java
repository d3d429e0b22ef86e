package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list refresh posted to the main thread, by kind. Kind 20: PlannerPagesAdapter's delayed
 * highlight change redraws the adapter once the post runs.
 */
public final class AdapterRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AdapterRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ((RecyclerView.Adapter) target).notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
