package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.planner.journal.R;

import java.util.List;
import java.util.Objects;

/**
 * A dialog and upload callback bound to one list fragment. requestCode chooses which flow onClick
 * runs.
 */
public final class DesignSaveCallback implements ActionListener2, DialogInterface.OnClickListener, DialogResultListener, DesignUploadHandler, SaveCallback2, EnqueueCallback {
    public final PlannerListFragment owner;
    public final int requestCode;

    public DesignSaveCallback(PlannerListFragment the, int no) {
        this.requestCode = no;
        this.owner = the;
    }

    /**
     * Copies an upload result onto the card with the same ReEdit id, refreshes that row, saves the
     * list and records the design as pendingCard.
     */
    public void mergeUploadedDesign(final MultiPageJsonList uploadedDesign) {
        final PlannerListFragment owner = this.owner;
        // A null design, or a fragment with no adapter or card list, leaves everything untouched,
        // including pendingCard.
        if (uploadedDesign == null || owner.cardAdapter == null || owner.cards == null) {
            return;
        }
        String tag = owner.TAG;
        Objects.toString(uploadedDesign.uploadStatus);
        // Once the upload is DONE, the stored copy's times, design id and sync-failed flag replace
        // the uploaded values before they are merged.
        if (uploadedDesign.uploadStatus == UploadStatus.DONE) {
            MultiPageJsonList stored = owner.getDataStore().loadDesignById(uploadedDesign.getReEdit_Id(), false);
            if (stored != null) {
                tag = owner.TAG;
                uploadedDesign.setUpdatedTime(stored.getUpdatedTime());
                uploadedDesign.setCreatedTime(stored.getCreatedTime());
                uploadedDesign.setDesignId(stored.getDesignId());
                uploadedDesign.setSyncFailed(stored.getSyncFailed());
                tag = owner.TAG;
                uploadedDesign.getUpdatedTime();
            }
        }
        List<MultiPageJsonList> cards = owner.cards;
        int i = 0;
        while (true) {
            if (i >= owner.cards.size()) {
                i = -1;
                break;
            }
            final MultiPageJsonList multiPageJsonList = cards.get(i);
            // A null id on either side never matches. The search stops at the first match, and i
            // ends as -1 if no card matched.
            if (uploadedDesign.getReEdit_Id() == null || multiPageJsonList.getReEdit_Id() == null || !Objects.equals(uploadedDesign.getReEdit_Id(), multiPageJsonList.getReEdit_Id())) {
                i++;
            } else {
                String matchTag = owner.TAG;
                multiPageJsonList.getDesignId();
                uploadedDesign.getDesignId();
                // Null times from the upload leave the card's times as they were. The design id,
                // sync flag and status are copied even when null.
                if (uploadedDesign.getCreatedTime() != null) {
                    multiPageJsonList.setCreatedTime(uploadedDesign.getCreatedTime());
                }
                if (uploadedDesign.getUpdatedTime() != null) {
                    multiPageJsonList.setUpdatedTime(uploadedDesign.getUpdatedTime());
                }
                matchTag = owner.TAG;
                multiPageJsonList.getUpdatedTime();
                multiPageJsonList.setDesignId(uploadedDesign.getDesignId());
                multiPageJsonList.setSyncFailed(uploadedDesign.getSyncFailed());
                multiPageJsonList.uploadStatus = uploadedDesign.uploadStatus;
                matchTag = owner.TAG;
                multiPageJsonList.getSyncFailed();
                break;
            }
        }
        final String resultTag = owner.TAG;
        if (i != -1) {
            final SwipeRefreshLayout swipeRefreshLayout = owner.swipeRefresh;
            // While the swipe layout is refreshing, the row is neither refreshed nor saved. A
            // missing layout counts as not refreshing.
            if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
                owner.cardAdapter.notifyItemChanged(i);
                AppPreferences.getInstance().saveYourPlannerData(owner.cards);
            }
        }
        // This is recorded even when no card matched.
        owner.pendingCard = uploadedDesign;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Request code 1 runs the app-settings flow. Every other code runs the offer flow.
        switch (this.requestCode) {
            case 1:
                // -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Negative cancels the dialog,
                // and any other button does nothing.
                if (i != -1) {
                    if (i == -2 && dialog != null) {
                        dialog.cancel();
                        return;
                    } else {
                        return;
                    }
                }

                if (dialog != null) {
                    dialog.cancel();
                }

                try {
                    if (AppUtils2.isActivityAlive(this.owner.activity)) {
                        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", this.owner.activity.getPackageName(), null));
                        // Opens this app's details page in system settings. The result comes back
                        // to the fragment with request code 123.
                        this.owner.startActivityForResult(intent, 123);
                        return;
                    }
                } catch (Throwable t) {
                    // Failures are printed and not rethrown, so the click handler always returns
                    // normally.
                    t.printStackTrace();
                }
                return;
            default:
                // Only the positive button with a live activity goes on. Otherwise the dialog
                // stays open.
                if (i == -1 && AppUtils2.isActivityAlive(this.owner.activity)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The offer is shown only when billing is not supported.
                    if (!AppPreferences.getInstance().isBillingSupported()) {
                        final Bundle bundle = BundleUtils.createBundle("is_from", "invite_a_friend");
                        if (AppPreferences.getInstance().getOnboardingQuestionnaire() != null && !AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                            final String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            final UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.fromJson(JsonUtils.getGson(), UserQuestionnaireRequest.class, onboardingQuestionnaire);
                            RoleMapper.getInstance(); RoleMapper.getRoleName(user.getUserRole());
                            RoleMapper.getInstance();
                            // Users whose role name is Student get the instant offer dialog here
                            // and never reach showInstantOffer. Other roles, or an empty
                            // questionnaire, fall through to it.
                            if (RoleMapper.getRoleName(user.getUserRole()).trim().equalsIgnoreCase("Student")) {
                                try {
                                    if (AppUtils2.isActivityAlive(this.owner.activity)) {
                                        final FragmentActivity activity = this.owner.getActivity();
                                        if (activity != null && AppUtils2.isActivityAlive(activity)) {
                                            final OfferDialogFragment2 offerDialog = OfferDialogFragment2.newInstance(activity);
                                            offerDialog.setCancelable(true);
                                            offerDialog.setAnalyticsArguments(bundle);
                                            offerDialog.show(this.owner.getParentFragmentManager(), "PW_InstantOfferFragment");
                                            offerDialog.setStyle(0, R.style.InstantOfferStyle);
                                        }
                                        // Returns even when the fragment has no activity, so
                                        // nothing is shown in that case.
                                        return;
                                    } else {
                                        return;
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                    return;
                                }
                            }
                        }
                        PlannerListFragment.openInstantOffer(this.owner, bundle);
                        return;
                    }
                }
        }
    }

    /** The same button handling for an AlertDialogFragment, which reports through onResult. */
    @Override
    public void onResult(DialogInterface dialog, int which) {
        onClick(dialog, which);
    }

    /** An upload finished for one of the list's designs (DesignRequests.designUploader). */
    @Override
    public void onDesignUpdated(MultiPageJsonList design) {
        mergeUploadedDesign(design);
    }

    /** The page screen's design this callback was made for (the page screen's constructor). */
    public MultiPageJsonList design;

    /**
     * The page screen's save of a design (PW_YourPlannerEditActivity.savePageToDesign, kind 0:
     * a page added to its stored row; updateDesignWithClone, kind 1: the design stored as a new
     * row). It has no list fragment.
     */
    public DesignSaveCallback(com.ui.activity.PW_YourPlannerEditActivity activity, MultiPageJsonList design, int kind) {
        this.owner = null;
        this.requestCode = kind;
        this.design = design;
        this.screen = activity;
    }

    /** The page screen that saved the design (null for the list fragment's form). */
    public com.ui.activity.PW_YourPlannerEditActivity screen;

    /**
     * The design store wrote the row: the design now holds the pages stored with it, and when it
     * is the design the page screen shows, the screen's page grid lists them (the added page in
     * its place; the screen redraws the grid after the save).
     */
    @Override
    public void onSaved(String rowId, java.util.ArrayList<PageTemplate> pages) {
        if (design != null) {
            design.setPageDataArrayList(pages);
        }
        if (screen != null && design != null && design == screen.design && pages != null) {
            screen.pageDataList.clear();
            screen.pageDataList.addAll(pages);
        }
    }

    /** The design store reports no failures for these saves; the screen keeps the design as it is. */
    @Override
    public void onFailure() {
    }

    /**
     * A queued design's new upload state from DesignRequests.enqueueUploads (the list's sync pass in
     * DesignListUpdater): merged into the list as an upload result is (onDesignUpdated).
     */
    @Override
    public void onResult(MultiPageJsonList design) {
        mergeUploadedDesign(design);
    }
}
