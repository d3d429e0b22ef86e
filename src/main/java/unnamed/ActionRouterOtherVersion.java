package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import org.json.JSONObject;

/**
 * ActionRouter's kind 15, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * Joined later, unchanged, because no running code hands an ActionRouter the object they hold:
 * the bodies of onConnectionStatusChanged (OnlineContentFragment), onTagEntered and
 * onTagItemClick (TemplateSearchFragment), onConfirm (PendingEditorAction), onClose
 * (EditorHostFragment) and onToolSelected (ToolsPanelFragment), and the calendar cell bind/create
 * (MonthlyCalendarFragment), all classes the tree does not have; the body of onDesignSaved
 * (a DesignSaveCallback) and refreshDesignList (a DesignListFragment), classes that build no
 * ActionRouter.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ActionRouterOtherVersion {
    static final class ActionRouter {
    public static ActionRouter instance;
    public static ActionRouter alternateInstance;
    public int kind;
    public Object target;

    public void onScrollChanged(NestedScrollView view) {
        switch (this.kind) {
            case 15:
                ScrollHintFragment hintFragment = (ScrollHintFragment) target;
                // kind 15 toggles the scroll hint only when both the hint view and the content
                // view exist.
                if (hintFragment.scrollHintView != null) {
                    View content = hintFragment.scrollContent;
                    if (content != null) {
                        // Hide the hint once the content can't scroll further down
                        if (!content.canScrollVertically(1))
                            hintFragment.scrollHintView.setVisibility(View.GONE);
                        else
                            hintFragment.scrollHintView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
    public void onConnectionStatusChanged() {
        OnlineContentFragment fragment = (OnlineContentFragment) target;
        if (!fragment.isAdded())
            return;
        // Status 200 marks the fragment connected and loads content.
        if (AppPreferences.getInstance().getConnectionStatus() == 200) {
            fragment.isConnected = true;
            fragment.loadContent();
            return;
        }
        // Status 202 marks it disconnected, hides the loader, shows an error through the host when
        // the host is the main activity, and switches to the offline state.
        if (AppPreferences.getInstance().getConnectionStatus() == 202) {
            fragment.isConnected = false;
            View loadingView = fragment.loadingView;
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
            if (AppUtils2.isContextAlive(fragment.activity)) {
                Activity hostActivity = fragment.activity;
                if (hostActivity instanceof PW_BusinessCardMainActivity)
                    ((PW_BusinessCardMainActivity) hostActivity).showErrorMessage(fragment.getString(R.string.err_no_unable_to_connect));
            }
            fragment.showOfflineState();
            return;
        }
        // Any other status still loads content, but with isConnected set to false.
        fragment.isConnected = false;
        fragment.loadContent();
    }
    public void onTagEntered(String tag) {
        // An empty tag starts no search; a null tag would throw at isEmpty.
        if (!tag.isEmpty()) {
            TemplateSearchFragment searchFragment = (TemplateSearchFragment) target;
            searchFragment.searchTemplates(tag);
        }
    }
    public void onConfirm() {
        PendingEditorAction action = (PendingEditorAction) target;
        PlannerEditorFragment editor = action.editor;
        // actionMode is set to 2 before the pending payload is applied to the editor.
        editor.actionMode = 2;
        editor.applyPendingAction(action.payload);
    }
    public void onClose() {
        // The editor host handles the closed ad only for users who are not ad free.
        if (!AppPreferences.getInstance().isAdFree())
            ((EditorHostFragment) target).handleAdClosed();
    }
    public void onTagItemClick(int position, String tag) {
        // A click at position -1 or with an empty tag is ignored.
        if (position != -1 && !tag.isEmpty())
            ((TemplateSearchFragment) target).searchTemplates(tag);
    }
    public void onDesignSaved(String id, ArrayList pages) {
        DesignSaveCallback saveCallback = (DesignSaveCallback) target;
        saveCallback.editor.hideDefaultProgressBar();
        // The id must be numeric; Integer.parseInt throws on anything else.
        saveCallback.editor.reEditId = Integer.parseInt(id);
        PlannerEditorFragment editor = saveCallback.editor;
        editor.journalData.setReEdit_Id(editor.reEditId);
        saveCallback.editor.journalData.setPageDataArrayList(pages);
        MultiPageJsonList design = saveCallback.editor.journalData;
        if (design != null && design.getDesignId() != null && !saveCallback.editor.journalData.getDesignId().isEmpty()) {
            // When isOwner is set, the design opens under its stored owner uuid, and an empty or
            // missing uuid shows a toast instead.
            if (saveCallback.editor.journalData.getIsOwner() != null) {
                if (saveCallback.editor.journalData.getUser_uuid() != null && !saveCallback.editor.journalData.getUser_uuid().isEmpty()) {
                    PlannerEditorFragment ownerEditor = saveCallback.editor;
                    AppUtils2.openOwnerDesign(ownerEditor.activity, ownerEditor.journalData.getUser_uuid(), saveCallback.editor.journalData.getDesignId(), saveCallback.editor.journalData.getFolderLinkId(), "editor");
                    return;
                }
                Toast.makeText(saveCallback.editor.activity, "The owner of this design does not exist.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Fall back to the signed in user's profile
            Class<UserProfile> profileClass = UserProfile.class;
            Gson converter = JsonConverterFactory.getConverter();
            UserProfile profile = (UserProfile) StoredObjects.read(profileClass, converter, StoredObjects.readUserJson(converter));
            if (profile != null)
                AppUtils2.openOwnerDesign(saveCallback.editor.activity, profile.getUserUuid(), saveCallback.editor.journalData.getDesignId(), saveCallback.editor.journalData.getFolderLinkId(), "editor");
            return;
        }
        // Designs without a server design id finish the save locally with false.
        saveCallback.editor.finishSave(false);
    }
    /**
     * Fills one calendar cell of the MonthlyCalendarFragment target. The number is always set, but
     * only days inside the shown month are visible.
     */
    public void bind(DayViewContainer container, Object value) {
        MonthDayViewHolder holder = (MonthDayViewHolder) container;
        CalendarDate day = (CalendarDate) value;
        MonthlyCalendarFragment calendarFragment = (MonthlyCalendarFragment) target;
        holder.day = day;
        TextView dayText = holder.dayText;
        dayText.setText(String.valueOf(day.getDate().getDayOfMonth()));
        if (day.getPosition() == DatePosition.MonthDate) {
            dayText.setVisibility(View.VISIBLE);
            // Selected dates get the selected background and white text. Other month days lose any
            // background and use the dark colour, so a reused cell never keeps a stale highlight.
            if (calendarFragment.selectedDates.contains(day.getDate())) {
                dayText.setBackgroundResource(R.drawable.bg_monthly_day_selected);
                dayText.setTextColor(Color.WHITE);
                return;
            }
            dayText.setBackground(null);
            dayText.setTextColor(ColorResolver.getColor(calendarFragment.context, R.color.dark));
            return;
        }
        // INVISIBLE rather than GONE keeps days from adjacent months taking up their grid space.
        dayText.setVisibility(View.INVISIBLE);
    }
    public DayViewContainer create(View view) {
        // Each new cell view gets its own holder tied to the calendar fragment.
        return new MonthDayViewHolder((MonthlyCalendarFragment) target, view);
    }
    public void onToolSelected(int position, ToolItem tool) {
        // position -1 skips the toolsList call.
        ToolsPanelFragment panel = (ToolsPanelFragment) target;
        RecyclerView toolsList = panel.toolsList;
        if (toolsList != null && position != -1)
            toolsList.smoothScrollToPosition(position);
        // A tool with a fragment shows the fragment container, hides the tool grid, loads the
        // fragment into R.id.layoutMain with animations and its class name as tag, and hides the
        // editor toolbar. A tool without one shows the toolbar again.
        if (tool.getFragment() != null) {
            Fragment fragment = tool.getFragment();
            try {
                // The transaction is built only while the activity is alive and the panel is
                // added. Any failure is logged, and the editor calls below still run.
                if (AppUtils2.isContextAlive(panel.activity) && panel.isAdded()) {
                    View fragmentContainer = panel.fragmentContainer;
                    if (fragmentContainer != null)
                        fragmentContainer.setVisibility(View.VISIBLE);
                    View toolsLayout = panel.toolsLayout;
                    if (toolsLayout != null)
                        toolsLayout.setVisibility(View.GONE);
                    FragmentManager childFragmentManager = panel.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                        transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                        transaction.commitAllowingStateLoss();
                    }
                    panel.editor.setToolbarVisible(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            panel.editor.setToolbarVisible(true);
        }
        // Every selection, with or without a fragment, notifies the editor and refreshes its
        // state.
        PlannerEditorFragment editor = panel.editor;
        if (editor != null)
            editor.onEditorAction();
        PlannerEditorFragment stateEditor = panel.editor;
        if (stateEditor != null)
            stateEditor.refreshEditorState();
        // Tool mode is active only for the tool with id 4, so every other selection switches it
        // off.
        if (tool.getId() != 4) {
            PlannerEditorFragment modeEditor = panel.editor;
            if (modeEditor != null)
                modeEditor.setToolModeActive(false);
        } else {
            PlannerEditorFragment modeEditor = panel.editor;
            if (modeEditor != null)
                modeEditor.setToolModeActive(true);
        }
    }
    /**
     * Pull-to-refresh is enabled only for signed-in users or with cloud sync on. The list is then
     * reloaded, loading is cleared and the sync state is updated.
     */
    public void refreshDesignList() {
        DesignListFragment listFragment = (DesignListFragment) target;
        SwipeRefreshLayout layout = listFragment.swipeRefresh;
        if (layout != null)
            layout.setEnabled(AppPreferences.getInstance().isUserSignedIn() || AppPreferences.getInstance().isCloudSyncEnabled());
        listFragment.loadDesigns();
        listFragment.setLoading(false);
        listFragment.updateSyncState();
    }

    /**
     * Moves the selected pages from the open design (multiPageData) into the design the user
     * picked (multiPageJson). It can do this on the server, locally, or stop and open the paywall.
     */
    public void onResult(MultiPageJsonList multiPageJson) {
        // The value 2 is written with setSyncFailed on every design this method changes.
        Integer syncState = 2;
        PW_MultiPageMoveActivity activity = (PW_MultiPageMoveActivity) target;
        HashMap<Integer, Object> selectedPages = activity.selectedPages;

        // The bottom sheet is dismissed first, whatever the outcome below.
        if (activity.bottomSheetDialog != null)
            activity.bottomSheetDialog.dismiss();
        // Picking the same design as the destination does nothing, and the paywall is not shown
        // either.
        if (!Objects.equals(activity.multiPageData.getReEdit_Id(), multiPageJson.getReEdit_Id())) {

            activity.jsonObjects.size();
            activity.pageDataList.size();
            selectedPages.size();

            // Without billing the destination design may hold at most three pages
            ArrayList<PageTemplate> targetJsonObjects = multiPageJson.getJsonListObjArrayList();
            if (AppPreferences.getInstance().isBillingSupported() || targetJsonObjects == null || targetJsonObjects.size() < 3) {
                ArrayList<PageTemplate> targetDbObjects = multiPageJson.getPageDataArrayList();
                if (AppPreferences.getInstance().isBillingSupported() || targetDbObjects == null || targetDbObjects.size() < 3) {
                    int selectedObjectsCount = 0;
                    int jsonSize = multiPageJson.getJsonListObjArrayList() != null ? multiPageJson.getJsonListObjArrayList().size() : 0;
                    int dbSize = multiPageJson.getPageDataArrayList() != null ? multiPageJson.getPageDataArrayList().size() : 0;
                    // Without billing, the selected pages plus both destination lists may total at
                    // most 3. For example, 1 template and 1 page data in the destination plus 2
                    // selected pages gives 4, so the paywall opens.
                    if (AppPreferences.getInstance().isBillingSupported() || selectedPages.size() + (jsonSize + dbSize) <= 3) {
                        // A signed-in user with no connection gets a connection error
                        // whenever either design has a server design id. Nothing is moved in that
                        // case.
                        if (AppPreferences.getInstance().isUserSignedIn() && !NetworkUtils.isConnected()
                                && (activity.multiPageData.getDesignId() != null && !activity.multiPageData.getDesignId().isEmpty()
                                || multiPageJson.getDesignId() != null && !multiPageJson.getDesignId().isEmpty())) {
                            AppUtils.showConnectionError(activity);
                            return;
                        }
                        // When both designs have server ids, the move is sent to the server.
                        // PlannerActionHandler with kind 16 gets the result, and the local lists
                        // are left untouched.
                        if (AppPreferences.getInstance().isUserSignedIn() && activity.multiPageData.getDesignId() != null && !activity.multiPageData.getDesignId().isEmpty() && multiPageJson.getDesignId() != null && !multiPageJson.getDesignId().isEmpty()) {
                            activity.showProgressDialog();
                            JSONObject json = new JSONObject();
                            try {
                                json.put("source_design_id", activity.multiPageData.getDesignId());
                                json.put("destination_design_id", multiPageJson.getDesignId());

                                // Comma separated indexes of the selected pages
                                String str = "";
                                // The first key is written bare and each later key gets a leading
                                // comma, so keys 1 and 4 give "1,4". The order is the HashMap's
                                // iteration order, which this code does not sort.
                                for (Map.Entry<Integer, Object> entry : selectedPages.entrySet()) {
                                    Integer pageNo = entry.getKey();
                                    if (selectedObjectsCount == 0)
                                        str = str + pageNo;
                                    else
                                        str = str + "," + pageNo;
                                    selectedObjectsCount++;
                                }
                                json.put("index_of_pages", str);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            DesignRequests.postJsonRequest(activity, json, new PlannerActionHandler(this, 16));
                            return;
                        }

                        // Local move: each selected page is removed from the source's template or
                        // page-data list, and the lists are then stored back on the source.
                        ArrayList<PageTemplate> jsonObjects = activity.multiPageData.getJsonListObjArrayList();
                        ArrayList<PageTemplate> dbObjects = activity.multiPageData.getPageDataArrayList();

                        // From here the activity's current lists are the destination's lists. The
                        // prepend below writes into them, and they are then set on multiPageJson.
                        activity.jsonObjects = multiPageJson.getJsonListObjArrayList();
                        if (activity.jsonObjects == null)
                            activity.jsonObjects = new ArrayList<>();
                        activity.pageDataList = multiPageJson.getPageDataArrayList();

                        for (Object fromPage : selectedPages.values()) {
                            if (fromPage instanceof PageTemplate)
                                jsonObjects.remove((PageTemplate) fromPage);
                            if (fromPage instanceof PageTemplate)
                                dbObjects.remove((PageTemplate) fromPage);
                        }
                        activity.multiPageData.setJsonListObjArrayList(jsonObjects);
                        activity.multiPageData.setPageDataArrayList(dbObjects);
                        activity.multiPageData.setSyncFailed(syncState);
                        activity.assignReEditId(activity.multiPageData);

                        // Walking the selection backwards while inserting at index 0 keeps its
                        // order at the front. Values A then B give B inserted first, then A, so
                        // the result is [A, B, …old pages].
                        ArrayList<Object> list1 = new ArrayList<>(selectedPages.values());
                        for (int i = list1.size() - 1; i >= 0; i--) {
                            Object object = list1.get(i);
                            if (object instanceof PageTemplate)
                                activity.jsonObjects.add(0, (PageTemplate) object);
                            if (object instanceof PageTemplate)
                                activity.pageDataList.add(0, (PageTemplate) object);
                        }

                        multiPageJson.setJsonListObjArrayList(activity.jsonObjects);
                        multiPageJson.setPageDataArrayList(activity.pageDataList);
                        multiPageJson.setSyncFailed(syncState);
                        // Like the source at 188, the destination gets assignReEditId only after
                        // its lists and sync value are updated.
                        activity.assignReEditId(multiPageJson);

                        // After the message, the editor opens on the destination design with
                        // CLEAR_TOP and NEW_TASK, and this activity finishes. This happens only
                        // while it is alive.
                        activity.showPageMovedMessage();
                        if (AppUtils2.isContextAlive(activity)) {
                            Intent yourPlannerIntent = new Intent(activity, PW_YourPlannerEditActivity.class);
                            yourPlannerIntent.putExtra("is_come_from_my_design", true);
                            yourPlannerIntent.putExtra("re_edit_id", multiPageJson.getReEdit_Id());
                            yourPlannerIntent.putExtra("template_name", multiPageJson.getTemplateName());
                            yourPlannerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(yourPlannerIntent);
                            activity.finish();
                        }
                        return;
                    }
                }
            }
            // Reached only when a page-limit check above fails.
            if (AppUtils2.isContextAlive(activity)) {
                Bundle proPlanBundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move");
                ProManager.getInstance().openProScreen(activity, proPlanBundle);
            }
        }
    }

    /**
     * Turns each selected page into a design of its own. It runs either through the server when
     * the source has a design id, or locally, one saved journal per page.
     */
    public void onCreateDesignFromPages() {
        Integer syncState = 2;
        PW_MultiPageMoveActivity activity = (PW_MultiPageMoveActivity) target;
        HashMap<Integer, Object> selectedPages = activity.selectedPages;
        boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
        int selectedObjectsCount = 0;

        // Without billing, the new designs plus existing ones must stay below 4. For a signed-in
        // user, the existing count is local designs + the server count cached in preferences (0 if
        // never stored) + PaywallViewModel2.pendingRequestCount. For example, 1 local, 1 server, 0
        // pending and 2 selected gives 4, so the paywall opens.
        if (!billingSupported) {
            // Each selected page becomes a new design, so check the design limit
            boolean limitReached;
            if (AppPreferences.getInstance().isUserSignedIn()) {
                int serverDesignCount = ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("get_final_all_design_count_from_server", 0);
                int designCount = activity.getContentManager().getCount() + serverDesignCount + PaywallViewModel2.pendingRequestCount;
                limitReached = selectedPages.size() + designCount >= 4;
            } else {
                // A user who is not signed in is counted on local designs only, so 2 local designs
                // plus 2 selected reaches the limit.
                int selectedCount = selectedPages.size();
                limitReached = activity.getContentManager().getCount() + selectedCount >= 4;
            }
            if (limitReached) {
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle proPlanBundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move");
                    ProManager.getInstance().openProScreen(activity, proPlanBundle);
                }
                return;
            }
        }
        // Everything after the limit check runs only while the activity is alive.
        if (AppUtils2.isActivityAlive(activity)) {
            if (PlannerListFragment.hasDesignId(activity.multiPageData) && !NetworkUtils.isConnected()) {
                AppUtils.showConnectionError(activity);
                return;
            }
            // Server path: the request carries the source id, a default "Untitled" name, the
            // folder link id when non-empty, and the page indexes. ActionDispatcher with kind 14
            // handles the reply.
            if (AppPreferences.getInstance()
                    .isUserSignedIn() && activity.multiPageData != null && activity.multiPageData.getDesignId() != null && !activity.multiPageData.getDesignId().isEmpty()) {
                activity.showProgressDialog();
                // setDefaultName runs before name is read, so name holds the default chosen for
                // this request.
                TemplateSession.getInstance().setDefaultName("Untitled", false);
                String designName = (String) TemplateSession.getInstance().name;
                JSONObject json = new JSONObject();
                try {
                    json.put("source_design_id", activity.multiPageData.getDesignId());
                    json.put("design_name", designName);
                    if (activity.folderLinkId != null && !activity.folderLinkId.isEmpty()) {
                        json.put("folder_link_id", activity.folderLinkId);
                    }
                    String str = "";
                    for (Map.Entry<Integer, Object> entry : selectedPages.entrySet()) {
                        Integer pageNo = entry.getKey();
                        if (selectedObjectsCount == 0)
                            str = str + pageNo;
                        else
                            str = str + "," + pageNo;
                        selectedObjectsCount++;
                    }
                    json.put("index_of_pages", str);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                DesignRequests.postJsonRequest(activity, json, new ActionDispatcher(this, 14));
                return;
            }
            // The local path needs both the adapter and the source data; if either is null,
            // nothing happens and no navigation occurs.
            if (activity.pageAdapter != null && activity.multiPageData != null) {

                if (activity.multiPageData.getJsonListObjArrayList() != null)
                    activity.multiPageData.getJsonListObjArrayList().size();

                if (activity.multiPageData.getPageDataArrayList() != null)
                    activity.multiPageData.getPageDataArrayList().size();

                selectedPages.size();
                activity.jsonObjects.size();
                activity.pageDataList.size();

                // The selected pages are removed from the activity's own lists (skipped when a
                // list is null). Those lists become the source's lists, and the adapter redraws
                // from them.
                for (Object fromPage : selectedPages.values()) {
                    if (fromPage instanceof PageTemplate && activity.jsonObjects != null) {
                        activity.jsonObjects.remove((PageTemplate) fromPage);
                    }
                    if (fromPage instanceof PageTemplate && activity.pageDataList != null) {
                        activity.pageDataList.remove((PageTemplate) fromPage);
                    }

                }
                activity.multiPageData.setJsonListObjArrayList(activity.jsonObjects);
                activity.multiPageData.setPageDataArrayList(activity.pageDataList);

                activity.pageAdapter.updateData(activity.multiPageData);

                // A source without a reEdit id gets -1 before it is marked with sync value 2 and
                // passed to assignReEditId.
                if (activity.multiPageData.getReEdit_Id() == null)
                    activity.multiPageData.setReEdit_Id(-1);

                if (activity.multiPageData.getJsonListObjArrayList() != null)
                    activity.multiPageData.getJsonListObjArrayList().size();

                if (activity.multiPageData.getPageDataArrayList() != null)
                    activity.multiPageData.getPageDataArrayList().size();

                activity.multiPageData.setSyncFailed(syncState);

                activity.assignReEditId(activity.multiPageData);
                AppUtils2.updateWidgets(activity);

                if (activity.multiPageData.getJsonListObjArrayList() != null)
                    activity.multiPageData.getJsonListObjArrayList().size();

                if (activity.multiPageData.getPageDataArrayList() != null)
                    activity.multiPageData.getPageDataArrayList().size();


                // Every selected page is saved as a design of its own
                for (Object fromPage : selectedPages.values()) {

                    // Each journal has type 1 and holds its one page in whichever list matches its
                    // class; the other list is left unset.
                    MultiPageJsonList journal = new MultiPageJsonList();
                    journal.setJournalType(1);
                    ArrayList<PageTemplate> dbObjects = new ArrayList<>();
                    ArrayList<PageTemplate> dbObjects1 = new ArrayList<>();

                    if (fromPage instanceof PageTemplate) {
                        dbObjects.add((PageTemplate) fromPage);
                        journal.setJsonListObjArrayList(dbObjects);
                    }

                    if (fromPage instanceof PageTemplate) {
                        dbObjects1.add((PageTemplate) fromPage);
                        journal.setPageDataArrayList(dbObjects1);
                    }

                    journal.setSyncFailed(syncState);

                    // setBackupDesign runs before saveAndGetId(null, true) for every journal, the
                    // same order used in onSaveAsNewDesign.
                    ActionDispatcher2.getInstance().setBackupDesign(journal);

                    // The saved id comes back as a String and is parsed to int. A non-numeric
                    // value throws NumberFormatException, which nothing here catches.
                    journal.setReEdit_Id(Integer.parseInt(activity.getContentManager().saveAndGetId(null, true)));
                }

                if (activity.multiPageData.getJsonListObjArrayList() != null) {
                    activity.multiPageData.getJsonListObjArrayList().size();
                }

                if (activity.multiPageData.getPageDataArrayList() != null) {
                    activity.multiPageData.getPageDataArrayList().size();
                }

                if (activity.bottomSheetDialog != null)
                    activity.bottomSheetDialog.dismiss();

                activity.showPageMovedMessage();

                // After the local split the user goes to the main screen, not the editor. No clear
                // flags are set, and this activity finishes.
                Intent businessCardIntent = new Intent(activity, PW_BusinessCardMainActivity.class);
                businessCardIntent.putExtra("is_come_from_splash_screen", false);
                activity.startActivity(businessCardIntent);
                activity.finish();
            }
        }
    }

    /**
     * Closes folder editing: it clears the activity state and the adapter extras, tells the shared
     * PlannerListFragment listener if one is registered, then finishes the activity.
     */
    public void onFolderEditFinish() {
        AiSheetBinding listPart = (AiSheetBinding) target;
        PW_FolderEditActivity folderActivity = (PW_FolderEditActivity) listPart.owner;
        folderActivity.clearState();
        ((CardListAdapter) listPart.adapter).clearExtras();

        DesignCallback listener = PlannerListFragment.sListener;
        if (listener != null)
            listener.onComplete();

        folderActivity.finish();
    }

    /**
     * Saves the selected pages together as one new design, removes them from the open design, and
     * opens the editor on the new design.
     */
    public void onSaveAsNewDesign() {
        PW_MultiPageMoveActivity activity = (PW_MultiPageMoveActivity) target;
        ArrayList<String> idCoverColorList = activity.colorPalette;

        HashMap<Integer, Object> selectedItemsForMovingPage = activity.selectedPages;

        // The save goes ahead only when shouldShowPrompt returns false and, without billing, at
        // most 3 pages are selected. For example, 4 selected pages on the free tier go to the
        // paywall branch at the end.
        if (!AppUtils2.shouldShowPrompt(activity.getContentManager()) && (AppPreferences.getInstance()
                .isBillingSupported() || selectedItemsForMovingPage.size() <= 3)) {
            if (activity.bottomSheetDialog != null)
                activity.bottomSheetDialog.dismiss();
            Integer syncState = 2;
            if (activity.multiPageData != null && selectedItemsForMovingPage != null) {
                if (PlannerListFragment.hasDesignId(activity.multiPageData) && !NetworkUtils.isConnected()) {
                    AppUtils.showConnectionError(activity);
                    return;
                }
                int selectedObjectsCount = 0;
                // Server path: the request carries a random colour from colorPalette, the default
                // name and the page indexes. MultiPageMoveHolder on the activity handles the
                // result.
                if (AppPreferences.getInstance()
                        .isUserSignedIn() && activity.multiPageData.getDesignId() != null && !activity.multiPageData.getDesignId().isEmpty()) {
                    activity.showProgressDialog();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("source_design_id", activity.multiPageData.getDesignId());
                        json.put("cover_img_color", idCoverColorList.get(new Random().nextInt(idCoverColorList.size())));
                        TemplateSession.getInstance().setDefaultName("Untitled", false);
                        json.put("design_name", (String) TemplateSession.getInstance().name);
                        String str = "";
                        for (Map.Entry<Integer, Object> entry : selectedItemsForMovingPage.entrySet()) {
                            Integer pageNo = entry.getKey();
                            if (selectedObjectsCount == 0)
                                str = str + pageNo;
                            else
                                str = str + "," + pageNo;
                            selectedObjectsCount++;
                        }
                        json.put("index_of_pages", str);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    DesignRequests.postJsonRequest(activity, json, new MultiPageMoveHolder(activity));
                    return;
                }

                int designId;
                ArrayList<PageTemplate> jsonObjects1 = activity.multiPageData.getJsonListObjArrayList();
                ArrayList<PageTemplate> dbObjects1 = activity.multiPageData.getPageDataArrayList();

                // The selected pages leave the source lists. The source gets -1 if it had no
                // reEdit id, is marked with sync value 2, and is passed to assignReEditId before
                // the new design is built.
                for (Object fromPage : selectedItemsForMovingPage.values()) {
                    if (fromPage instanceof PageTemplate) {
                        jsonObjects1.remove(fromPage);
                    }
                    if (fromPage instanceof PageTemplate)
                        dbObjects1.remove(fromPage);
                }

                activity.multiPageData.setJsonListObjArrayList(jsonObjects1);
                activity.multiPageData.setPageDataArrayList(dbObjects1);

                if (activity.multiPageData.getReEdit_Id() == null)
                    activity.multiPageData.setReEdit_Id(-1);
                activity.multiPageData.setSyncFailed(syncState);


                activity.assignReEditId(activity.multiPageData);

                ArrayList<Object> list1 = new ArrayList<>(selectedItemsForMovingPage.values());
                ArrayList<PageTemplate> jsonObjects = new ArrayList<>();
                ArrayList<PageTemplate> dbObjects = new ArrayList<>();

                // Unlike onPageMoveResult, the pages keep the selection's iteration order and are
                // not reversed, because they fill fresh lists.
                for (Object fromPage : list1) {
                    if (fromPage instanceof PageTemplate) {
                        jsonObjects.add((PageTemplate) fromPage);
                    }
                    if (fromPage instanceof PageTemplate)
                        dbObjects.add((PageTemplate) fromPage);
                }

                // Journal type 2 with the last-edit dialog flag, the default "Untitled" name and a
                // random cover colour drawn from the activity's palette.
                MultiPageJsonList journal = new MultiPageJsonList();

                journal.setJsonListObjArrayList(jsonObjects);
                journal.setPageDataArrayList(dbObjects);

                journal.setShowLastEditDialog(true);

                journal.setJournalType(2);
                TemplateSession.getInstance()
                        .setDefaultName("Untitled", false);
                journal.setTemplateName((String) TemplateSession.getInstance().name);
                journal.setCoverColor(idCoverColorList.get(new Random().nextInt(idCoverColorList.size())));
                // Saving needs contentProviderHelper. A returned id of -1 leaves the activity on
                // screen, with the pages already removed from the source.
                if (activity.contentProviderHelper != null) {
                    journal.setSyncFailed(syncState);
                    ActionDispatcher2.getInstance().setBackupDesign(journal);
                    designId = Integer.parseInt(activity.getContentManager().saveAndGetId(null, true));
                    if (designId != -1) {
                        journal.setReEdit_Id(designId);
                        // The activity switches its own state to the new journal before the editor
                        // is opened on it, clearing the task above.
                        activity.reEditId = designId;
                        activity.multiPageData = journal;
                        activity.jsonObjects = journal.getJsonListObjArrayList();
                        activity.pageDataList = activity.multiPageData.getPageDataArrayList();
                        activity.multiPageData.setReEdit_Id(activity.reEditId);
                        activity.templateName = activity.multiPageData.getTemplateName();
                        activity.showPageMovedMessage();
                        if (AppUtils2.isContextAlive(activity)) {
                            Intent i = new Intent(activity, PW_YourPlannerEditActivity.class);
                            i.putExtra("is_come_from_my_design", true);
                            i.putExtra("re_edit_id", activity.multiPageData.getReEdit_Id());
                            i.putExtra("template_name", activity.multiPageData.getTemplateName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                            activity.finish();
                        }
                    }
                }
            }
        } else if (AppUtils2.isContextAlive(activity)) {
            Bundle proPlanBundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move");
            ProManager.getInstance().openProScreen(activity, proPlanBundle);
        }
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        PW_SplashActivity activity = (PW_SplashActivity) target;
        // 0 is the install-referrer library's OK response; any other response code is ignored.
        if (responseCode == 0) {
            try {
                // The referrer string goes into a static field and ReferrerStore. It is then put
                // after "?" of a fixed URI and handed to the deep-link handler once, until
                // isReferrerHandled reports true. Any failure, including a missing bundle value,
                // is only logged.
                PaywallViewModel2.installReferrer = activity.referrerClient.getReferrerDetails().referrerBundle.getString("install_referrer");
                ReferrerStore.getInstance().setInstallReferrer(PaywallViewModel2.installReferrer);
                Uri uri = Uri.parse("https://planner.example/?" + PaywallViewModel2.installReferrer);
                if (!AppPreferences.getInstance().isReferrerHandled())
                    DeepLinkHandler.getInstance().handleDeepLink(activity.getApplicationContext(), uri);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view argument is not read; the branch depends only on kind.
     */
    public void onScrollChanged(NestedScrollView view) {
        switch (kind) {
            default:
                // Other kinds tell the marketplace activity to update its toolbar with false on
                // every scroll.
                PW_MarketplaceViewActivity marketplaceActivity = (PW_MarketplaceViewActivity) target;
                marketplaceActivity.updateToolbar(false);
                break;
        }
    }

    /**
     * A lost connection to the referrer service is ignored; nothing here retries.
     */
    public void onInstallReferrerServiceDisconnected() {}
    /*
     * Kind 1 of onRefreshRequested and onRefreshFailed (a TemplateFragment's local assets; that
     * screen stays out), moved here unchanged.
     */


    public void onRefreshRequested() {
        switch (kind) {
            case 1:
                TemplateFragment templateFragment = (TemplateFragment) target;
                if (AppUtils2.isContextAlive(templateFragment.activity))
                    templateFragment.prepareLocalAssets(true);
                break;
        }
    }

    public void onRefreshFailed(RefreshError error) {
        switch (kind) {
            case 1:
                TemplateFragment templateFragment = (TemplateFragment) target;
                if (AppUtils2.isContextAlive(templateFragment.activity))
                    templateFragment.prepareLocalAssets(false);
                break;
        }
    }

        /* fetchMessagingToken, moved here unchanged: nothing in the tree calls it. */
    /**
     * Asks FirebaseMessaging for the token. TaskResultListener with kind 26 on this router is
     * notified when the task completes.
     */
    public void fetchMessagingToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskResultListener(this, 26));
    }
    }

    /* ActionRouter.onPageSelected, moved here unchanged: it serves a ColorPickerFragment target, a
     * role no code constructs, and nothing calls it through EditorEventListener. */
    static final class ColorPickerPageEvents {
    public Object target;
    /**
     * Despite the method name, this calls onEditorAction and then onPageRemoved with the position
     * on the ColorPickerFragment's listener. It does nothing when that listener is null.
     */
    public void onPageSelected(int position) {
        ColorPickerFragment fragmentC = (ColorPickerFragment) target;
        PlannerEditorFragment editorFragment = fragmentC.listener;
        if (editorFragment != null) {
            editorFragment.onEditorAction();
            fragmentC.listener.onPageRemoved(position);
        }
    }
    }

}
