package unnamed;

import android.view.View;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The menu button of a planner card in the home list's card adapter (MyDesignPlannerAdapter):
 * opens the card's menu through the adapter's list dispatcher
 * ({@link ActionDispatcher2#showMoreMenu}).
 */
public final class DesignClickListener implements View.OnClickListener {
    public final MyDesignPlannerAdapter adapter;
    public final MultiPageJsonList design;

    public DesignClickListener(MyDesignPlannerAdapter adapter, MultiPageJsonList design) {
        this.adapter = adapter;
        this.design = design;
        this.folderAdapter = null;
        this.kind = 0;
    }

    @Override
    public void onClick(View view) {
        if (folderAdapter != null) {
            onFolderClick(view);
            return;
        }
        if (kind == 1) {
            onSyncCardClick();
            return;
        }
        ActionDispatcher2 dispatcher = adapter.syncHelper;
        if (dispatcher != null) {
            dispatcher.showMoreMenu(view, design);
        }
    }

    /**
     * The folder screen's list (PlannerCardAdapter, folder mode), whose context is the
     * PW_FolderEditActivity; null for the home list.
     */
    public final PlannerCardAdapter folderAdapter;
    /** 0: the card's menu area; 1: its sync-status card. */
    public final int kind;

    /** A folder card's menu area: opens the planner's menu on the folder screen. */
    public DesignClickListener(PlannerCardAdapter folderAdapter, MultiPageJsonList design) {
        this.adapter = null;
        this.folderAdapter = folderAdapter;
        this.design = design;
        this.kind = 0;
    }

    /**
     * A folder card's sync-status card (the position is not used): retries a failed or pending
     * upload, as the sync card of the folder design list does (FolderClickListener kind 1).
     */
    public DesignClickListener(PlannerCardAdapter folderAdapter, MultiPageJsonList design, int position) {
        this.adapter = null;
        this.folderAdapter = folderAdapter;
        this.design = design;
        this.kind = 1;
    }

    private void onFolderClick(View view) {
        PW_FolderEditActivity activity = (PW_FolderEditActivity) folderAdapter.context;
        if (kind == 0) {
            activity.showPlannerMenu(view, design);
            return;
        }
        MultiPageJsonList template = design;
        // Continues only if the sync-failed flag equals 1, or the upload status is UPLOAD, FAILED
        // or DEFAULT.
        if (!(!(template.getSyncFailed() == null || template.getSyncFailed().intValue() != 1)
                || template.uploadStatus == UploadStatus.UPLOAD
                || template.uploadStatus == UploadStatus.FAILED
                || template.uploadStatus == UploadStatus.DEFAULT)) {
            return;
        }
        template.setSyncFailed(null);
        // An upload needs both sign-in and billing enabled. Missing billing leads to the purchase
        // screen, and billing without sign-in leads to the sign-in dialog.
        if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
            if (!DateFormatter.isNetworkConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(activity);
            } else {
                DesignRequests.uploadDesign(activity, template);
            }
        } else if (!AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
            activity.openPurchaseScreen();
        } else if (AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
            DesignCallback listener = PlannerListFragment.sListener;
            if (listener != null) {
                listener.fragment.showSignInDialog();
            }
            activity.finish();
        } else if (!AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
            activity.openPurchaseScreen();
        }
    }

    /**
     * A home card's sync-status card (MyDesignPlannerAdapter; the position is not used): retries a
     * failed or pending upload the way the folder screen's sync card does, from the adapter's
     * activity.
     */
    public DesignClickListener(MyDesignPlannerAdapter adapter, MultiPageJsonList design, int position) {
        this.adapter = adapter;
        this.folderAdapter = null;
        this.design = design;
        this.kind = 1;
    }

    /**
     * Continues only if the sync-failed flag equals 1, or the upload status is UPLOAD, FAILED or
     * DEFAULT. An upload needs sign-in and billing; missing billing opens the pro screen, billing
     * without sign-in the home list's sign-in dialog.
     */
    private void onSyncCardClick() {
        MultiPageJsonList template = design;
        if (!(!(template.getSyncFailed() == null || template.getSyncFailed().intValue() != 1)
                || template.uploadStatus == UploadStatus.UPLOAD
                || template.uploadStatus == UploadStatus.FAILED
                || template.uploadStatus == UploadStatus.DEFAULT)) {
            return;
        }
        template.setSyncFailed(null);
        android.app.Activity activity = adapter.activity;
        if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
            if (!DateFormatter.isNetworkConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(activity);
            } else {
                DesignRequests.uploadDesign(activity, template);
            }
        } else if (AppPreferences.getInstance().isBillingEnabled()) {
            DesignCallback listener = PlannerListFragment.sListener;
            if (listener != null) {
                listener.fragment.showSignInDialog();
            }
        } else if (AppUtils2.isActivityValid(activity)) {
            android.os.Bundle bundle = BundleUtils.bundleOf("is_from", "your_planner");
            ProManager.getInstance().openProScreen(activity, bundle);
        }
    }
}
