package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.concurrent.Callable;

/**
 * The page screen's planner export once storage may be used (ActionClickListener2 kind 12, the
 * page menu's export row): run at once on API 33 and up, otherwise by StoragePermissionListener
 * once the permissions are granted. As the folder screen's twin (PermissionCall kind 5, which
 * opens the planner's sheet with its first flag set), it opens the planner's rename-and-cover
 * sheet for the design on screen with that flag set (showRenameDialog).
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
            activity.showRenameDialog(activity.design, true, false);
        }
        return null;
    }
}
