package unnamed;

import com.ui.activity.PW_FolderEditActivity;

import java.util.concurrent.Callable;

/**
 * The folder screen's planner export once storage may be used (ActionClickListener2 kind 5, the
 * popup's export row): run at once on API 33 and up, otherwise by StoragePermissionListener once
 * the permissions are granted. It opens the planner's export choices (PW_FolderEditActivity
 * .showProcessOptions, which nothing else calls). The planner list's export row (kind 6,
 * ExportClickListener) opens the list's form of the same sheet: its rename-and-cover sheet with
 * the flags the folder screen's export passes (PlannerListFragment.showMoveDialog, true, false).
 */
public final class PermissionCall implements Callable<Object> {
    public final int kind;
    public final PW_FolderEditActivity activity;
    public final MultiPageJsonList design;
    public final PlannerListFragment listFragment;

    public PermissionCall(int kind, PW_FolderEditActivity activity, MultiPageJsonList design) {
        this.kind = kind;
        this.activity = activity;
        this.design = design;
        this.listFragment = null;
    }

    public PermissionCall(int kind, PlannerListFragment listFragment, MultiPageJsonList design) {
        this.kind = kind;
        this.activity = null;
        this.design = design;
        this.listFragment = listFragment;
    }

    @Override
    public Object call() {
        if (listFragment != null) {
            PlannerListFragment.showMoveDialog(listFragment, design, true, false);
            return null;
        }
        PW_FolderEditActivity.showProcessOptions(activity, design);
        return null;
    }
}
