/*
 * Handles the confirm, merge, done and cancel actions of the multi-page move screen, turning the
 * activity's selected pages into either a server request or local template edits. Each acting path
 * reads the activity's shared state (selectedPages, journalTemplate and its design and page
 * lists), writes results back into it, and then saves. onConfirm moves the selection into a new
 * template, onMergeDesign moves it to the front of another existing template, and onDone splits
 * each selected page into its own template; onCancel does nothing. Unless isBillingEnabled is
 * true, each acting path first checks a small count limit and otherwise shows the limit_reached
 * bottom sheet. Signed-in users with a server design id get a JSON request posted through
 * DesignRequests; otherwise the lists are changed and saved locally, and the activity opens
 * another screen and finishes.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PageMoveActionHandler implements ItemActionListener {
    /**
     * The screen whose selection, templates, dialogs and progress bar every action reads and
     * changes.
     */
    public final PW_MultiPageMoveActivity activity;

    public PageMoveActionHandler(PW_MultiPageMoveActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the selected pages out of the current template into a new one. A true
     * isEligibleForReview on the database helper and an oversized selection both lead to the same
     * limit_reached sheet. Without billing, up to 3 selected pages pass, and 4 show the sheet.
     */
    @Override
    public void onConfirm() {
        int debugCounter = PW_MultiPageMoveActivity.counter;
        PW_MultiPageMoveActivity activity = this.activity;
        ArrayList finalCoverColorArrayList = activity.coverColorList;
        HashMap tempPairPositionList = activity.selectedPages;

        if (!AppUtils2.isEligibleForReview(activity.getDatabaseHelper())) {
            if (AppPreferences.getInstance().isBillingEnabled() || tempPairPositionList.size() <= 3) {

                BottomSheetDialog backPressDialog = activity.backPressDialog;
                if (backPressDialog != null) {
                    backPressDialog.dismiss();
                }

                Integer syncFailedStatus = 2;
                JournalTemplate journalTemplate = activity.journalTemplate;
                // When the template or the selection is null, nothing more happens, although the
                // back-press dialog has already been dismissed.
                if (journalTemplate != null && tempPairPositionList != null) {
                    // A template holding cloud designs cannot be moved while offline. The error
                    // dialog ends the action before anything changes.
                    if (YourPlannerFragment.hasCloudDesign(journalTemplate) && !DateFormatter.isConnected()) {
                        ErrorDialogHelper.showErrorDialog(activity);
                        return;
                    }

                    // The server path is used only for a signed-in user whose template has a
                    // non-empty design id. It posts the request and leaves every local list
                    // untouched.
                    if (AppPreferences.getInstance().isUserSignedIn() && activity.journalTemplate.getDesignId() != null && !activity.journalTemplate.getDesignId().isEmpty()) {
                        activity.showProgressBar();

                        JSONObject requestJson = new JSONObject();

                        try {
                            requestJson.put("source_design_id", activity.journalTemplate.getDesignId());
                            // Picks a random cover colour from coverColorList. With an empty list,
                            // nextInt(0) throws; the catch below swallows it, and the request is
                            // then posted without the later fields.
                            requestJson.put("cover_img_color", (String) finalCoverColorArrayList.get(new Random().nextInt(finalCoverColorArrayList.size())));
                            // The design name is read from DesignNameStore's extra field right
                            // after addUniqueName with the base Untitled, so these two calls must
                            // stay in this order.
                            DesignNameStore.getInstance().addUniqueName("Untitled", false);
                            requestJson.put("design_name", (String) DesignNameStore.getInstance().extra);

                            String str = "";
                            boolean doubleok = true;
                            // The selected keys are joined with commas in the map's iteration
                            // order; for example, keys 2, 5 and 7 give "2,5,7". An empty selection
                            // sends an empty string.
                            for (Map.Entry entry : (Set<Map.Entry>) tempPairPositionList.entrySet()) {
                                Integer num = (Integer) entry.getKey();
                                if (doubleok) {
                                    str = str + num;
                                    doubleok = false;
                                } else {
                                    str = str + "," + num;
                                }
                            }
                            requestJson.put("index_of_pages", str);

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // The request is posted even when building the JSON threw part way
                        // through.
                        DesignRequests.postJsonRequest(activity, requestJson, new MultiPageMoveCallback(activity));
                    } else {
                        ArrayList<PageDesign> designList = activity.journalTemplate.getJsonListObjArrayList();
                        ArrayList<PageDesign> pageList = activity.journalTemplate.getPageDataArrayList();
                        // Each selected value is removed from both the design list and the page
                        // list. ArrayList.remove drops only the first equal element and ignores
                        // values that are not present.
                        for (Object obj : tempPairPositionList.values()) {
                            if (obj instanceof PageDesign) {
                                designList.remove((PageDesign) obj);
                            }
                            if (obj instanceof PageDesign) {
                                pageList.remove((PageDesign) obj);
                            }
                        }

                        activity.journalTemplate.setJsonListObjArrayList(designList);
                        activity.journalTemplate.setPageDataArrayList(pageList);

                        // A template without a re-edit id gets -1 before it is saved.
                        if (activity.journalTemplate.getReEdit_Id() == null) {
                            activity.journalTemplate.setReEdit_Id(-1);
                        }

                        activity.journalTemplate.setSyncFailed(syncFailedStatus);
                        activity.saveTemplate(activity.journalTemplate);

                        // The moved items are collected in the order the map yields its values, so
                        // the new template's lists follow that order.
                        ArrayList selectedItems = new ArrayList(tempPairPositionList.values());
                        ArrayList<PageDesign> movedDesigns = new ArrayList<>();
                        ArrayList<PageDesign> movedPages = new ArrayList<>();
                        for (Object obj : selectedItems) {
                            if (obj instanceof PageDesign) {
                                movedDesigns.add((PageDesign) obj);
                            }
                            if (obj instanceof PageDesign) {
                                movedPages.add((PageDesign) obj);
                            }
                        }
                        // The new template gets journal type 2, a fresh unique name and a random
                        // cover colour, and it is flagged to show the last-edit dialog.
                        JournalTemplate newTemplate = new JournalTemplate();
                        newTemplate.setJsonListObjArrayList(movedDesigns);
                        newTemplate.setPageDataArrayList(movedPages);

                        newTemplate.setShowLastEditDialog(true);
                        newTemplate.setJournalType(2);
                        DesignNameStore.getInstance().addUniqueName("Untitled", false);
                        newTemplate.setTemplateName((String) DesignNameStore.getInstance().extra);
                        newTemplate.setCoverColor((String) finalCoverColorArrayList.get(new Random().nextInt(finalCoverColorArrayList.size())));
                        // The new template is stored only when designManager is set; the source
                        // template has already been saved in either case.
                        if (activity.designManager != null) {
                            newTemplate.setSyncFailed(syncFailedStatus);
                            PlannerActionHandler.getInstance().assignCloneToSecondary(newTemplate);
                            // The id is read only after assignCloneToSecondary has run. A result
                            // of -1 skips both the switch to the new template and the navigation,
                            // and a non-numeric string makes parseInt throw.
                            int parseInt = Integer.parseInt(activity.getDatabaseHelper().getLastInsertId(null, true));
                            if (parseInt != -1) {
                                newTemplate.setReEdit_Id(parseInt);
                                activity.reEditId = parseInt;
                                // From here on, the activity points at the new template and its
                                // lists, so later reads of activity state see the moved pages
                                // instead of the source.
                                activity.journalTemplate = newTemplate;
                                activity.jsonListObjArrayList = newTemplate.getJsonListObjArrayList();
                                activity.pageDataArrayList = activity.journalTemplate.getPageDataArrayList();
                                activity.journalTemplate.setReEdit_Id(activity.reEditId);
                                activity.templateName = activity.journalTemplate.getTemplateName();
                                activity.hideProgressBar();
                                if (AppUtils2.isContextAlive(activity)) {
                                    // Opens the editor on the new template by its re-edit id and
                                    // name, then finishes this screen.
                                    Intent intent = new Intent(activity, PW_YourPlannerEditActivity.class);
                                    intent.putExtra("is_come_from_my_design", true);
                                    intent.putExtra("re_edit_id", activity.journalTemplate.getReEdit_Id());
                                    intent.putExtra("template_name", activity.journalTemplate.getTemplateName());
                                    intent.addFlags(335544320);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        }
                    }
                }
            } else if (AppUtils2.isContextAlive(activity)) {
                Bundle bundle = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
            }
        } else if (AppUtils2.isContextAlive(activity)) {
            Bundle bundle2 = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");
            BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle2);
        }
    }

    /**
     * Moves the selected pages into secondaryTemplate, placing them ahead of its existing pages,
     * and removes them from the current template.
     */
    @Override
    public void onMergeDesign(JournalTemplate secondaryTemplate) {
        Integer syncFailedStatus = 2;

        int debugCounter = PW_MultiPageMoveActivity.counter;
        PW_MultiPageMoveActivity activity = this.activity;
        HashMap selectedPages = activity.selectedPages;
        BottomSheetDialog backPressDialog = activity.backPressDialog;
        if (backPressDialog != null) {
            backPressDialog.dismiss();
        }

        // Picking the current template as the target does nothing beyond closing the dialog.
        if (activity.journalTemplate.getReEdit_Id().equals(secondaryTemplate.getReEdit_Id())) {
            return;
        }

        activity.jsonListObjArrayList.size();
        activity.pageDataArrayList.size();
        selectedPages.size();
        ArrayList<PageDesign> designList = secondaryTemplate.getJsonListObjArrayList();
        // Without billing, the target must hold fewer than 3 designs and fewer than 3 pages (a
        // null list counts as zero). Its designs, its pages and the selection together may then
        // total at most 3. For example, a target with 1 design and 1 page plus 2 selected gives 4,
        // so the limit sheet is shown.
        if ((AppPreferences.getInstance().isBillingEnabled() || designList == null || designList.size() < 3) && ((AppPreferences.getInstance().isBillingEnabled() || (secondaryTemplate.getPageDataArrayList() == null || secondaryTemplate.getPageDataArrayList().size() < 3))
        )) {
            ArrayList<PageDesign> jsonListObjArrayList = secondaryTemplate.getJsonListObjArrayList();
            int size = jsonListObjArrayList != null ? secondaryTemplate.getJsonListObjArrayList().size() : 0;
            int size2 = secondaryTemplate.getPageDataArrayList() != null ? secondaryTemplate.getPageDataArrayList().size() : 0;
            if (AppPreferences.getInstance().isBillingEnabled() || size + size2 + selectedPages.size() <= 3) {
                // A signed-in user who is offline, with a design id on either template, gets the
                // error dialog and no change.
                if (AppPreferences.getInstance().isUserSignedIn() && !DateFormatter.isConnected() && ((activity.journalTemplate.getDesignId() != null && !activity.journalTemplate.getDesignId().isEmpty()) || (secondaryTemplate.getDesignId() != null && !secondaryTemplate.getDesignId().isEmpty()))) {
                    ErrorDialogHelper.showErrorDialog(activity);
                } else if (AppPreferences.getInstance().isUserSignedIn() && activity.journalTemplate.getDesignId() != null && !activity.journalTemplate.getDesignId().isEmpty() && secondaryTemplate.getDesignId() != null && !secondaryTemplate.getDesignId().isEmpty()) {
                    activity.showProgressBar();
                    JSONObject requestJson = new JSONObject();
                    try {
                        requestJson.put("source_design_id", activity.journalTemplate.getDesignId());
                        requestJson.put("destination_design_id", secondaryTemplate.getDesignId());
                        String str = "";
                        boolean isFirst = true;
                        for (Map.Entry entry : (Set<Map.Entry>) selectedPages.entrySet()) {
                            Integer num = (Integer) entry.getKey();
                            if (isFirst) {
                                str = str + num;
                                isFirst = false;
                            } else {
                                str = str + "," + num;
                            }
                        }
                        int i = PW_MultiPageMoveActivity.counter;
                        requestJson.put("index_of_pages", str);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // The callback is built from this handler with code 23; no local list is
                    // touched on this path.
                    DesignRequests.postJsonRequest(activity, requestJson, new CallbackDispatcher(this, 23));
                } else {
                    // Keeps the source lists before the activity's fields are repointed at the
                    // target.
                    ArrayList<PageDesign> sourceDesigns = activity.journalTemplate.getJsonListObjArrayList();
                    ArrayList<PageDesign> sourcePages = activity.journalTemplate.getPageDataArrayList();
                    // From here on, the activity's lists point at the target template's lists (or a
                    // new list when the target has none), and they are set back on secondaryTemplate.
                    activity.jsonListObjArrayList = secondaryTemplate.getJsonListObjArrayList() != null ? secondaryTemplate.getJsonListObjArrayList() : new ArrayList<>();
                    activity.pageDataArrayList = secondaryTemplate.getPageDataArrayList() != null ? secondaryTemplate.getPageDataArrayList() : new ArrayList<>();
                    for (Object obj : selectedPages.values()) {
                        if (obj instanceof PageDesign) {
                            sourceDesigns.remove((PageDesign) obj);
                        }
                        if (obj instanceof PageDesign) {
                            sourcePages.remove((PageDesign) obj);
                        }
                    }
                    activity.journalTemplate.setJsonListObjArrayList(sourceDesigns);
                    activity.journalTemplate.setPageDataArrayList(sourcePages);

                    activity.journalTemplate.setSyncFailed(syncFailedStatus);
                    // The source template is saved with the selection removed before the target is
                    // changed.
                    activity.saveTemplate(activity.journalTemplate);
                    ArrayList selectedItems = new ArrayList(selectedPages.values());
                    // Walking backwards and inserting each item at index 0 keeps the selection's
                    // order at the front. Values A, B and C go in as C, then B, then A, giving A,
                    // B, C ahead of the existing pages.
                    for (int i2 = selectedItems.size() - 1; i2 >= 0; i2--) {
                        Object obj2 = selectedItems.get(i2);
                        if (obj2 instanceof PageDesign) {
                            activity.jsonListObjArrayList.add(0, (PageDesign) obj2);
                        }
                        if (obj2 instanceof PageDesign) {
                            activity.pageDataArrayList.add(0, (PageDesign) obj2);
                        }
                    }
                    secondaryTemplate.setJsonListObjArrayList(activity.jsonListObjArrayList);
                    secondaryTemplate.setPageDataArrayList(activity.pageDataArrayList);
                    secondaryTemplate.setSyncFailed(syncFailedStatus);
                    // The target is saved and opened in the editor by its own re-edit id and name,
                    // then this screen finishes.
                    activity.saveTemplate(secondaryTemplate);
                    activity.hideProgressBar();
                    if (AppUtils2.isContextAlive(activity)) {
                        Intent intent = new Intent(activity, PW_YourPlannerEditActivity.class);
                        intent.putExtra("is_come_from_my_design", true);
                        intent.putExtra("re_edit_id", secondaryTemplate.getReEdit_Id());
                        intent.putExtra("template_name", secondaryTemplate.getTemplateName());
                        intent.addFlags(335544320);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            } else if (AppUtils2.isContextAlive(activity)) {
                Bundle bundle = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");
                BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
            }
        } else if (AppUtils2.isContextAlive(activity)) {
            Bundle bundle2 = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");
            BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle2);
        }
    }

    /**
     * Cancelling changes no state and closes no dialog.
     */
    @Override
    public void onCancel() {
        int debugCounter = PW_MultiPageMoveActivity.counter;
    }

    /**
     * Removes each selected page from the current template and turns it into a template of its
     * own.
     */
    @Override
    public void onDone() {
        Integer syncFailedStatus = 2;
        int debugCounter = PW_MultiPageMoveActivity.counter;
        PW_MultiPageMoveActivity activity = this.activity;
        HashMap selectedPages = activity.selectedPages;
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            int designCount;
            if (AppPreferences.getInstance().isUserSignedIn()) {
                // For a signed-in user, the count also includes the server count stored under
                // get_final_all_design_count_from_server (0 if absent) and
                // DesignCounter.pendingCount.
                int serverDesignCount = ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("get_final_all_design_count_from_server", 0);
                designCount = activity.getDatabaseHelper().getDesignCount() + serverDesignCount + DesignCounter.pendingCount;
            } else {
                designCount = activity.getDatabaseHelper().getDesignCount();
            }
            // Selected pages plus existing designs must stay below 4. For example, 2 designs with
            // 1 selected gives 3 and passes, while 2 with 2 gives 4 and shows the limit sheet.
            if (selectedPages.size() + designCount >= 4) {
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");

                    BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle);
                }
                return;
            }
        }
        if (AppUtils2.isActivityAlive(activity)) {
            // For a template with cloud designs while offline, the error dialog stops the action
            // before any change.
            if (YourPlannerFragment.hasCloudDesign(activity.journalTemplate) && !DateFormatter.isConnected()) {
                ErrorDialogHelper.showErrorDialog(activity);
                return;
            }
            if (AppPreferences.getInstance().isUserSignedIn()) {
                JournalTemplate currentTemplate = activity.journalTemplate;
                // A signed-in user whose template has a design id takes the server path and
                // returns after posting; other signed-in users fall through to the local path.
                if (currentTemplate != null && currentTemplate.getDesignId() != null && !activity.journalTemplate.getDesignId().isEmpty()) {
                    activity.showProgressBar();
                    DesignNameStore.getInstance().addUniqueName("Untitled", false);
                    String designName = (String) DesignNameStore.getInstance().extra;
                    JSONObject requestJson = new JSONObject();
                    try {
                        requestJson.put("source_design_id", activity.journalTemplate.getDesignId());
                        requestJson.put("design_name", designName);
                        String folderLinkId = activity.folderLinkId;
                        // folder_link_id is sent only when the activity holds a non-empty one.
                        if (folderLinkId != null && !folderLinkId.isEmpty()) {
                            requestJson.put("folder_link_id", activity.folderLinkId);
                        }
                        String str = "";
                        boolean isFirst = true;
                        for (Map.Entry entry : (Set<Map.Entry>) selectedPages.entrySet()) {
                            Integer num = (Integer) entry.getKey();
                            if (isFirst) {
                                str = str + num;
                                isFirst = false;
                            } else {
                                str = str + "," + num;
                            }
                        }
                        int i = PW_MultiPageMoveActivity.counter;
                        requestJson.put("index_of_pages", str);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    DesignRequests.postJsonRequest(activity, requestJson, new ResponseDispatcher(this, 26));
                    return;
                }
            }
            // The local path needs both templateHelper and the template; without them the action
            // ends here with nothing changed.
            if (activity.templateHelper != null && activity.journalTemplate != null) {
                if (activity.journalTemplate.getJsonListObjArrayList() != null) {
                    activity.journalTemplate.getJsonListObjArrayList().size();
                }
                if (activity.journalTemplate.getPageDataArrayList() != null) {
                    activity.journalTemplate.getPageDataArrayList().size();
                }
                selectedPages.size();
                activity.jsonListObjArrayList.size();
                activity.pageDataArrayList.size();
                // Selected pages are removed from the activity's own lists, skipping a list that
                // is null, and those lists then replace the template's lists.
                for (Object obj : selectedPages.values()) {
                    if (obj instanceof PageDesign) {
                        ArrayList jsonList = activity.jsonListObjArrayList;
                        if (jsonList != null) {
                            jsonList.remove((PageDesign) obj);
                            int dabugcounter2 = PW_MultiPageMoveActivity.counter;
                        }
                    }
                    if (obj instanceof PageDesign) {
                        ArrayList pageList = activity.pageDataArrayList;
                        if (pageList != null) {
                            pageList.remove((PageDesign) obj);
                            int db = PW_MultiPageMoveActivity.counter;
                        }
                    }
                }
                int fff2 = PW_MultiPageMoveActivity.counter;

                activity.journalTemplate.setJsonListObjArrayList(activity.jsonListObjArrayList);
                activity.journalTemplate.setPageDataArrayList(activity.pageDataArrayList);
                // The shortened template goes through templateHelper.update first, and then, once
                // the -1 default re-edit id and the sync status are set, through saveTemplate.
                activity.templateHelper.update(activity.journalTemplate);

                if (activity.journalTemplate.getReEdit_Id() == null) {
                    activity.journalTemplate.setReEdit_Id(-1);
                }

                if (activity.journalTemplate.getJsonListObjArrayList() != null) {
                    activity.journalTemplate.getJsonListObjArrayList().size();
                }
                if (activity.journalTemplate.getPageDataArrayList() != null) {
                    activity.journalTemplate.getPageDataArrayList().size();
                }
                activity.journalTemplate.setSyncFailed(syncFailedStatus);
                activity.saveTemplate(activity.journalTemplate);
                // Widgets are refreshed only after the shortened template has been saved.
                AppUtils2.updateAllWidgets(activity);

                if (activity.journalTemplate.getJsonListObjArrayList() != null) {
                    activity.journalTemplate.getJsonListObjArrayList().size();
                }
                if (activity.journalTemplate.getPageDataArrayList() != null) {
                    activity.journalTemplate.getPageDataArrayList().size();
                }
                // Each selected value becomes a journal type 1 template that holds just that page
                // in both lists. Its re-edit id is read only after assignCloneToSecondary has run,
                // and a non-numeric result makes parseInt throw.
                for (Object obj2 : selectedPages.values()) {
                    JournalTemplate journalTemplate = new JournalTemplate();
                    journalTemplate.setJournalType(1);
                    ArrayList designs = new ArrayList();
                    ArrayList pages = new ArrayList();
                    if (obj2 instanceof PageDesign) {
                        designs.add((PageDesign) obj2);
                        journalTemplate.setJsonListObjArrayList(designs);
                    }
                    if (obj2 instanceof PageDesign) {
                        pages.add((PageDesign) obj2);
                        journalTemplate.setPageDataArrayList(pages);
                    }
                    journalTemplate.setSyncFailed(syncFailedStatus);

                    PlannerActionHandler.getInstance().assignCloneToSecondary(journalTemplate);

                    journalTemplate.setReEdit_Id(Integer.parseInt(activity.getDatabaseHelper().getLastInsertId(null, true)));
                }

                if (activity.journalTemplate.getJsonListObjArrayList() != null) {
                    int dbv1 = PW_MultiPageMoveActivity.counter;
                    activity.journalTemplate.getJsonListObjArrayList().size();
                }
                if (activity.journalTemplate.getPageDataArrayList() != null) {
                    int dbv2 = PW_MultiPageMoveActivity.counter;
                    activity.journalTemplate.getPageDataArrayList().size();
                }
                int v2222 = PW_MultiPageMoveActivity.counter;
                // On the local path the back-press dialog is dismissed only here, after all
                // templates are written.
                BottomSheetDialog backPressDialog = activity.backPressDialog;
                if (backPressDialog != null) {
                    backPressDialog.dismiss();
                }

                activity.hideProgressBar();
                // Unlike the other actions, this one returns to PW_BusinessCardMainActivity
                // instead of opening the editor, and then finishes this screen.
                Intent intent = new Intent(activity, PW_BusinessCardMainActivity.class);
                intent.putExtra("is_come_from_splash_screen", false);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
