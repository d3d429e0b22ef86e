package unnamed;

import com.ui.activity.PW_FolderEditActivity;

import java.util.concurrent.Callable;

/**
 * The folder screen's planner export once storage may be used (ActionClickListener2 kind 5, the
 * popup's export row): run at once on API 33 and up, otherwise by StoragePermissionListener once
 * the permissions are granted. The planner list's export row (kind 6, ExportClickListener) does
 * the same on home. Each exports the planner, every page, as the overview's Export planner does
 * (PermissionCall2): the screen's Save as PDF export (type 4) with save-all, which meets a free
 * user with the paywall first and otherwise writes the planner's pages to a PDF.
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
            listFragment.openCardMenu(4, design, true);
            return null;
        }
        activity.exportDesign(4, design, true);
        return null;
    }
}
