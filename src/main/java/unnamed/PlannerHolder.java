/*
 * Handles the item actions offered while moving a page in PW_YourPlannerEditActivity, reading and
 * writing the activity's fields directly. The activity and view references are kept as Object and
 * cast at each use, so whoever builds this holder must set them to the matching types before any
 * callback fires. onAddNewTemplate, onRenameRequested and onDeleteRequested each first check
 * AppUtils2.isEligibleForReview; when it holds, they show a limit_reached bottom sheet instead of
 * acting. Work either finishes locally, on the activity's lists, database and views, or passes to
 * a request or loader whose callback object receives this holder.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

public final class PlannerHolder implements ItemActionListener {
    /**
     * Cast to PW_YourPlannerEditActivity by every callback.
     */
    public Object editActivity;
    /**
     * Cast to PlannerListAdapter and refreshed without a null check when a type-3 template is
     * listed locally, so it must be set before that path runs.
     */
    public Object adapter;
    /**
     * The page being acted on. Callbacks copy it into activity.pendingPage or use it to find the
     * page's index.
     */
    public Object pendingPage;
    public Object bottomCard;
    public Object templateRecycler;
    /**
     * These optional views are null-checked before each use. templateRecycler is padded only when
     * bottomCard is present.
     */
    public Object emptyIconView;
    public Object emptyLayout;
    public Object emptyText;
    public Object titleText;
    public Object contentText;

    @Override
    public void onAddNewTemplate() {
        // The page is copied into the activity before the limit check, so the activity keeps it
        // even when the sheet is shown instead.
        PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) this.editActivity;
        activity.pendingPage = pendingPage;
        // When this holds nothing is created, and the sheet appears only if the activity is still
        // alive.
        if (AppUtils2.isEligibleForReview(activity.getFilePicker())) {
            if (AppUtils2.isContextAlive(activity)) {
                Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "page_move");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                return;
            }
            return;
        }
        JournalTemplate journalTemplate = new JournalTemplate();
        journalTemplate.setTemplateName("");
        // Picks a random cover from colorList; for example, with five colors nextInt(5) gives an
        // index from 0 to 4. An empty list makes nextInt throw IllegalArgumentException.
        Random random = new Random();
        ArrayList coverColors = activity.colorList;
        journalTemplate.setCoverColor((String) coverColors.get(random.nextInt(coverColors.size())));
        activity.createNewJournal(journalTemplate, true, false);
        // Closing the popup also empties dialogItems. With no popup, the list is left as it is.
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
            ArrayList templates = activity.dialogItems;
            if (templates != null) {
                templates.clear();
            }
        }
    }


    @Override
    public void onTemplateSelected(JournalTemplate pendingTemplate) {
        TextView moveTitle = (TextView) titleText;
        TextView contentView = (TextView) contentText;
        RelativeLayout emptyView = (RelativeLayout) emptyLayout;
        Object page = pendingPage;
        PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) editActivity;
        ArrayList templates = activity.dialogItems;
        // The choice is recorded before any branch. Journal types other than 2 and 3 stop here
        // with nothing else changed.
        activity.selectedTemplate = pendingTemplate;
        pendingTemplate.getJournalType();
        // Type 2 moves the page into the chosen template, either locally or through a server
        // request.
        if (pendingTemplate.getJournalType() == 2) {
            if (activity.popupDialog != null) {
                activity.popupDialog.dismiss();
                if (templates != null) {
                    templates.clear();
                }
            }
            // A locked template needs billing. Without it the pro_planner sheet is shown, and
            // activity.pendingPage is not cleared on this path.
            if (pendingTemplate.isTemplateLocked() && !AppPreferences.getInstance().isBillingEnabled()) {
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle = BundleFactory.createBundle("come_from", "page_move", "is_from", "pro_planner");
                    BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                    return;
                }
                return;
            }
            activity.pendingPage = null;
            // A design without a re-edit id gets -1 and is saved to the database before the move.
            if (activity.design.getReEdit_Id() == null) {
                activity.design.setReEdit_Id(-1);
                activity.updateDesignInDb(activity.design);
                activity.design.getReEdit_Id();
            }
            // Three cases. Signed in but offline, with a cloud id on either side, gets the
            // no-connection dialog. Signed out, or a missing id on either side, moves locally.
            // Otherwise both designs have cloud ids, the device is online, and the move is posted
            // to the server.
            if (AppPreferences.getInstance().isUserSignedIn() && !DateFormatter.isNetworkConnected() && ((activity.design.getDesignId() != null && !activity.design.getDesignId().isEmpty()) || (pendingTemplate.getDesignId() != null && !pendingTemplate.getDesignId().isEmpty()))) {
                ErrorDialogHelper.showNoConnectionDialog(activity);
            } else if (!AppPreferences.getInstance().isUserSignedIn() || activity.design.getDesignId() == null || activity.design.getDesignId().isEmpty() || pendingTemplate.getDesignId() == null || pendingTemplate.getDesignId().isEmpty()) {
                // A template with a re-edit id, or with no design id at all, is moved at once. One
                // with a design id but no re-edit id first loads its details and hands the page to
                // CallbackDispatcher2 with code 11.
                if (pendingTemplate.getReEdit_Id() != null || pendingTemplate.getDesignId() == null) {
                    PW_YourPlannerEditActivity.movePage(activity, pendingTemplate, page);
                    return;
                }
                activity.showProgress();
                PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher2(11, this, page), pendingTemplate, activity);
            } else {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("source_design_id", activity.design.getDesignId());
                    jSONObject.put("destination_design_id", pendingTemplate.getDesignId());
                    String str = "";
                    // index_of_pages holds the page's position as text: its index in jsonList when
                    // listed there, else its index in pageDataList. For example, the third
                    // jsonList entry gives "2", a PageDesign in neither list gives "-1", and a
                    // non-PageDesign leaves it "".
                    if (page instanceof PageDesign && activity.jsonList.contains(page)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(activity.jsonList.indexOf((PageDesign) page));
                        str = sb.toString();
                    } else if (page instanceof PageDesign) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(activity.pageDataList.indexOf((PageDesign) page));
                        str = sb.toString();
                    }
                    jSONObject.put("index_of_pages", str);
                } catch (Throwable ex) {
                    // A JSON failure is only printed. The request is still posted with whatever
                    // keys were already set.
                    ex.printStackTrace();
                }
                activity.showProgress();
                // RemoteConfigHolder is given this holder to handle the server's reply.
                DesignRequests.postJsonRequest(activity, jSONObject, new RemoteConfigHolder(this));
            }
        } else if (pendingTemplate.getJournalType() == 3) {
            // Type 3 refills this popup's list with designs instead of moving anything. The local
            // path runs when signed out or when the template has no cloud id: it takes the file
            // picker's designs for the template's unique id and filters them through
            // AppUtils2.filterTemplates with the current design and 2.
            if (!AppPreferences.getInstance().isUserSignedIn() || pendingTemplate.getDesignId() == null || pendingTemplate.getDesignId().isEmpty()) {
                templates.clear();
                templates.addAll(AppUtils2.filterTemplates(activity, activity.getFilePicker().loadDesignsInFolder(pendingTemplate.getUniqueID()), activity.design, 2));
                templates.size();
                ((PlannerListAdapter) this.adapter).notifyDataSetChanged();
                ImageView imageView = (ImageView) this.emptyIconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE. An empty result shows the empty layout
                    // with the no_book_found text and hides the content text; a non-empty result
                    // does the reverse.
                    imageView.setVisibility(0);
                }
                if (templates.isEmpty()) {
                    if (emptyView != null) {
                        emptyView.setVisibility(0);
                    }
                    if (contentView != null) {
                        contentView.setVisibility(8);
                    }
                    TextView emptyTextView = (TextView) this.emptyText;
                    if (emptyTextView != null) {
                        emptyTextView.setText(activity.getString(R.string.no_book_found));
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(8);
                    }
                    if (contentView != null) {
                        contentView.setVisibility(0);
                    }
                }
                ElasticCardView elasticCardView = (ElasticCardView) this.bottomCard;
                // The bottom padding of 60dp plus ViewUtils.cachedBottomInset is applied only when the bottom card is
                // shown.
                if (elasticCardView != null) {
                    elasticCardView.setVisibility(0);
                    ((RecyclerView) this.templateRecycler).setPadding(0, 0, 0, ScreenUtils.dpToPx(60.0f) + ViewUtils.cachedBottomInset);
                }
                // For example, a template named Work sets the title to "Move to Work". A null name
                // leaves the title unchanged.
                if (moveTitle != null && pendingTemplate.getTemplateName() != null) {
                    StringBuilder sb3 = new StringBuilder("Move to ");
                    sb3.append(pendingTemplate.getTemplateName());
                    moveTitle.setText(sb3.toString());
                }
            } else {
                // The cloud path needs a connection. Offline, it only shows the dialog and leaves
                // the list untouched.
                if (!DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(activity);
                    return;
                }
                try {
                    if (AppUtils2.isContextAlive(activity)) {
                        // One progress dialog is kept on the activity. It is created once as an
                        // indeterminate, non-cancelable spinner (style 0); later calls reset its
                        // message and show it again if it is hidden.
                        if (activity.progressDialog == null) {
                            ProgressDialog progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                            activity.progressDialog = progressDialog;
                            progressDialog.setMessage(activity.getString(R.string.loading_resources));
                            activity.progressDialog.setProgressStyle(0);
                            activity.progressDialog.setIndeterminate(true);
                            activity.progressDialog.setCancelable(false);
                            activity.progressDialog.show();
                        } else if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.setMessage(activity.getString(R.string.loading_resources));
                        } else if (!activity.progressDialog.isShowing()) {
                            activity.progressDialog.setMessage(activity.getString(R.string.loading_resources));
                            activity.progressDialog.show();
                        }
                    }
                } catch (Throwable ex2) {
                    // A failure while showing the dialog is printed, and the load still starts.
                    ex2.printStackTrace();
                }
                // The list is emptied before loading. ConsumeCallback with code 17 receives this
                // holder and the template for the result.
                templates.clear();
                DesignRequests.loadDesignPages(activity, pendingTemplate, false, new ConsumeCallback(this, 17, pendingTemplate, false));
            }
        }
    }


    @Override
    public void onRenameRequested() {
        var activity = (PW_YourPlannerEditActivity) editActivity;
        if (AppUtils2.isEligibleForReview(activity.getFilePicker())) {
            if (AppUtils2.isContextAlive(activity)) {
                Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "page_move");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
            }
        } else {
            // Without a page or the activity's adapter nothing happens, and the popup stays open.
            if (pendingPage != null && activity.adapter != null) {
                activity.pendingPage = pendingPage;
                var journalTemplate = new JournalTemplate();
                // Builds a blank type-3 template with a random cover for RenameCoverDialog to
                // name. ActivityCallback receives the dialog's result.
                journalTemplate.setJournalType(3);
                journalTemplate.setTemplateName("");
                var coverColors = activity.colorList;
                journalTemplate.setCoverColor((String) coverColors.get(new Random().nextInt(coverColors.size())));
                Objects.toString(journalTemplate);
                // An offline device gets the no-connection dialog only when hasCloudDesign holds
                // for the new template. Otherwise the dialog opens.
                if (YourPlannerFragment.hasCloudDesign(journalTemplate) && !DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(activity);
                } else {
                    try {
                        var renameCoverDialog = new RenameCoverDialog(journalTemplate);
                        renameCoverDialog.setCancelable(true);
                        renameCoverDialog.callback = new ActivityCallback(activity);
                        renameCoverDialog.show(activity.getSupportFragmentManager(), DialogTags.TAG);
                    } catch (Throwable e) {
                        // A failure to show the dialog is printed, and the popup is still closed
                        // below.
                        e.printStackTrace();
                    }
                }

                // Runs whether or not the rename dialog opened.
                if (activity.popupDialog != null) {
                    activity.popupDialog.dismiss();
                    ArrayList templates = activity.dialogItems;
                    if (templates != null) {
                        templates.clear();
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteRequested() {
        // Moves the page out of the current design into a new type-1 journal, on the server when
        // possible and otherwise locally, after which the activity closes.
        final var pendingPage = this.pendingPage;
        PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) this.editActivity;
        var pageItems = activity.pageDataList;
        var pageDesigns = activity.jsonList;
        if (AppUtils2.isEligibleForReview(activity.getFilePicker())) {
            if (AppUtils2.isContextAlive(activity)) {
                Bundle bundle = BundleFactory.createBundle("come_from", "limit_reached", "is_from", "page_move");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
            }
        } else if (AppUtils2.isContextAlive(activity) && pendingPage != null && activity.design != null && activity.adapter != null) {
            // Nothing happens unless the activity is alive and the page, design and adapter all
            // exist. The server path also needs sign-in, billing and a cloud id for the current
            // design.
            if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled() && activity.design.getDesignId() != null && !activity.design.getDesignId().isEmpty()) {
                activity.showProgress();
                // The new design's name is read from the store's extra field after addUniqueName
                // has run with "Untitled".
                DesignNameStore.getInstance().addUniqueName("Untitled", false);
                String designName = (String) DesignNameStore.getInstance().extra;
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("source_design_id", activity.design.getDesignId());
                    jSONObject.put("design_name", designName);
                    jSONObject.put("folder_link_id", activity.folderLinkId);
                    // Same index rule as in onTemplateSelected: jsonList position first, then
                    // pageDataList, and "" for a non-PageDesign.
                    String pageIndex = "";
                    if (pendingPage instanceof PageDesign && pageDesigns.contains(pendingPage)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(pageIndex);
                        sb.append(pageDesigns.indexOf((PageDesign) pendingPage));
                        pageIndex = sb.toString();
                    } else if (pendingPage instanceof PageDesign) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(pageIndex);
                        sb.append(pageItems.indexOf((PageDesign) pendingPage));
                        pageIndex = sb.toString();
                    }
                    jSONObject.put("index_of_pages", pageIndex);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returns at once, so the local steps below are skipped. ActionRouter with code 29
                // handles the reply.
                DesignRequests.postJsonRequest(activity, jSONObject, new ActionRouter(this, 29));
                return;
            }
            // Membership is tested before removal, because contains would be false afterwards. The
            // same flag later decides which list the new journal receives.
            boolean isDesign = pendingPage instanceof PageDesign && pageDesigns.contains(pendingPage);
            if (isDesign) {
                pageDesigns.remove((PageDesign) pendingPage);
                activity.design.setJsonListObjArrayList(pageDesigns);
            } else if (pendingPage instanceof PageDesign) {
                pageItems.remove((PageDesign) pendingPage);
                activity.design.setPageDataArrayList(pageItems);
            }
            // The shrunk design is refreshed, written to the database, saved and shown in views
            // and widgets before the new journal is built.
            activity.adapter.notifyDataSetChanged();
            activity.updateDesignInDb(activity.design);
            activity.saveJournalData(activity.design);
            activity.refreshViews();
            AppUtils2.updateWidgets(activity);
            // The new journal holds only the moved page, in the same kind of list it came from. A
            // non-PageDesign page leaves both lists unset.
            JournalTemplate journalTemplate = new JournalTemplate();
            if (isDesign) {
                ArrayList<PageDesign> designs = new ArrayList<>();
                designs.add((PageDesign) pendingPage);
                journalTemplate.setJsonListObjArrayList(designs);
            } else if (pendingPage instanceof PageDesign) {
                ArrayList<PageDesign> items = new ArrayList<>();
                items.add((PageDesign) pendingPage);
                journalTemplate.setPageDataArrayList(items);
            }
            journalTemplate.setJournalType(1);
            journalTemplate.setFolderLinkId(activity.folderLinkId);
            PlannerActionHandler.getInstance().assignCloneToSecondary(journalTemplate);
            // insertDesign's result must be a decimal integer string; anything else makes parseInt
            // throw NumberFormatException.
            journalTemplate.setReEdit_Id(Integer.parseInt(new JournalDataAccess(activity).insertDesign(null, true)));
            activity.saveJournalData(journalTemplate);
            if (activity.popupDialog != null) {
                activity.popupDialog.dismiss();
                ArrayList templates = activity.dialogItems;
                if (templates != null) {
                    templates.clear();
                }
            }
            TextView titleView = activity.titleView;
            if (titleView != null) {
                AppUtils2.showToastOnUiThread(activity, titleView, activity.getString(R.string.page_moved));
            }
            // The activity closes even when titleView is null and no toast is shown.
            activity.finish();
        }
    }
}
