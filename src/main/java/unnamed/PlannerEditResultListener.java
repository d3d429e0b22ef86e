/*
 * Reacts to a saved JournalTemplate inside PW_YourPlannerEditActivity and to a page list loaded
 * for the draft. When the save flag is set, the activity's moveTarget is moved out of its current
 * template into a new journal built from the saved template. That move happens either locally
 * through the database helper or as a server request. When the flag is clear, the saved name and
 * cover are applied to the open template and persisted. Both paths read and write the activity's
 * fields directly. onResult3 replaces the activity's page list and the draft's lists with the
 * loaded result.
 */
package unnamed;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlannerEditResultListener implements EditResultListener, DesignPagesListener {
    public final JournalTemplate journalDraft;
    public final PW_YourPlannerEditActivity activity;

    public PlannerEditResultListener(PW_YourPlannerEditActivity activity, JournalTemplate journalTemplate) {
        this.journalDraft = journalTemplate;
        this.activity = activity;
    }

    /**
     * When success is true, activity.moveTarget is moved into a new journal described by saved.
     * When it is false, saved's name and cover are applied to the template being edited.
     */
    @Override
    public final void onJournalSaved(int i, JournalTemplate saved, boolean success) {
        PW_YourPlannerEditActivity activity = this.activity;
        if (success) {
            int sessionCode = PW_YourPlannerEditActivity.sessionCode;

            // The selection is cleared only when the back-press dialog exists. A null dialog
            // leaves selectedItems as it is.
            BottomSheetDialog backPressDialog = activity.backPressDialog;
            if (backPressDialog != null) {
                backPressDialog.dismiss();
                ArrayList selectedItems = activity.selectedItems;
                if (selectedItems != null) {
                    selectedItems.clear();
                }
            }

            Object target = activity.moveTarget;
            ArrayList pageList = activity.pageDataList;
            saved.getTemplateName();

            // Without a current template or a move target, nothing is moved and onPageMoveFinished
            // is not called.
            if (activity.currentTemplate == null || target == null) {
                return;
            }
            // The local move runs when the user is signed out, billing is off, or the template has
            // no design id. Otherwise the server does the move and the response goes to
            // DesignNameStore.
            if (!AppPreferences.getInstance().isUserSignedIn() || !AppPreferences.getInstance().isBillingEnabled()
                    || activity.currentTemplate.getDesignId() == null || activity.currentTemplate.getDesignId().isEmpty()) {
                // For a page found in the source page list, the page is removed and that template
                // is saved first. saved is then reused as the new journal, holding only this page
                // and its design, parsed from the page's file with the special-float Gson. The
                // journal also gets type 2 and the activity's folder link.
                if (target instanceof PageDesign && activity.currentTemplate.getPageDataArrayList() != null && activity.currentTemplate.getPageDataArrayList().contains(target)) {
                    if (activity.currentTemplate.getPageDataArrayList() != null) {
                        ArrayList<PageDesign> pageDataArrayList = activity.currentTemplate.getPageDataArrayList();
                        final PageDesign pageItemData = (PageDesign) target;
                        pageDataArrayList.remove(pageItemData);
                        activity.currentTemplate.setPageDataArrayList(pageDataArrayList);
                        activity.updatePageTemplate(activity.currentTemplate);
                        ArrayList<PageDesign> movedPages = new ArrayList<>();
                        movedPages.add(pageItemData);
                        ArrayList<PageDesign> movedDesigns = new ArrayList<>();
                        movedDesigns.add(GsonProvider.getSpecialFloatGson().fromJson(JournalDataAccess.readFileText(pageItemData.getFileName()), PageDesign.class));
                        JournalTemplate movedTemplate = saved;
                        movedTemplate.setPageDataArrayList(movedPages);
                        movedTemplate.setJsonListObjArrayList(movedDesigns);
                        movedTemplate.setShowLastEditDialog(true);
                        movedTemplate.setJournalType(2);
                        movedTemplate.setFolderLinkId(activity.folderLinkId);
                        if (activity.dbHelper != null) {
                            PlannerActionHandler.getInstance().assignCloneToSecondary(movedTemplate);

                            // addJournal returns the new id as text, and Integer.parseInt throws
                            // NumberFormatException if the text is not numeric. On -1 the activity
                            // stays on the source template, which has already lost the page.
                            String reEditIdText = activity.getDbHelper().addJournal(new PlannerPagesListener(activity, saved, 0), true);
                            int newReEditId = Integer.parseInt(reEditIdText);
                            if (newReEditId != -1) {
                                activity.reEditId = newReEditId;
                                try {
                                    // The activity switches to a clone rather than to saved
                                    // itself. A clone failure is only logged.
                                    activity.currentTemplate = movedTemplate.clone();
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                // pageList is the activity's own pageDataList. It is refilled from
                                // the new template before the reload so the shown pages match it.
                                pageList.clear();
                                if (activity.currentTemplate.getPageDataArrayList() != null && !activity.currentTemplate.getPageDataArrayList().isEmpty()) {
                                    pageList.addAll(activity.currentTemplate.getPageDataArrayList());
                                }
                                activity.currentTemplate.setReEdit_Id(activity.reEditId);
                                activity.refreshTemplate(activity.currentTemplate);
                                String newTemplateName = activity.currentTemplate.getTemplateName();
                                activity.templateName = newTemplateName;
                                if (newTemplateName != null && !newTemplateName.isEmpty() && activity.titleText != null) {
                                    activity.titleText.setText(activity.templateName);
                                }
                                activity.reloadPages();
                                AppUtils2.showToastOnUiThread(activity, activity.titleText, activity.getString(R.string.page_moved));
                            }
                        }
                    }
                } else if (target instanceof PageDesign && activity.currentTemplate.getJsonListObjArrayList() != null) {
                    // This branch runs when the target is not in the page list but a design list
                    // exists. The design is removed from that list, which is saved with
                    // updateJsonTemplate, and the new journal carries only that design. Its page
                    // list stays as saved had it.
                    ArrayList<PageDesign> remainingDesigns = activity.currentTemplate.getJsonListObjArrayList();
                    final PageDesign page = (PageDesign) target;
                    remainingDesigns.remove(page);
                    activity.currentTemplate.setJsonListObjArrayList(remainingDesigns);
                    activity.updateJsonTemplate(activity.currentTemplate);
                    ArrayList<PageDesign> movedDesigns = new ArrayList<>();
                    movedDesigns.add(page);
                    JournalTemplate movedTemplate = saved;
                    movedTemplate.setJsonListObjArrayList(movedDesigns);
                    movedTemplate.setShowLastEditDialog(true);
                    movedTemplate.setJournalType(2);
                    movedTemplate.setFolderLinkId(activity.folderLinkId);
                    if (activity.dbHelper != null) {
                        PlannerActionHandler.getInstance().assignCloneToSecondary(movedTemplate);

                        // The flow matches the page branch, but PlannerListCallback is the
                        // addJournal listener, and the toast here also requires titleText.
                        String reEditIdText = activity.getDbHelper().addJournal(new PlannerListCallback(activity, saved, 0), true);
                        int newReEditId = Integer.parseInt(reEditIdText);
                        if (newReEditId != -1) {
                            activity.reEditId = newReEditId;
                            try {
                                activity.currentTemplate = movedTemplate.clone();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            pageList.clear();
                            if (activity.currentTemplate.getPageDataArrayList() != null && !activity.currentTemplate.getPageDataArrayList().isEmpty()) {
                                pageList.addAll(activity.currentTemplate.getPageDataArrayList());
                            }
                            activity.currentTemplate.setReEdit_Id(activity.reEditId);
                            activity.refreshTemplate(activity.currentTemplate);
                            String newTemplateName = activity.currentTemplate.getTemplateName();
                            activity.templateName = newTemplateName;
                            if (newTemplateName != null && !newTemplateName.isEmpty() && activity.titleText != null) {
                                activity.titleText.setText(activity.templateName);
                            }
                            activity.reloadPages();
                            if (activity.titleText != null) {
                                AppUtils2.showToastOnUiThread(activity, activity.titleText, activity.getString(R.string.page_moved));
                            }
                        }
                    }
                }
                // Runs after either local branch, including when the target matched neither list
                // or addJournal returned -1.
                activity.onPageMoveFinished();
            } else {
                // For the server move, progress is shown unless an error dialog is already up. The
                // request carries the source design id, the new journal's cover, name and folder,
                // and the page index.
                if (!ErrorDialogHelper.isShowing()) {
                    activity.showProgress();
                }
                JSONObject requestBody = new JSONObject();
                ErrorDialogHelper.isShowing();
                try {
                    requestBody.put("source_design_id", activity.currentTemplate.getDesignId());
                    if (saved.getCoverColor() != null && !saved.getCoverColor().isEmpty()) {
                        requestBody.put("cover_img_color", saved.getCoverColor());
                    }
                    if (saved.getCoverImg() != null && !saved.getCoverImg().isEmpty()) {
                        requestBody.put("cover_webp_img", saved.getCoverImg());
                    }
                    requestBody.put("design_name", saved.getTemplateName());
                    requestBody.put("folder_link_id", activity.folderLinkId);
                    // The index is sent as text. indexOf gives "-1" for a target that is not in
                    // the list. The value stays empty when the target is neither a PageDesign nor
                    // a PageDesign.
                    String pageIndex = "";

                    if (target instanceof PageDesign) {
                        pageIndex = "" + activity.jsonPageList.indexOf((PageDesign) target);
                    } else if (target instanceof PageDesign) {
                        pageIndex = "" + pageList.indexOf((PageDesign) target);
                    }
                    requestBody.put("index_of_pages", pageIndex);
                    requestBody.toString();
                } catch (Throwable t) {
                    // A failing put is only logged, and the request below is still sent with
                    // whatever fields were added before it.
                    t.printStackTrace();
                }
                // onPageMoveFinished is not called on this path.
                DesignRequests.postJsonRequest(activity, requestBody, new DesignNameStore(16, activity, target));
            }
            return;
        }

        int sessionCode = PW_YourPlannerEditActivity.sessionCode;

        if (AppPreferences.getInstance().isUserSignedIn()) {
            PW_YourPlannerEditActivity.prepareForSync(saved);
        }

        // The name and cover are copied locally only when there is no server design to update,
        // meaning signed out or no design id. The name goes to journalDraft, while the cover goes
        // to activity.currentTemplate.
        if (!AppPreferences.getInstance().isUserSignedIn() || saved.getDesignId() == null || saved.getDesignId().isEmpty()) {
            journalDraft.setTemplateName(saved.getTemplateName());
            if (activity.titleText != null) {
                activity.titleText.setText(saved.getTemplateName());
            }
            activity.currentTemplate.setCoverImg(saved.getCoverImg());
            activity.currentTemplate.setCoverColor(saved.getCoverColor());
        }

        // Signed out: a toast is shown, then the local save runs. Signed in with a design id: the
        // metadata is sent with DeviceInfo as callback, and the method returns without a local
        // save. Signed in without a design id: there is no toast and only the local save runs.
        if (!AppPreferences.getInstance().isUserSignedIn()) {
            AppUtils2.showCustomToast(activity, activity.getString(R.string.cover_updated_successfully));
        } else if (saved.getDesignId() != null && !saved.getDesignId().isEmpty()) {
            if (!ErrorDialogHelper.isShowing()) {
                activity.showProgress();
            }
            DesignRequests.saveDesignMeta(activity, saved, new DeviceInfo(this, 17, saved, false));
            return;
        }
        // A non-empty page list selects updatePageTemplate, and a non-empty design list selects
        // updateJsonTemplate. If both are empty, updatePageTemplate is used. A null reEdit id
        // skips the save in every case.
        if (saved.getPageDataArrayList() != null && !saved.getPageDataArrayList().isEmpty()) {
            if (saved.getReEdit_Id() != null) {
                activity.updatePageTemplate(saved);
            }
        } else if (saved.getJsonListObjArrayList() != null && !saved.getJsonListObjArrayList().isEmpty()) {
            if (saved.getReEdit_Id() != null) {
                activity.updateJsonTemplate(saved);
            }
        } else if (saved.getReEdit_Id() != null) {
            activity.updatePageTemplate(saved);
        }
    }

    /**
     * The loaded list is copied into pageDataList and also stored on the draft as the same
     * instance. The draft's design list is set to the activity's jsonPageList object itself, which
     * was just emptied, so later changes to that list show in the draft as well.
     */
    @Override
    public final void onResult3(String str, ArrayList arrayList) {
        PW_YourPlannerEditActivity activity = this.activity;
        activity.pageDataList.clear();
        activity.pageDataList.addAll(arrayList);

        JournalTemplate journalTemplate = this.journalDraft;
        journalTemplate.setPageDataArrayList(arrayList);

        activity.jsonPageList.clear();

        journalTemplate.setJsonListObjArrayList(activity.jsonPageList);
        activity.reloadList(activity);
    }
}
