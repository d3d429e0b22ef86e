package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Work the folder screen posts on its planner list so that it runs once the list has been laid
 * out. Kind 3, posted when the list gets its adapter: the screen's empty-state and banner views
 * are brought up to date for the rows now shown (updateEmptyState).
 */
public final class PostLayoutRunnable implements Runnable {
    public final PW_FolderEditActivity activity;
    public final int kind;

    public PostLayoutRunnable(PW_FolderEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && AppUtils2.isActivityAlive(activity)) {
            activity.updateEmptyState();
        }
    }
}
