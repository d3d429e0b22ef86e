/*
 * Handles callbacks from the planner's design list for a YourPlannerFragment, and the mode given
 * at construction picks the route: mode 1 and every other value handle a duplicate request and a
 * plain update of an existing design differently. Each route either works locally through the
 * fragment's planner repository, preferences and editor launcher, or sends a request through
 * DesignRequests and leaves completion to a callback that holds this listener. The server request
 * is sent only when a server design ID exists and the user is signed in. onDesignUpdated merges a
 * finished upload back into the fragment's designs list and adapter. onInviteDialogClick turns a
 * positive invite-dialog press into an offer screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public final class TemplateActionListener implements RenameListener, DialogActionListener, DialogClickListener2 {
    /**
     * Selects the branch in onTemplateAction: 1 takes the first case, any other value the default
     * case.
     */
    public final int mode;
    /**
     * Every handler reads and writes this fragment's fields (repository, lists, adapter,
     * launcher).
     */
    public final YourPlannerFragment fragment;

    public TemplateActionListener(YourPlannerFragment yourPlannerFragment, int i) {
        this.mode = i;
        this.fragment = yourPlannerFragment;
    }

    /**
     * isDuplicate chooses between making a copy and handling the existing design; position is only
     * passed on to updateDesignsList and the sync callback, so it must match the template's row.
     */
    @Override
    public void onTemplateAction(int position, JournalTemplate template, boolean isDuplicate) {
        int i = this.mode;
        // Stays -1 when the helper or repository is missing, and that -1 then becomes the clone's
        // ReEdit_Id.
        int i2 = -1;
        YourPlannerFragment yourPlannerFragment = this.fragment;
        switch (i) {
            // A mode-1 duplicate is a bare type-3 template carrying only the name and cover
            // colour, with no pages.
            case 1:
                if (isDuplicate) {
                    JournalTemplate templateForJournalCreation2 = new JournalTemplate();
                    templateForJournalCreation2.setJournalType(3);
                    templateForJournalCreation2.setTemplateName(template.getTemplateName());
                    templateForJournalCreation2.setCoverColor(template.getCoverColor());
                    if (templateForJournalCreation2.getUniqueID() == null || template.getUniqueID().isEmpty()) {
                        templateForJournalCreation2.setUniqueID(UUID.randomUUID().toString());
                    }
                    if (yourPlannerFragment.dbHelper != null && yourPlannerFragment.plannerRepository != null) {
                        PlannerActionHandler.getInstance().assignCloneToSecondary(templateForJournalCreation2);
                        // The string returned by insertTemplate is parsed as the local ID; a
                        // non-numeric result throws NumberFormatException here.
                        i2 = Integer.parseInt(yourPlannerFragment.plannerRepository.insertTemplate(null, true));
                    }
                    templateForJournalCreation2.setReEdit_Id(i2);
                    // Signed-in users get a progress bar that stays up while the upload callback
                    // (tag 11) runs, and handleMoveResult is skipped; signed-out users get
                    // handleMoveResult at once.
                    if (AppPreferences.getInstance().isUserSignedIn()) {
                        yourPlannerFragment.showDefaultProgressBarWithoutHide();
                        DesignRequests.queueDesignUpload(yourPlannerFragment.hostActivity, templateForJournalCreation2, new MultiHandler(this, 11, templateForJournalCreation2, false));
                        return;
                    }
                    YourPlannerFragment.handleMoveResult(yourPlannerFragment, templateForJournalCreation2);
                } else if (template.getDesignId() == null || template.getDesignId().isEmpty() || !AppPreferences.getInstance().isUserSignedIn()) {
                    YourPlannerFragment.loadAndOpenDesign(yourPlannerFragment, template);
                    yourPlannerFragment.updateDesignsList(position, template);
                } else {
                    yourPlannerFragment.showDefaultProgressBarWithoutHide();
                    // This passes 7 where the default case passes 8; the two modes' requests
                    // differ only in that value.
                    DesignRequests.saveDesignMeta(yourPlannerFragment.hostActivity, template, new DesignSyncCallback(this, template, position, 7));
                }
                return;
            default:
                // Duplication tries the server first; the local copy below runs only when the
                // server route is unavailable and the fragment holds a page item.
                if (isDuplicate) {
                    PageDesign pageDesign = yourPlannerFragment.pageItem;
                    template.getReEdit_Id();
                    template.getDesignId();
                    if (YourPlannerFragment.canDuplicateOnServer(template)) {
                        // The server creates the copy from the source design
                        JSONObject object = new JSONObject();
                        // A JSONException from put is caught and logged, so the request still goes
                        // out with whatever keys were set before it.
                        try {
                            object.put("source_design_id", template.getDesignId());
                            // Cover colour and image are sent only when non-empty; the page index
                            // is always the string "0".
                            if (template.getCoverColor() != null && !template.getCoverColor().isEmpty()) {
                                object.put("cover_img_color", template.getCoverColor());
                            }
                            if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
                                object.put("cover_webp_img", template.getCoverImg());
                            }
                            object.put("index_of_pages", "0");
                            object.put("design_name", template.getTemplateName());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        object.toString();
                        LoadingState.isActive();
                        // The progress bar is shown only when no loading state is already active.
                        if (!LoadingState.isActive()) {
                            yourPlannerFragment.showDefaultProgressBarWithoutHide();
                        }
                        DesignRequests.duplicateDesign(yourPlannerFragment.hostActivity, object, new PlannerCallback(yourPlannerFragment, 16));
                    } else if (pageDesign != null) {
                        int previousReEditId = template.getReEdit_Id();
                        // An existing local copy (ID not -1) is deleted first. A PlannerRunnable
                        // is then queued on the main thread after 300 ms, and the list, UI and
                        // other screens are refreshed before the replacement is built.
                        if (previousReEditId != -1) {
                            yourPlannerFragment.getPlannerRepository().removeTemplate(previousReEditId, true);
                            new Handler(Looper.getMainLooper()).postDelayed(new PlannerRunnable(14, yourPlannerFragment, template), 300L);
                            AppPreferences.getInstance().setRefreshPending(false);
                            yourPlannerFragment.reloadDesigns();
                            yourPlannerFragment.refreshUi();
                            AppUtils2.notifyDesignsChanged(yourPlannerFragment.hostActivity);
                        } else {
                            previousReEditId = -1;
                        }
                        ArrayList<PageDesign> arrayList = new ArrayList<>();
                        arrayList.add(pageDesign);
                        // The replacement is a type-2 template whose only page is the fragment's
                        // pageItem, with name, cover colour and image carried over.
                        JournalTemplate templateForJournalCreation = new JournalTemplate();
                        templateForJournalCreation.setJsonListObjArrayList(arrayList);
                        templateForJournalCreation.setShowLastEditDialog(true);
                        templateForJournalCreation.setJournalType(2);
                        templateForJournalCreation.setTemplateName(template.getTemplateName());
                        templateForJournalCreation.setCoverColor(template.getCoverColor());
                        templateForJournalCreation.setCoverImg(template.getCoverImg());
                        if (yourPlannerFragment.dbHelper != null) {
                            PlannerActionHandler.getInstance().assignCloneToSecondary(templateForJournalCreation);
                            int newReEditId = Integer.parseInt(yourPlannerFragment.getPlannerRepository().insertTemplate(null, true));
                            // A -1 ID stops the flow: no upload, toast or editor launch. Example:
                            // old ID 12 and new ID 20 set lastReEditId to 20 and remap 12 to 20 in
                            // preferences.
                            if (newReEditId != -1) {
                                yourPlannerFragment.lastReEditId = newReEditId;
                                yourPlannerFragment.pendingPageItems = templateForJournalCreation.getJsonListObjArrayList();
                                templateForJournalCreation.setReEdit_Id(yourPlannerFragment.lastReEditId);
                                if (previousReEditId != -1) {
                                    AppPreferences.getInstance().replaceReEditId(previousReEditId, yourPlannerFragment.lastReEditId);
                                }
                                DesignRequests.uploadDesign(yourPlannerFragment.requireActivity(), templateForJournalCreation);
                                yourPlannerFragment.showDuplicateToast(false);
                                // The editor opens only while the host activity is alive; the
                                // upload and toast above happen regardless.
                                if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity)) {
                                    Intent intent2 = new Intent(yourPlannerFragment.hostActivity, PW_YourPlannerEditActivity.class);
                                    intent2.putExtra("is_come_from_my_design", true);
                                    intent2.putExtra("re_edit_id", yourPlannerFragment.lastReEditId);
                                    intent2.putExtra("template_name", templateForJournalCreation.getTemplateName());
                                    yourPlannerFragment.editorLauncher.launch(intent2, null);
                                }
                            }
                        }
                    }
                } else if (template.getDesignId() != null && !template.getDesignId().isEmpty() && AppPreferences.getInstance().isUserSignedIn()) {
                    if (!LoadingState.isActive()) {
                        yourPlannerFragment.showDefaultProgressBarWithoutHide();
                    }
                    DesignRequests.saveDesignMeta(yourPlannerFragment.hostActivity, template, new DesignSyncCallback(this, template, position, 8));
                } else {
                    YourPlannerFragment.loadAndOpenDesign(yourPlannerFragment, template);
                    yourPlannerFragment.updateDesignsList(position, template);
                    String duplicated_toast = yourPlannerFragment.getString(R.string.cover_updated_successfully);
                    AppUtils2.showCustomToast(yourPlannerFragment.hostActivity, duplicated_toast);
                }
                return;
        }
    }

    /**
     * Merges an upload result into the visible list. When the status is DONE, the stored record
     * for the same ReEdit_Id first supplies the times, design ID and sync flag. The first row with
     * an equal, non-null ReEdit_Id then takes those values; e.g. IDs [5, 7, 9] and an update for 7
     * give posToUpdate 1. pendingDesign is set even when no row matched.
     */
    public void onDesignUpdated(JournalTemplate updatedDesign) {
        JournalTemplate item;
        YourPlannerFragment yourPlannerFragment = this.fragment;
        // Returns early on a null design, or while the fragment's adapter or list is unset.
        if (updatedDesign == null || yourPlannerFragment.designAdapter == null || yourPlannerFragment.designs == null) {
            return;
        }
        Objects.toString(updatedDesign.uploadStatus);
        if (updatedDesign.uploadStatus == UploadStatus.DONE && (item = yourPlannerFragment.getPlannerRepository().findTemplate(updatedDesign.getReEdit_Id(), false)) != null) {
            updatedDesign.setUpdatedTime(item.getUpdatedTime());
            updatedDesign.setCreatedTime(item.getCreatedTime());
            updatedDesign.setDesignId(item.getDesignId());
            updatedDesign.setSyncFailed(item.getSyncFailed());
            updatedDesign.getUpdatedTime();
        }
        int posToUpdate = -1;
        int i = 0;
        while (true) {
            if (i >= yourPlannerFragment.designs.size()) {
                break;
            }
            JournalTemplate existing = (JournalTemplate) yourPlannerFragment.designs.get(i);
            if (updatedDesign.getReEdit_Id() == null || existing.getReEdit_Id() == null || !Objects.equals(updatedDesign.getReEdit_Id(), existing.getReEdit_Id())) {
                i++;
            } else {
                existing.getDesignId();
                updatedDesign.getDesignId();
                // Null times in the update leave the row's times as they were, whereas design ID,
                // sync flag and status are always overwritten.
                if (updatedDesign.getCreatedTime() != null) {
                    existing.setCreatedTime(updatedDesign.getCreatedTime());
                }
                if (updatedDesign.getUpdatedTime() != null) {
                    existing.setUpdatedTime(updatedDesign.getUpdatedTime());
                }
                existing.getUpdatedTime();
                existing.setDesignId(updatedDesign.getDesignId());
                existing.setSyncFailed(updatedDesign.getSyncFailed());
                existing.uploadStatus = updatedDesign.uploadStatus;
                existing.getSyncFailed();
                posToUpdate = i;
                break;
            }
        }
        if (posToUpdate != -1) {
            SwipeRefreshLayout swipeRefresh = yourPlannerFragment.swipeRefresh;
            // During a swipe refresh the row changes in memory but is neither redrawn nor
            // persisted here.
            if (swipeRefresh == null || !swipeRefresh.isRefreshing()) {
                yourPlannerFragment.designAdapter.notifyItemChanged(posToUpdate);
                AppPreferences.getInstance().saveYourPlannerData(yourPlannerFragment.designs);
            }
        }
        yourPlannerFragment.pendingDesign = updatedDesign;
    }

    /**
     * Only which == -1 (DialogInterface.BUTTON_POSITIVE) acts; other buttons return without
     * dismissing. The flow then stops without showing anything if the host activity is gone or
     * billing is enabled.
     */
    @Override
    public void onInviteDialogClick(DialogInterface dialogInterface, int which) {
        if (which != -1) {
            return;
        }
        YourPlannerFragment yourPlannerFragment = this.fragment;
        if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity)) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            if (AppPreferences.getInstance().isBillingEnabled()) {
                return;
            }
            Bundle args = BundleFactory.of("is_from", "invite_a_friend");
            // With no stored questionnaire, the generic instant offer is shown.
            if (AppPreferences.getInstance().getOnboardingQuestionnaire() == null || AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                YourPlannerFragment.showInstantOffer(yourPlannerFragment, args);
                return;
            }
            String questionnairesJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            // The role parsed from the stored JSON goes through FontSearchState.name and is
            // compared, trimmed and case-insensitively, with "Student". Only a match gets
            // OfferDialogFragment2; any other role gets the instant offer.
            UserQuestionnaireRequest userOnboardQns = GsonProvider.getGson().fromJson(questionnairesJson, UserQuestionnaireRequest.class);
            FontSearchState.getInstance().name(userOnboardQns.getUserRole());
            if (!FontSearchState.getInstance().name(userOnboardQns.getUserRole()).trim().equalsIgnoreCase("Student")) {
                YourPlannerFragment.showInstantOffer(yourPlannerFragment, args);
                return;
            }
            // Any failure while showing the dialog is caught and logged, and the activity's
            // liveness is checked again just before.
            try {
                if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity)) {
                    FragmentActivity activity = yourPlannerFragment.getActivity();
                    if (activity != null && AppUtils2.isActivityAlive(activity)) {
                        OfferDialogFragment2 offerFragment = OfferDialogFragment2.newInstance(activity);
                        offerFragment.setCancelable(true);
                        offerFragment.setAnalyticsArguments(args);
                        offerFragment.show(yourPlannerFragment.getParentFragmentManager(), "PW_InstantOfferFragment");
                        offerFragment.setStyle(0, R.style.InstantOfferStyle);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
