/*
 * Handles clicks on an item row of TemplateListAdapter and reaches the host screen through the
 * adapter's selectedColor field, cast to ActionDispatcher. One constructor builds the menu action;
 * the other, whose int argument is ignored, builds the retry-upload action. The upload path
 * uploads the item, opens the purchase screen or asks for sign-in, depending on the signed-in and
 * billing flags in AppPreferences.
 */
package unnamed;

import android.view.View;

import com.ui.activity.PW_FolderEditActivity;

import java.util.Objects;

/**
 * Click listener for template items.
 * Kind 0: shows the menu for the item.
 * Kind 1: handles a failed or pending upload of the item.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final int kind;

    public final TemplateListAdapter holder;

    public final MultiPageJsonList item;

    public FolderClickListener(TemplateListAdapter holder, MultiPageJsonList item, int marker) {
        // The marker value is not stored; choosing this constructor is all that selects kind 1.
        this.kind = 1;
        this.holder = holder;
        this.item = item;
    }

    public FolderClickListener(TemplateListAdapter adapter, MultiPageJsonList template) {
        this.kind = 0;
        this.holder = adapter;
        this.item = template;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActionDispatcher dispatcher = (ActionDispatcher) this.holder.selectedColor;
                if (dispatcher != null) {
                    dispatcher.showPlannerMenu(view, this.item);
                }
                break;
            }
            default: {
                MultiPageJsonList template = this.item;
                Objects.toString(template.uploadStatus);

                // Continues only if syncFailed is 1 or the upload status is UPLOAD, FAILED or
                // DEFAULT; an item whose syncFailed is null or any other number, and whose status
                // is anything else, is ignored.
                if (!(!(template.getSyncFailed() == null || template.getSyncFailed().intValue() != 1)
                        || template.uploadStatus == UploadStatus.UPLOAD
                        || template.uploadStatus == UploadStatus.FAILED
                        || template.uploadStatus == UploadStatus.DEFAULT)) {
                    break;
                }

                if ((ActionDispatcher) this.holder.selectedColor != null) {
                    // The failure mark is cleared before any of the branches below runs, so it is
                    // gone even when the user is only sent to purchase or sign-in.
                    template.setSyncFailed(null);
                    PW_FolderEditActivity activity = (PW_FolderEditActivity) ((ActionDispatcher) this.holder.selectedColor).target;

                    if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
                        if (!DateFormatter.isNetworkConnected()) {
                            ErrorDialogHelper.showNoConnectionDialog(activity);
                        } else {
                            DesignRequests.uploadDesign(activity, template);
                        }
                    } else if (!AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
                        activity.openPurchaseScreen();
                    } else if (AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
                        // Billing on but signed out: sign-in is requested through the static
                        // listener of PlannerListFragment, and this activity is closed whether or
                        // not that listener exists.
                        DesignCallback listener = PlannerListFragment.sListener;
                        if (listener != null) {
                            listener.fragment.showSignInDialog();
                        }
                        activity.finish();
                    } else if (!AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
                        activity.openPurchaseScreen();
                    }
                }
                break;
            }
        }
    }
}
