/*
 * Saves the open multi-page design from MultiPageSession in the background and then syncs it back
 * to the editor. doWork takes the session's list, a clone for journal type 4, reads the main UUID
 * and an optional new-page index from the input data, and passes them with the session's re-edit
 * id to saveMultiPageData. That method inspects each page template, then, through the session's
 * re-edit DAO, inserts a new design, inserts one page, updates one page or updates the whole
 * design. Last, it copies the saved page data into the editor fragment's journalData and sets that
 * object back into the session.
 */
package com.core.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

import unnamed.ActionDispatcher2;
import unnamed.AppInfoUtils;
import unnamed.AppUtils2;
import unnamed.DesignInsertCallback;
import unnamed.DesignSaveCallback;
import unnamed.AutoSaveCallback;
import unnamed.DesignUpdateCallback;
import unnamed.DynamicDataListener;
import unnamed.EditorSaveCallback;
import unnamed.DesignRequests;
import unnamed.JsonUtils;
import unnamed.MultiPageJsonList;
import unnamed.PageTemplate;
import unnamed.PageTemplate;
import unnamed.PageUpdateCallback;
import unnamed.MultiPageSession;
import unnamed.PlannerEditorFragment;

/**
 * Writes the shared MultiPageJsonList from MultiPageSession into the re-edit store, then pushes
 * the page data back to the open editor.
 */
public class AutoSaveWorker extends Worker {
    /**
     * Kept so saveMultiPageData can check that the context is still alive before writing.
     */
    public final Context context;

    public AutoSaveWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Nothing is released on stop; a save already running goes on to its end, since doWork never
     * checks isStopped.
     */
    @Override
    public final void onStopped() {

    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            MultiPageJsonList multiPageJsonList;

            // Journal type 4 gets a clone instead of the session's own object; other types are
            // saved from, and later have their page data synced from, the session object itself.
            if (MultiPageSession.getInstance().getMultiPageJsonList().getJournalType() == 4) {
                multiPageJsonList = MultiPageSession.getInstance().getMultiPageJsonList().clone();
            } else {
                multiPageJsonList = MultiPageSession.getInstance().getMultiPageJsonList();
            }

            String mainUUID = getInputData().getString("main_uuid");
            // Read from the raw map, so a missing or non-Integer value becomes -1, which below
            // means that no new page was added.
            Object indexObj = getInputData().getKeyValueMap().get("EXTRA_NEW_PAGE_INDEX");
            int newPageIndex = ((indexObj instanceof Integer) ? (int) indexObj : -1);
            if (multiPageJsonList != null) {
                // A re-edit id of -1 means no design has been saved yet, and it leads to a fresh
                // insert.
                saveMultiPageData(MultiPageSession.getInstance().getReEditId(), multiPageJsonList, mainUUID, newPageIndex);
            }
            (multiPageJsonList.getJsonListObjArrayList() != null ? multiPageJsonList.getJsonListObjArrayList().size() : "NULL").toString();
            (multiPageJsonList.getPageDataArrayList() != null ? multiPageJsonList.getPageDataArrayList().size() : "NULL").toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Success is returned even after a Throwable, so WorkManager never retries a failed save.
        return Result.success();
    }

    /**
     * Returns at once when the context is no longer alive; when the session has no database utils
     * nothing is written, but the editor sync and the final inspection still run.
     */
    public final void saveMultiPageData(int inEditedDesignId, MultiPageJsonList multiPageJsonList, String mainUUID, int newPageIndex) {
        Context context = this.context;
        if (!AppUtils2.isContextAlive(context))
            return;
        try {
            // A throw from any template, for example from get(0), is swallowed below; it ends the
            // inspection early but does not stop the save.
            int i = 0;
            while (i < multiPageJsonList.getJsonListObjArrayList().size()) {
                PageTemplate item1 = multiPageJsonList.getJsonListObjArrayList().get(i);
                item1.getMainUUID();
                item1.getPlannerJson().get(0).getReEdited();
                item1.getPlannerJson().get(0).getPlannerType();
                item1.getPlannerJson().get(0).getSrcPageIndex();

                AppInfoUtils.inspectPageTemplate(item1);
                i++;
            }
            (multiPageJsonList.getJsonListObjArrayList() != null ? multiPageJsonList.getJsonListObjArrayList().size() : "NULL").toString();
            (multiPageJsonList.getPageDataArrayList() != null ? multiPageJsonList.getPageDataArrayList().size() : "NULL").toString();
        } catch (Throwable throwable) {
        }
        if (MultiPageSession.getInstance().getDatabaseUtilsInstance(context) != null) {
            multiPageJsonList.getDesignId();
            if (inEditedDesignId != -1) {
                if (multiPageJsonList.getDesignId() == null || multiPageJsonList.getDesignId().isEmpty()) {
                    // A missing design id is filled from DesignRequests.designIdsByReEditId by re-edit id. A
                    // null or blank entry leaves it unset.
                    String designId = (String) DesignRequests.designIdsByReEditId.get(inEditedDesignId);
                    if (designId != null && !designId.isEmpty()) {
                        multiPageJsonList.setDesignId(designId);
                    }
                }
                // A row for this id in the BusinessCardContentProvider table means the design
                // already exists and is updated; otherwise it is inserted as a new design.
                if (MultiPageSession.getInstance().getDatabaseUtilsInstance(context).rowExists(BusinessCardContentProvider.CONTENT_URI, inEditedDesignId)) {
                    String json = null;
                    // A page-level save needs a main UUID and some page data; otherwise the whole
                    // design is updated.
                    if (mainUUID != null
                            && multiPageJsonList.getPageDataArrayList() != null
                            && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                        try {
                            MultiPageJsonList multiPageJsonListCopy = multiPageJsonList.clone();
                            ArrayList<PageTemplate> templateList = multiPageJsonListCopy.getJsonListObjArrayList();
                            ArrayList<PageTemplate> pageDataList = multiPageJsonListCopy.getPageDataArrayList();

                            (templateList != null ? templateList.size() : "NULL").toString();
                            (pageDataList != null ? pageDataList.size() : "NULL").toString();

                            PageTemplate pageTemplateClone = null;
                            String fileName = null;
                            // Matching by index needs both lists non-empty and of equal size. With
                            // three pages, three templates and the UUID in page 1's file name,
                            // page 1 takes template 1's size, images, ids, focus and save path,
                            // and its file name becomes the one to update.
                            if (pageDataList != null
                                    && !pageDataList.isEmpty()
                                    && templateList != null
                                    && !templateList.isEmpty()
                                    && pageDataList.size() == templateList.size()) {
                                // Copy the page properties onto the page whose file belongs to this UUID
                                for (int j = 0; j < pageDataList.size(); j++) {
                                    PageTemplate pageData = pageDataList.get(j);
                                    if (pageData.getFileName().contains(mainUUID)) {
                                        fileName = pageData.getFileName();
                                        pageTemplateClone = templateList.get(j);
                                        pageData.setHeight(pageTemplateClone.getHeight());
                                        pageData.setWidth(pageTemplateClone.getWidth());
                                        pageData.setSampleImg(pageTemplateClone.getSampleImg());
                                        pageData.setIsOffline(pageTemplateClone.getIsOffline());
                                        pageData.setWebpName(pageTemplateClone.getWebpName());
                                        pageData.setUniquePageId(pageTemplateClone.getUniquePageId());
                                        pageData.setPageId(pageTemplateClone.getPageId());
                                        pageData.setInFocus(pageTemplateClone.isInFocus());
                                        pageData.setSaveFilePath(pageTemplateClone.getSaveFilePath());

                                        pageDataList.set(j, pageData);
                                        break;
                                    }
                                }
                            } else if (templateList != null
                                    && pageDataList != null
                                    && pageDataList.size() != templateList.size()
                                    && newPageIndex != -1) {
                                PageTemplate newPageTemplate = templateList.get(newPageIndex);
                                pageTemplateClone = newPageTemplate;
                            }
                            // The copy is saved with its template list cleared; the one chosen
                            // template travels separately, as JSON or as an object.
                            multiPageJsonListCopy.setJsonListObjArrayList(null);

                            if (pageTemplateClone != null) {
                                json = JsonUtils.getInstance().toJson(pageTemplateClone);
                            }
                            // A new-page index with no matched file inserts the page at that
                            // index. Every other case, including a UUID match while an index is
                            // set, updates by file name, and that name and the JSON can both be
                            // null when nothing matched.
                            if (newPageIndex != -1 && fileName == null) {
                                MultiPageSession.getInstance().getReEditDAOInstance(context)
                                        .insertPage(multiPageJsonListCopy, inEditedDesignId, mainUUID, pageTemplateClone, newPageIndex, new AutoSaveCallback(0, multiPageJsonList));
                            } else {

                                MultiPageSession.getInstance().getReEditDAOInstance(context)
                                        .updatePage(multiPageJsonListCopy, inEditedDesignId, mainUUID, fileName, json, new PageUpdateCallback(0, multiPageJsonList));
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else {
                        try {
                            MultiPageJsonList multiPageJsonListCopy = multiPageJsonList.clone();
                            // A save that comes from the new editor's back press or save goes
                            // through updateDesignFromEditor; any other auto-save uses
                            // updateDesign.
                            if (!MultiPageSession.getInstance().isFromNewEditorBackPress() && !MultiPageSession.getInstance().isFromNewEditorSave()) {
                                MultiPageSession.getInstance().getReEditDAOInstance(context)
                                        .updateDesign(multiPageJsonListCopy, inEditedDesignId, new DesignUpdateCallback(0, multiPageJsonList));
                            } else {
                                MultiPageSession.getInstance().getReEditDAOInstance(context)
                                        .updateDesignFromEditor(multiPageJsonListCopy, inEditedDesignId, null, new EditorSaveCallback(0, multiPageJsonList));
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                } else {
                    // With no row for this id, the design is inserted as new: a backup is kept in
                    // ActionDispatcher2, the review flag is set, and the returned id becomes the
                    // session's re-edit id. A returned id that is not a decimal integer makes
                    // parseInt throw out of this method, skipping the editor sync; doWork catches
                    // the throw.
                    AppUtils2.isReviewPending = true;
                    ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);

                    String currentInEditId = MultiPageSession.getInstance().getReEditDAOInstance(context)
                            .insertDesign(new DesignInsertCallback(0, multiPageJsonList), true);
                    MultiPageSession.getInstance().setReEditId(Integer.parseInt(currentInEditId));
                }
            } else {
                // Re-edit id -1 takes the same insert as above but with AutoSaveCallback(1, ...),
                // and the session's re-edit id is not changed here.
                AppUtils2.isReviewPending = true;
                try {
                    multiPageJsonList.getJsonListObjArrayList().size();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
                MultiPageSession.getInstance().getReEditDAOInstance(context).insertDesign(new AutoSaveCallback(1, multiPageJsonList), true);
            }
        }


        // Pushes the saved page data list into the editor fragment's journalData and makes that
        // object the session's list, so the session ends up holding the editor's data and not the
        // list just saved.
        if (MultiPageSession.getInstance().dynamicPlannerDataListener != null) {
            DynamicDataListener dynamicDataListener = (DynamicDataListener)
                    MultiPageSession.getInstance().dynamicPlannerDataListener;

            PlannerEditorFragment designEditorActivity = dynamicDataListener.fragment;
            MultiPageJsonList MultiPageJsonList = designEditorActivity.journalData;
            if (MultiPageJsonList != null) {
                MultiPageJsonList.setPageDataArrayList(multiPageJsonList.getPageDataArrayList());
                MultiPageSession.getInstance().setMultiPageJsonList(designEditorActivity.journalData);
                (designEditorActivity.journalData.getJsonListObjArrayList() != null ? designEditorActivity.journalData.getJsonListObjArrayList().size() : "NULL").toString();
                (designEditorActivity.journalData.getPageDataArrayList() != null ? designEditorActivity.journalData.getPageDataArrayList().size() : "NULL").toString();
            }
        }

        MultiPageSession.getInstance().getReEditId();
        try {
            // Reloads the design under the session's current re-edit id and inspects each template
            // again; any throw, such as one from a null design, is swallowed.
            for (PageTemplate item1 : MultiPageSession.getInstance().getReEditDAOInstance(context).getDesign(MultiPageSession.getInstance().getReEditId(), true).getJsonListObjArrayList()) {
                item1.getMainUUID();
                item1.getPlannerJson().get(0).getReEdited();
                item1.getPlannerJson().get(0).getPlannerType();
                item1.getPlannerJson().get(0).getSrcPageIndex();

                AppInfoUtils.inspectPageTemplate(item1);
            }
        } catch (Throwable throwable) {
        }
    }
}
