package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The folder screen's answer to a server move of a planner into another folder (kind 19,
 * PW_FolderEditActivity.onDesignMoved), as the planner list's server merge answers
 * (MergeDesignCallback): the progress dialog goes; once the server moved it, the planner leaves
 * the pinned designs, the moved message shows (the book message for journal types 2 and 4) and
 * the folder reloads from the server. A failed request only closes the dialog.
 */
public final class ReEditCallback implements LoadCallback {
    public final int kind;
    public final PW_FolderEditActivity activity;
    public final MultiPageJsonList design;

    public ReEditCallback(int kind, PW_FolderEditActivity activity, MultiPageJsonList design) {
        this.kind = kind;
        this.activity = activity;
        this.design = design;
    }

    @Override
    public void onSuccess() {
        activity.hideProgressDialog();
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        PlannerListFragment.removePinnedDesign(design.getDesignId(), String.valueOf(design.getReEdit_Id()));
        activity.showMovedMessage(design.getJournalType() == 2 || design.getJournalType() == 4);
        AppPreferences.getInstance().setFolderDataChanged(true);
        activity.refreshFolder();
    }

    @Override
    public void onError() {
        activity.hideProgressDialog();
    }
}
