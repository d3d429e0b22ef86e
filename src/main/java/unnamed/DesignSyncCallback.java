package unnamed;

import android.app.Activity;

import com.planner.journal.R;

/**
 * Ends a cover or name change of a signed-in user's design once the server has saved it: the
 * progress shown before the request is hidden, and on success the screen that asked (its listener
 * is the owner) opens the design as it does when saving locally; kinds 6 and 8 confirm with a toast.
 * It also holds a cache store and its analytics for CacheHelper. The owners of another version's
 * lists (TemplateActionListener of YourPlannerFragment, DesignSaveCallback2) stand in
 * DesignSyncCallbackOtherVersion.
 */
public class DesignSyncCallback implements SaveDesignCallback {
    public final Object owner;
    public final Object design;
    public final int position;
    public final int kind;
    public Object cache;
    public Object analytics;

    public DesignSyncCallback(Object owner, Object design, int position, int kind) {
        this.owner = owner;
        this.design = design;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        Activity activity = hideProgress();
        if (owner instanceof TemplateSaveCallback) {
            PlannerListFragment fragment = ((TemplateSaveCallback) owner).planner;
            PlannerListFragment.openCardDetail(fragment, (MultiPageJsonList) design);
            if (kind == 7) {
                fragment.replaceCard(position, (MultiPageJsonList) design);
            }
        }
        if (kind != 7 && AppUtils2.isActivityAlive(activity)) {
            AppUtils2.showToast(activity, activity.getString(R.string.cover_updated_successfully));
        }
    }

    @Override
    public void onFailure() {
        hideProgress();
    }

    /** Hides the owner's progress and returns its activity. */
    private Activity hideProgress() {
        // The FolderEditCallback owner (nothing builds one; it stays out) is handled in
        // DesignSyncCallbackOtherVersion.hideFolderEditProgress.
        if (owner instanceof NotificationHandler) {
            // The folder screen's rename-cover answer (NotificationHandler kind 17, its target the
            // folder screen), as FolderEditCallback's.
            com.ui.activity.PW_FolderEditActivity folder = (com.ui.activity.PW_FolderEditActivity) ((NotificationHandler) owner).target;
            folder.hideProgressDialog();
            return folder;
        }
        PlannerListFragment fragment = ((TemplateSaveCallback) owner).planner;
        fragment.hideDefaultProgressBar();
        return fragment.activity;
    }
}
