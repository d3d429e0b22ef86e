/*
 * Runs one of two UI updates on the given edit activity, chosen by an int code fixed at
 * construction. Code 0 re-enables the activity's action view; any other code picks the recycler
 * view's layout manager, a staggered grid or a vertical list depending on ScreenChecks.isGridMode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ui.activity.PW_EditActivity;

public final class EditActivityTask implements Runnable {
    public final int action;
    public final PW_EditActivity activity;

    public EditActivityTask(final PW_EditActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final int action = this.action;
        final PW_EditActivity activity = this.activity;
        // Only 0 is special; every other value, negative ones included, falls through to the
        // layout branch.
        switch (action) {
            case 0: {
                // The view is enabled only when ScreenChecks.canUpdateUi allows it and actionView
                // has been set.
                if (ScreenChecks.canUpdateUi(activity)) {
                    View actionView = activity.actionView;
                    if (actionView != null) {
                        actionView.setEnabled(true);
                    }
                }
                return;
            }
            default:
                // Three-column staggered grid when grid mode applies, vertical list otherwise
                if (ScreenChecks.isGridMode(activity)) {
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    RecyclerView recyclerView = activity.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(manager);
                    }
                    // Called in grid mode even when recyclerView is null and no manager was set.
                    activity.onGridLayoutApplied();
                } else {
                    // Orientation 1 is vertical, and false means the list is not reversed.
                    LinearLayoutManager manager = new LinearLayoutManager(activity, 1, false);
                    RecyclerView recyclerView = activity.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(manager);
                    }
                }
                return;
        }
    }
}
