package unnamed;

import android.view.View;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Tap on the "add new" card at the head of the home planner list (kind 0: the phone card, kind 1:
 * the tablet card). Both go to the list's add-planner action held in the pages adapter's
 * actionListener: the limit check, then the new-planner sheet.
 */
public final class AddNewClickListener implements View.OnClickListener {
    public final PlannerPagesAdapter adapter;
    public final int kind;

    public AddNewClickListener(PlannerPagesAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.folderAdapter = null;
    }

    @Override
    public void onClick(View view) {
        if (folderAdapter != null) {
            // The folder list's add card does what the folder screen's own add button does.
            PW_FolderEditActivity activity = (PW_FolderEditActivity) folderAdapter.context;
            if (activity.btnAddNew != null) {
                activity.onClick(activity.btnAddNew);
            }
            return;
        }
        PlannerActionCallback callback = adapter.actionListener;
        if (callback != null) {
            callback.onAddPlannerClicked();
        }
    }

    /** The folder screen's list (PlannerCardAdapter, folder mode); null for the home list. */
    public final PlannerCardAdapter folderAdapter;

    /** The "add new" card at the end of the folder screen's list. */
    public AddNewClickListener(int kind, PlannerCardAdapter folderAdapter, NewDesignViewHolder holder) {
        this.adapter = null;
        this.kind = kind;
        this.folderAdapter = folderAdapter;
    }
}
