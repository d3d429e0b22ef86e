package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.concurrent.Callable;

/**
 * The page screen's planner export once storage may be used (ActionClickListener2 kind 12, the
 * planner menu's Export planner row): run at once on API 33 and up, otherwise by
 * StoragePermissionListener once the permissions are granted. It exports the planner on screen,
 * every page, as the menu's PDF export does (exportPlanner with type 4, save-all): the
 * planner's pages are written to a PDF that is then offered to share; a free user meets the
 * paywall there first, as with Save as PDF.
 */
public final class PermissionCall2 implements Callable<Object> {
    public final PW_YourPlannerEditActivity activity;
    public final int kind;

    public PermissionCall2(PW_YourPlannerEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (activity.design != null) {
            activity.exportPlanner(0, 4, true);
        }
        return null;
    }
}
