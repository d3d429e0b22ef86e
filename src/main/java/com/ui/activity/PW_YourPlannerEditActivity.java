/*
 * Shows the pages of one stored design in a grid and handles adding, moving, deleting and
 * exporting them. Saved pages, read from files (pageDataList), and inline template pages
 * (jsonList) are refilled in place by onCreate, applyDesign and onActivityResult, and
 * setupRecycler's adapter holds the same list objects. Writes go through savePageToDesign,
 * updateDesignInDb or updateDesignWithClone, which update the design's row when it exists and
 * insert one otherwise; several callers then upload through syncDesignChanges. Without billing
 * support, hasReachedPageLimit caps each list at three pages and drives the upgrade card and
 * bottom padding.
 */
package com.ui.activity;

import unnamed.ErrorDialogHelper;
import unnamed.DesignRequests;
import unnamed.GsonProvider;
import com.google.gson.Gson;
import unnamed.ResultContract;
import unnamed.BitmapPool;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONObject;

import unnamed.ActionClickListener2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AddPageSheet;
import unnamed.AlertDialogFragment;
import unnamed.ApiConstants;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BackgroundJson;
import unnamed.BaseActivity;
import unnamed.BundleUtils;
import unnamed.BundleUtils2;
import unnamed.CalendarUtils2;
import unnamed.CallbackRouter;
import unnamed.ContextUtils;
import unnamed.AppUtils2;
import unnamed.DeleteClickListener;
import unnamed.DensityUtils;
import unnamed.DesignActionListener;
import unnamed.DesignAddCallback;
import unnamed.DesignCloneCallback;
import unnamed.DesignCreatedCallback;
import unnamed.DesignInsertedCallback;
import unnamed.DesignInspector;
import unnamed.DesignListRefresher;
import unnamed.DesignSaveCallback;
import unnamed.DesignUpdatedCallback;
import unnamed.DragTouchHelper;
import unnamed.DuplicatePageCallback;
import unnamed.EdgeToEdgeHelper;
import unnamed.ActionDispatcher2;
import unnamed.ExportClickListener;
import unnamed.ExportPermissionListener;
import unnamed.ExportRunnable;
import unnamed.NetworkUtils;
import unnamed.FilePicker;
import unnamed.FontLoadListener;
import unnamed.ForwardingCallback;
import unnamed.FrameJson;
import unnamed.InsetsControllerHelper;
import unnamed.InsetsListener;
import unnamed.JsonUtils;
import unnamed.LayoutStyleFactory;
import unnamed.MultiPageJsonList;
import unnamed.ObjectClickListener;
import unnamed.PageClickListener;
import unnamed.PageTemplate;
import unnamed.PageDragCallback;
import unnamed.PageEventListener;
import unnamed.PageLoadRunnable;
import unnamed.PageReorderHelper;
import unnamed.PageTemplate;
import unnamed.PagesFromBookDialog;
import unnamed.ParentSearchFragment;
import unnamed.PlannerActionHandler;
import unnamed.PlannerEditRunnable;
import unnamed.PlannerEditorFragment;
import unnamed.PlannerListFragment;
import unnamed.PlannerPagesAdapter;
import unnamed.PopupMenuClickListener;
import unnamed.PositionClickListener;
import unnamed.PositionRunnable;
import unnamed.ProManager;
import unnamed.RenameCoverDialog;
import unnamed.RowExistenceChecker;
import unnamed.TemplateListSheet;
import unnamed.TemplateSelectionListener;
import unnamed.TemplateSession;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsHelper;

/**
 * The activity is registered as the listener of the pickers, sheets and dialogs it opens (for
 * example pagesDialog.callback = this), so their choices come back through the interface methods
 * below; several of those methods have empty bodies and ignore the event.
 */
public class PW_YourPlannerEditActivity extends BaseActivity implements FontLoadListener, View.OnClickListener, PageEventListener, TemplateSelectionListener, DesignActionListener {
    /**
     * Saved pages of the shown design; a page's content is loaded with
     * FilePicker.readFileText(getFileName()). The field is final and the same object is given to
     * the adapter and aliased by pageData, so refills are done with clear plus addAll in place and
     * the grid only needs notifyDataSetChanged.
     */
    public final ArrayList<PageTemplate> pageDataList = new ArrayList<>();
    /**
     * Template pages held inline in the design's JSON list. onCreate fills it only when the design
     * has no saved pages, and applyDesign and onActivityResult leave it untouched. The fields
     * pages and templates refer to this same object.
     */
    public final ArrayList<PageTemplate> jsonList = new ArrayList<>();
    public MultiPageJsonList pendingDesign;
    /**
     * Set by openPagesDialog and cleared in onDestroy; onPageChosen adds the chosen page only
     * while this is non-null.
     */
    public PagesFromBookDialog pagesDialog;
    public MultiPageJsonList design;
    /**
     * Row id of the design in the database, -1 meaning none (the intent default). loadDesignFromDb
     * reads by it; the insert branches of savePageToDesign, updateDesignInDb and
     * updateDesignWithClone overwrite it with the new row id for whichever design they were given,
     * and applyDesign and onActivityResult reset it.
     */
    public int reEditId;
    public String templateName;
    /**
     * The three save helpers ask it whether the design's row exists under
     * BusinessCardContentProvider.CONTENT_URI; while it is null, before onCreate sets it or after
     * onDestroy clears it, those helpers write nothing.
     */
    public RowExistenceChecker rowChecker;
    /**
     * True when the screen edits a stored design, in which case onCreate loads it with
     * loadDesignFromDb. applyDesign sets it to true, and the value is passed on in the editor
     * bundles.
     */
    public boolean fromMyDesign;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageView closeButton;
    public ImageView moreButton;
    public ImageView addNewButton;
    public PlannerPagesAdapter adapter;
    /**
     * Bottom padding in pixels for the grid, applied in updateBottomPadding; it is static, so
     * every instance of the screen reads the same value.
     */
    public static int bottomPadding;
    /**
     * A page waiting to be moved into a folder: prepareReEditAndShow hands it to movePageToFolder,
     * and applyDesign clears it once it has shown a non-empty page list.
     */
    public Object pendingObject = null;
    /**
     * The page picked from a template picker whose editor is being opened. While it is non-null,
     * applyDesign keeps the current reEditId and skips the reload from the database;
     * onTemplateCancelled, applyDesign after a non-empty refill, and onDestroy clear it.
     */
    public PageTemplate pendingPage = null;
    /**
     * Billing state seen at onCreate or the last onResume; onResume compares it with the current
     * value and re-binds the adapter when the two differ.
     */
    public boolean isPro = false;
    /**
     * Dismissed on a configuration change, when dialogItems is cleared as well.
     */
    public Dialog popupDialog = null;
    public RelativeLayout proLayout;


    public LayoutStyleFactory layoutStyleFactory;
    public MaterialCardView upgradeCard;
    /**
     * Result of the last updateUpgradeCard: true when hasReachedPageLimit held, which adds 120 dp
     * to the grid's bottom padding and is passed to the insets listener.
     */
    public boolean limitReached;
    /**
     * Editor fragment placed in R.id.layoutFHostFragment for direct export.
     * openPlannerEditorForExport reuses it while its pager exists, and removeEditorFragment,
     * called from setupRecycler and onActivityResult, takes it out.
     */
    public PlannerEditorFragment plannerEditor = null;
    /**
     * Created in onCreate and lazily by getFilePicker; going through getFilePicker also rebuilds
     * it after onDestroy has cleared the field.
     */
    public FilePicker filePicker;

    /**
     * Picker fragment: onTemplateClicked and onTemplateCancelled act only while it is set, and
     * onPageChosen dismisses it.
     */
    public ParentSearchFragment searchFragment;
    public TemplateListSheet bottomSheetFragment;
    /**
     * PlannerEditRunnable kind 2, built once in onCreate and posted 500 ms after an accepted tap
     * on the add button.
     */
    public PlannerEditRunnable addPageRunnable;
    public Handler uiHandler;
    public boolean addingPage;


    public final ArrayList dialogItems = new ArrayList<>();

    /**
     * Folder of the design, read from the intent. A non-empty value hides the Pin entry, and the
     * value is returned in applyDesign's result intent and passed into the pages dialog and editor
     * bundles.
     */
    public String folderLinkId;
    public String categoryName;
    public AddPageSheet sheetDialog;
    public ProgressDialog progressDialog;
    public DragTouchHelper itemTouchHelper;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; a later call, for example from a click handler, throws
     * IllegalStateException.
     */
    public final ActivityResultLauncher pickLauncher = registerForActivityResult(new ResultContract(3), new ForwardingCallback(this, 26));
    /**
     * Fifteen hex colour strings, in the order the constructor adds them.
     */
    public final ArrayList<String> colorList = new ArrayList<>();

    public PW_YourPlannerEditActivity() {

        BundleUtils2.addAll(colorList, "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        BundleUtils2.addAll(colorList, "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        BundleUtils2.addAll(colorList, "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        colorList.add("#FF6F61");
        colorList.add("#50C878");
        colorList.add("#001F3F");
    }

    /**
     * Fills a missing or empty design id from DesignRequests.designIdsByReEditId, keyed by reEdit id. A reEdit
     * id with no entry there leaves the design id null.
     */
    public static void setDesignIdFromCache(MultiPageJsonList designMadeFullFromPageJson) {
        boolean isDesignIdMissing = designMadeFullFromPageJson.getDesignId() == null || designMadeFullFromPageJson.getDesignId().isEmpty();
        if (isDesignIdMissing) {
            String designId = (String) DesignRequests.designIdsByReEditId.get(designMadeFullFromPageJson.getReEdit_Id());
            designMadeFullFromPageJson.setDesignId(designId);
        }
    }

    /**
     * Inserts a blank page after the clicked one. The clicked page is cloned, its file is read and
     * parsed into a template, and only size, background colour, grid style and the spread flag
     * carry over; text, stickers and frame start empty. Example: a click on the page at position 2
     * places the new page at index 3. Nothing is added when the item is not a PageTemplate, when
     * clone throws, or when parsing gives null.
     */
    public static void addPageFromTemplate(PW_YourPlannerEditActivity activity, Object clicked, int position) {
        if (clicked instanceof PageTemplate) {
            PageTemplate copyPage;
            try {
                copyPage = ((PageTemplate) clicked).clone();
            } catch (Throwable e) {
                e.printStackTrace();
                copyPage = null;
            }

            PageTemplate template = null;
            if (copyPage != null) {
                Gson dbHelper = JsonUtils.getGson();
                // readFileText loads the stored page JSON by file name, and
                // CalendarUtils2.fromJson turns it into the template used for sizing below.
                String fileName = FilePicker.readFileText(copyPage.getFileName());
                template = (PageTemplate) CalendarUtils2.fromJson(PageTemplate.class, dbHelper, fileName);
            }

            if (template != null) {
                PageTemplate pageJson = new PageTemplate();
                pageJson.setHyperlinkId(null);
                // insertPage replaces this id with a fresh timestamp before the page is stored.
                pageJson.setMainUUID(String.valueOf(System.currentTimeMillis()));
                pageJson.setWidth(template.getWidth());
                pageJson.setHeight(template.getHeight());
                boolean isSpread = false;
                if (ContextUtils.isContextValid(activity)) {
                    Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto Mono Regular.ttf");
                    // isBackgroundIsSpread returns a Boolean, so it is null-checked before
                    // unboxing; without a value the page is not spread.
                    if (template.getBackgroundJson() != null && template.getBackgroundJson().isBackgroundIsSpread() != null) {
                        isSpread = template.getBackgroundJson().isBackgroundIsSpread();
                    }
                    // The planner JSON is built only while the activity's context is valid;
                    // otherwise the page is stored without one.
                    pageJson.setPlannerJson(LayoutStyleFactory.createPlannerJson(template.getWidth(), template.getHeight(), isSpread));
                }

                BackgroundJson backgroundJson = new BackgroundJson();
                // The colour is copied under the spread-flag test, so a template with a background
                // colour but a null spread flag gives a page with no colour.
                if (template.getBackgroundJson() != null && template.getBackgroundJson().isBackgroundIsSpread() != null) {
                    backgroundJson.setBackgroundColor(template.getBackgroundJson().getBackgroundColor());
                }

                if (template.getBackgroundJson() != null && template.getBackgroundJson().getBackgroundGridStyle() != null) {
                    backgroundJson.setBackgroundGridStyle(template.getBackgroundJson().getBackgroundGridStyle());
                }

                backgroundJson.setBackgroundIsSpread(isSpread);
                pageJson.setBackgroundJson(backgroundJson);
                // These flags mark a new local page: not saved from the editor, offline 1 and free
                // 1. isFree 1 keeps the page out of the pro checks in onPageAddClicked and
                // onTemplateClicked, which stop only pages with isFree 0.
                pageJson.setIsEditSaved(false);
                pageJson.setPreviewOriginall(false);
                pageJson.setIsOffline(1);
                pageJson.setIsFree(1);
                pageJson.setSizeInPx(true);
                pageJson.setIsCYO(true);
                FrameJson frame = new FrameJson();
                pageJson.setFrameJson(frame);
                ArrayList textJsonList = new ArrayList();
                pageJson.setTextJson(textJsonList);
                ArrayList imageJsonList = new ArrayList();
                pageJson.setSvgStickerJson(imageJsonList);
                ArrayList oldStickerJsonList = new ArrayList();
                pageJson.setStickerJson(oldStickerJsonList);
                // position + 1 places the page right after the clicked one; insertPage needs this
                // index to be at most the size of the list it inserts into.
                activity.insertPage(position + 1, pageJson);
                AppUtils2.showMessageOnUiThread(activity, activity.titleView, activity.getString(R.string.page_added));
                // The new page can bring a list to three, so the upgrade card and padding are
                // re-evaluated.
                activity.updateUpgradeCard();

            }
        } else if (clicked instanceof PageTemplate) {
            PageTemplate copy;

            try {
                copy = ((PageTemplate) clicked).clone();
            } catch (Throwable e) {
                e.printStackTrace();
                copy = null;
            }

            if (copy != null) {
                PageTemplate pageJson = new PageTemplate();
                pageJson.setHyperlinkId(null);
                pageJson.setMainUUID(String.valueOf(System.currentTimeMillis()));
                pageJson.setWidth(copy.getWidth());
                pageJson.setHeight(copy.getHeight());
                boolean isSpread = false;
                if (ContextUtils.isContextValid(activity)) {
                    Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto Mono Regular.ttf");
                    if (copy.getBackgroundJson() != null && copy.getBackgroundJson().isBackgroundIsSpread() != null) {
                        isSpread = copy.getBackgroundJson().isBackgroundIsSpread();
                    }
                    pageJson.setPlannerJson(LayoutStyleFactory.createPlannerJson(copy.getWidth(), copy.getHeight(), isSpread));
                }

                BackgroundJson backgroundJson = new BackgroundJson();
                if (copy.getBackgroundJson() != null && copy.getBackgroundJson().isBackgroundIsSpread() != null) {
                    backgroundJson.setBackgroundColor(copy.getBackgroundJson().getBackgroundColor());
                }

                if (copy.getBackgroundJson() != null && copy.getBackgroundJson().getBackgroundGridStyle() != null) {
                    backgroundJson.setBackgroundGridStyle(copy.getBackgroundJson().getBackgroundGridStyle());
                }

                backgroundJson.setBackgroundIsSpread(isSpread);
                pageJson.setBackgroundJson(backgroundJson);
                pageJson.setIsEditSaved(false);
                pageJson.setPreviewOriginall(false);
                pageJson.setIsOffline(1);
                pageJson.setIsFree(1);
                pageJson.setSizeInPx(true);
                pageJson.setIsCYO(true);
                FrameJson frame = new FrameJson();
                pageJson.setFrameJson(frame);
                ArrayList textJsonList = new ArrayList();
                pageJson.setTextJson(textJsonList);
                ArrayList imageJsonList = new ArrayList();
                pageJson.setSvgStickerJson(imageJsonList);
                ArrayList oldStickerJsonList = new ArrayList();
                pageJson.setStickerJson(oldStickerJsonList);
                activity.insertPage(position + 1, pageJson);
                AppUtils2.showMessageOnUiThread(activity, activity.titleView, activity.getString(R.string.page_added));
                activity.updateUpgradeCard();
            }
        }

    }

    /**
     * Moves the clicked page out of the shown design and to the front of targetDesign, then shows
     * targetDesign; both designs are saved and uploaded. Nothing happens when both have the same
     * reEdit id.
     */
    public static void movePageBetweenDesigns(PW_YourPlannerEditActivity activity, MultiPageJsonList targetDesign, Object clicked) {
        ArrayList<PageTemplate> newJsonList = activity.jsonList;
        ArrayList<PageTemplate> newPageList = activity.pageDataList;
        // The reEdit ids are compared with equals, so two distinct objects with equal ids count as
        // the same design.
        if (!activity.design.getReEdit_Id().equals(targetDesign.getReEdit_Id())) {
            // Free users cannot move a page into a design that already has three pages.
            boolean limitHit = false;
            if (targetDesign.getJsonListObjArrayList() != null) {
                int targetSize = targetDesign.getJsonListObjArrayList().size();
                if (!AppPreferences.getInstance().isBillingSupported() && targetSize >= 3) {
                    limitHit = true;
                }
            }
            if (!limitHit && targetDesign.getPageDataArrayList() != null) {
                int targetSize = targetDesign.getPageDataArrayList().size();
                if (!AppPreferences.getInstance().isBillingSupported() && targetSize >= 3) {
                    limitHit = true;
                }
            }
            // Example: without billing support, a target with 3 template pages sets limitHit, the
            // pro screen opens with the limit_reached source and no page moves; a target with 2
            // pages of each kind passes, since each list is checked on its own.
            if (limitHit) {
                if (ContextUtils.isActivityValid(activity)) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move");
                    ProManager.getInstance().openProScreen(activity, bundle);
                }

            } else {
                if (clicked instanceof PageTemplate) {
                    // A page moves only when the shown design has a saved-page list; otherwise
                    // nothing changes.
                    if (activity.design.getPageDataArrayList() != null) {
                        ArrayList<PageTemplate> currentPageList = activity.design.getPageDataArrayList();
                        PageTemplate clickedPage = (PageTemplate) clicked;
                        // The page leaves the source design, which is saved and uploaded first;
                        // the target is written afterwards.
                        currentPageList.remove(clickedPage);
                        activity.design.setPageDataArrayList(currentPageList);
                        activity.updateDesignInDb(activity.design);
                        activity.syncDesignChanges(activity.design);
                        // A target without saved pages receives the page as a template: its file
                        // is parsed and placed first in the target's template list, ahead of the
                        // target's existing templates.
                        if (targetDesign.getPageDataArrayList() == null || targetDesign.getPageDataArrayList().isEmpty()) {
                            ArrayList<PageTemplate> targetJsonList = new ArrayList<>();
                            Gson dbHelper = JsonUtils.getGson();
                            String fileName = FilePicker.readFileText(clickedPage.getFileName());
                            targetJsonList.add((PageTemplate) CalendarUtils2.fromJson(PageTemplate.class, dbHelper, fileName));
                            targetJsonList.addAll(targetDesign.getJsonListObjArrayList() != null ? targetDesign.getJsonListObjArrayList() : new ArrayList<>());
                            targetDesign.setJsonListObjArrayList(targetJsonList);
                            activity.updateDesignWithClone(targetDesign);
                            activity.syncDesignChanges(targetDesign);
                        } else {
                            // newPageList is this screen's own pageDataList, so afterwards it
                            // holds the target's pages with the moved page at index 0, and the
                            // target is given that same list object.
                            newPageList.clear();
                            newPageList.addAll(targetDesign.getPageDataArrayList());
                            newPageList.add(0, clickedPage);
                            targetDesign.setPageDataArrayList(newPageList);
                            activity.updateDesignInDb(targetDesign);
                            activity.syncDesignChanges(targetDesign);
                        }

                        // applyDesign reloads targetDesign from the database by its reEdit id
                        // while no page is pending, and rebuilds the grid when pages come back.
                        activity.applyDesign(targetDesign);
                    }
                } else if (clicked instanceof PageTemplate) {
                    ArrayList<PageTemplate> currentJsonList = activity.design.getJsonListObjArrayList();
                    PageTemplate clickedTemplate = (PageTemplate) clicked;
                    currentJsonList.remove(clickedTemplate);
                    activity.design.setJsonListObjArrayList(currentJsonList);
                    activity.updateDesignWithClone(activity.design);
                    activity.syncDesignChanges(activity.design);
                    if (targetDesign.getJsonListObjArrayList() != null && !targetDesign.getJsonListObjArrayList().isEmpty()) {
                        newJsonList.clear();
                        newJsonList.addAll(targetDesign.getJsonListObjArrayList());
                        newJsonList.add(0, clickedTemplate);
                        targetDesign.setJsonListObjArrayList(newJsonList);
                        activity.updateDesignWithClone(targetDesign);
                        activity.syncDesignChanges(targetDesign);
                    } else {
                        clickedTemplate.setMainUUID(String.valueOf(System.currentTimeMillis()));
                        activity.savePageToDesign(targetDesign, clickedTemplate, 0);
                        activity.syncDesignChanges(targetDesign);
                    }

                    activity.applyDesign(targetDesign);
                }

            }
        }
    }

    /**
     * Copies a cached server design id onto reEditDesign, then moves pendingObject into it as a
     * folder through movePageToFolder.
     */
    public static void prepareReEditAndShow(PW_YourPlannerEditActivity activity, MultiPageJsonList reEditDesign) {
        HashMap designIds = DesignRequests.designIdsByReEditId;
        // The cache is consulted only when either map has entries, and the id is set only when
        // designIdsByReEditId has the reEdit id as a key.
        if (!designIds.isEmpty() || !DesignRequests.tagMap.isEmpty()) {
            if (designIds.containsKey(reEditDesign.getReEdit_Id())) {
                reEditDesign.setDesignId((String) designIds.get(reEditDesign.getReEdit_Id()));
            }
            reEditDesign.getReEdit_Id();
            reEditDesign.getDesignId();
            Objects.toString(reEditDesign.uploadStatus);
        }

        activity.movePageToFolder(reEditDesign, activity.pendingObject);
    }


    /**
     * Builds an OK/cancel dialog whose buttons CallbackRouter handles. The fragment's
     * onCreateDialog is called directly and the resulting Dialog shown, so no FragmentManager
     * records it.
     */
    public static void showPermissionDialog(PW_YourPlannerEditActivity mContext) {
        AlertDialogFragment dialogFragment = AlertDialogFragment.newOkCancelDialog(mContext.getString(R.string.need_permission), mContext.getString(R.string.permission_mgs), mContext.getString(R.string.go_to_setting), mContext.getString(R.string.cancel));
        dialogFragment.buttonListener = new CallbackRouter(mContext);
        if (ContextUtils.isActivityValid(mContext)) {
            Dialog dialog = dialogFragment.onCreateDialog(mContext);
            if (dialog != null) {
                dialog.show();
            }

        }

    }

    /**
     * Nulling the field makes the next showProgress build a new dialog.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Adds a template chosen from a picker. With saved pages it is stored at the adapter's
     * selected position through savePageToDesign; with only template pages it is appended to the
     * end of jsonList and the whole design saved; with no pages at all it goes through
     * savePageToDesign. Nothing happens while design is null.
     */
    @Override
    public final void onTemplateInserted(PageTemplate template) {
        template.getSampleImg();
        template.isChanged();
        if (design != null) {
            template.setMainUUID(String.valueOf(System.currentTimeMillis()));
            ArrayList<PageTemplate> existingJsonList = jsonList;
            ArrayList<PageTemplate> existingPageList = pageDataList;
            if (existingPageList != null && !existingPageList.isEmpty()) {
                int position = 0;
                // Without an adapter the position falls back to 0, the top of the list.
                position = adapter != null ? adapter.getSelectedPosition() : position;
                savePageToDesign(design, template, position);
            } else if (existingJsonList != null && !existingJsonList.isEmpty()) {
                existingJsonList.add(template);
                if (design != null) {
                    design.setJsonListObjArrayList(existingJsonList);
                }
                updateDesignWithClone(design);
            } else {
                int position = 0;
                position = adapter != null ? adapter.getSelectedPosition() : position;
                savePageToDesign(design, template, position);
            }

            if (adapter != null) {
                // With no adapter yet, setupRecycler builds one on the same lists instead of
                // notifying.
                adapter.notifyDataSetChanged();
            } else {
                setupRecycler();
            }

            if (recyclerView != null) {
                // Posted to the grid's message queue, so the runnable runs after this method has
                // returned.
                recyclerView.post(new PlannerEditRunnable(this, 1));
            }

        }
    }


    // Free users may keep at most three pages in a planner.
    public final boolean hasReachedPageLimit() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            ArrayList<PageTemplate> newList = pageDataList;
            // Example: 3 saved pages give true; 2 saved pages plus 2 template pages give false,
            // since the lists are counted separately and not summed. With billing support both
            // checks are skipped and the result is false.
            if (newList != null && !newList.isEmpty() && newList.size() >= 3) {
                return true;
            }
        }
        if (!AppPreferences.getInstance().isBillingSupported()) {
            ArrayList<PageTemplate> jsonList = this.jsonList;
            if (jsonList != null && !jsonList.isEmpty() && jsonList.size() >= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts a new page at an exact index. Template pages are checked first here, unlike
     * onTemplateInserted: a non-empty jsonList gets the page at position and the design is saved
     * whole; otherwise savePageToDesign stores it at position. position must lie between 0 and the
     * list size, or ArrayList.add throws IndexOutOfBoundsException; for example position 4 on a
     * list of 3 throws.
     */
    public final void insertPage(int position, PageTemplate pageJson) {
        pageJson.isChanged();
        if (design != null) {
            // The page gets a fresh timestamp id here, replacing any id the caller set.
            pageJson.setMainUUID(String.valueOf(System.currentTimeMillis()));
            ArrayList<PageTemplate> jsonList = this.jsonList;
            ArrayList<PageTemplate> pageDataList = this.pageDataList;
            if (jsonList != null && !jsonList.isEmpty()) {
                jsonList.add(position, pageJson);
                if (design != null) {
                    design.setJsonListObjArrayList(jsonList);
                }

                updateDesignWithClone(design);
            } else if (pageDataList != null && !pageDataList.isEmpty()) {
                savePageToDesign(design, pageJson, position);
            } else {
                savePageToDesign(design, pageJson, position);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                setupRecycler();
            }

            if (recyclerView != null) {
                // PositionRunnable is given the insert index and runs after this method has
                // returned.
                recyclerView.post(new PositionRunnable(position, this, 24));
            }

        }
    }

    /**
     * Opens the editor for a picked page, unless it has isFree 0 and billing is unsupported, in
     * which case the pro screen opens with details of the page. A page whose isFree is null throws
     * on intValue; the catch prints the trace and nothing opens.
     */
    public final void onPageAddClicked(PageTemplate pageData) {
        if (pageData != null) {
            try {
                if (pageData.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                    if (ContextUtils.isActivityValid(this)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("template_type", "Pages");
                        bundle.putString("is_from", "page_add");
                        // The page's catalog name is preferred; the category name from this
                        // screen's intent fills in when the page has none.
                        if (pageData.getCatalogName() != null && !pageData.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", pageData.getCatalogName());
                        } else {
                            bundle.putString("category_name", categoryName);
                        }

                        if (pageData.getJsonId() != null) {
                            bundle.putString("template_id", "" + pageData.getJsonId());
                        }

                        if (pageData.getJsonId() != null) {
                            bundle.putString("template_name", "" + pageData.getTemplateName());
                        }

                        if (pageData.getIsFree() != null) {
                            // is_pro is the inverse of isFree: isFree 0 gives "1", any other value
                            // gives "0".
                            bundle.putString("is_pro", "" + (pageData.getIsFree().intValue() == 0 ? 1 : 0));
                        }

                        bundle.putString("come_from", "pro_page");
                        ProManager.getInstance().openProScreen(this, bundle);
                    }

                    return;
                }

                // While this is set, applyDesign keeps reEditId and skips the database reload.
                pendingPage = pageData;
                openPageEditor(pageData);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }

    }

    /**
     * Clears pendingPage and still opens the editor for the template, so applyDesign goes back to
     * reloading from the database; it acts only while searchFragment is set.
     */
    @Override
    public final void onTemplateCancelled(PageTemplate template) {
        if (searchFragment != null && template != null) {
            try {
                pendingPage = null;
                if (ContextUtils.isActivityValid(this)) {
                    openPageEditor(template);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The same gate as onPageAddClicked, tested the other way round: a free page or billing
     * support opens the editor and returns, otherwise the pro screen opens. It acts only while
     * searchFragment is set, and a null isFree throws and is caught.
     */
    @Override
    public final void onTemplateClicked(PageTemplate template) {
        if (searchFragment != null && template != null) {
            try {
                if (template.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                    pendingPage = template;
                    openPageEditor(template);
                    return;
                }
                if (ContextUtils.isActivityValid(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("template_type", "Pages");
                    bundle.putString("is_from", "page_add");
                    if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", template.getCatalogName());
                    } else {
                        bundle.putString("category_name", categoryName);
                    }

                    if (template.getJsonId() != null) {
                        bundle.putString("template_id", "" + template.getJsonId());
                    }

                    if (template.getJsonId() != null) {
                        bundle.putString("template_name", "" + template.getTemplateName());
                    }

                    if (template.getIsFree() != null) {
                        bundle.putString("is_pro", "" + (template.getIsFree().intValue() == 0 ? 1 : 0));
                    }

                    bundle.putString("come_from", "pro_page");
                    ProManager.getInstance().openProScreen(this, bundle);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the pickers and the pages dialog, then adds the page in the same three ways as
     * onTemplateInserted, but only while pagesDialog is non-null, and uploads the design
     * afterwards.
     */
    @Override
    public final void onPageChosen(PageTemplate template) {
        if (searchFragment != null) {
            searchFragment.dismissAllowingStateLoss();
        }
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismissAllowingStateLoss();
        }

        if (pagesDialog != null) {
            if (pagesDialog.getDialog() != null && pagesDialog.getDialog().isShowing()) {
                pagesDialog.dismiss();
            }

            if (template != null) {
                template.setMainUUID(String.valueOf(System.currentTimeMillis()));
                ArrayList<PageTemplate> existingJsonList = jsonList;
                ArrayList<PageTemplate> existingPageList = pageDataList;
                if (existingPageList != null && !existingPageList.isEmpty()) {
                    int position = 0;
                    position = adapter != null ? adapter.getSelectedPosition() : position;
                    savePageToDesign(design, template, position);
                } else if (existingJsonList != null && !existingJsonList.isEmpty()) {
                    existingJsonList.add(template);
                    if (design != null) {
                        design.setJsonListObjArrayList(existingJsonList);
                    }

                    updateDesignWithClone(design);
                } else {
                    int position = 0;
                    position = adapter != null ? adapter.getSelectedPosition() : position;
                    savePageToDesign(design, template, position);
                }

                syncDesignChanges(design);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    setupRecycler();
                }

                recyclerView.post(new PlannerEditRunnable(this, 4));
            }

        }
    }

    /**
     * Moves one page into a folder. For a signed-in user with billing support and a server design
     * id, the server duplicates the page into the folder, DuplicatePageCallback handles the
     * answer, and nothing changes locally here. Otherwise the page leaves its list, the design is
     * saved and uploaded, a new design holding only that page is stored in the folder, and the
     * folder screen opens while this one finishes.
     */
    public final void movePageToFolder(MultiPageJsonList newFolder, Object clicked) {
        if (ContextUtils.isActivityValid(this) && clicked != null) {
            if (design != null && newFolder != null && adapter != null) {
                // A missing server id is filled from the cache first, so a design known to the
                // server can take the server path below.
                setDesignIdFromCache(design);
                boolean signedIn = AppPreferences.getInstance().isUserSignedIn();
                if (signedIn && AppPreferences.getInstance().isBillingSupported() && design.getDesignId() != null && !design.getDesignId().isEmpty()) {
                    design.getDesignId();

                    showProgress();
                    // createDesignName runs before designName is read; that value is sent as
                    // design_name.
                    TemplateSession.getInstance().createDesignName("Untitled", false);
                    String planName = (String) TemplateSession.getInstance().designName;
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("source_design_id", design.getDesignId());
                        jsonObject.put("design_name", planName);
                        String indexOfPages = "";
                        if (clicked instanceof PageTemplate && jsonList.contains(clicked)) {
                            // The page's position in the template list; a page of the item list
                            // takes the branch below.
                            indexOfPages = "" + jsonList.indexOf((PageTemplate) clicked);
                        } else if (clicked instanceof PageTemplate) {
                            indexOfPages = "" + pageDataList.indexOf((PageTemplate) clicked);
                        }
                        // Example: a page third in jsonList sends "2"; a page found in neither
                        // list sends "-1" from the pageDataList lookup.
                        jsonObject.put("index_of_pages", indexOfPages);
                        jsonObject.put("folder_link_id", newFolder.getUniqueID());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    DesignRequests.duplicateDesign(this, jsonObject, new DuplicatePageCallback(this));
                    return;
                }
                design.getReEdit_Id();
                // The list is decided once, before removal: after the remove, jsonList.contains
                // would be false and the new design below would receive the page in the other
                // list.
                boolean isTemplate = clicked instanceof PageTemplate && jsonList.contains(clicked);
                if (isTemplate) {
                    jsonList.remove((PageTemplate) clicked);
                    design.setJsonListObjArrayList(jsonList);
                } else if (clicked instanceof PageTemplate) {
                    pageDataList.remove((PageTemplate) clicked);
                    design.setPageDataArrayList(pageDataList);
                }

                adapter.notifyDataSetChanged();
                updateDesignInDb(design);
                syncDesignChanges(design);
                updateUpgradeCard();
                ContextUtils.notifyDesignsChanged(this);
                // The new design gets journal type 1 and the folder's unique id as its folder
                // link, and holds the moved page in the same kind of list it came from.
                MultiPageJsonList newDesign = new MultiPageJsonList();
                newDesign.setJournalType(1);
                newDesign.setFolderLinkId(newFolder.getUniqueID());
                if (isTemplate) {
                    ArrayList<PageTemplate> newJsonList = new ArrayList<>();
                    newJsonList.add((PageTemplate) clicked);
                    newDesign.setJsonListObjArrayList(newJsonList);
                } else if (clicked instanceof PageTemplate) {
                    ArrayList<PageTemplate> newPageList = new ArrayList<>();
                    newPageList.add((PageTemplate) clicked);
                    newDesign.setPageDataArrayList(newPageList);
                }

                newDesign.setFolderLinkId(newFolder.getUniqueID());
                // As in the save helpers, the design becomes ActionDispatcher2's backup before
                // insertDesign, whose return is parsed as the new row id; a non-numeric return
                // makes Integer.parseInt throw NumberFormatException, which is not caught here.
                ActionDispatcher2.getInstance().setBackupDesign(newDesign);
                newDesign.setReEdit_Id(Integer.parseInt(getFilePicker().insertDesign(null, true)));
                syncDesignChanges(newDesign);
                showPageMovedToast();
                // The list fragment's static refresh listener is skipped while it is null.
                DesignListRefresher listener = PlannerListFragment.refreshListener;
                if (listener != null) {
                    listener.refresh();
                }

                if (ContextUtils.isContextValid(this)) {
                    // Opens PW_FolderEditActivity on the destination folder with its row id,
                    // unique id and name; this screen then finishes.
                    Intent intent = new Intent(this, PW_FolderEditActivity.class);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("re_edit_id", newFolder.getReEdit_Id());
                    intent.putExtra("uuid", newFolder.getUniqueID());
                    intent.putExtra("template_name", newFolder.getTemplateName());
                    intent.addFlags(335544320);
                    startActivity(intent);
                    finish();
                }

            }
        }

    }

    /**
     * Reads the design by reEditId and returns its clone. When the id is -1, the row is missing or
     * clone throws, it falls back to the serializable design in the intent's "bundle" extra, and
     * returns null when there is none.
     */
    public final MultiPageJsonList loadDesignFromDb() {
        if (reEditId != -1) {
            MultiPageJsonList loaded = getFilePicker().loadDesignById(reEditId, false);
            if (loaded != null) {
                try {
                    return loaded.clone();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            return (MultiPageJsonList) bundle.getSerializable("multiple_page_json_obj");
        }
        return null;
    }

    public final FilePicker getFilePicker() {
        if (filePicker == null) {
            filePicker = new FilePicker(this);
        }

        return filePicker;
    }

    /**
     * Passes a template's details to PagesFromBookDialog inside an Intent used only to carry data.
     * journalType is 2 when coverImg is non-empty and 1 otherwise. Type 1 calls loadPages(jsonId)
     * with options hidden instead of show; type 2 shows the dialog under tag gs3. Errors are
     * printed and swallowed.
     */
    public final void openPagesDialog(int isOffline, int jsonId, String json, String sampleImg, float sampleWidth, float sampleHeight, String multipleImages, ArrayList multipleImgSequence, int isFree, String templateName, String templateDesc, int isPortrait, String coverImg, String categoryName) {
        Objects.toString(multipleImgSequence);

        try {
            if (ContextUtils.isActivityValid(this)) {
                int journalType;
                if (coverImg != null && !coverImg.isEmpty()) {
                    journalType = 2;
                } else {
                    journalType = 1;
                }

                Intent data = new Intent();
                data.putExtra("orientation", ApiConstants.ORIENTATION);
                data.putExtra("json_obj", json);
                data.putExtra("is_offline", isOffline);
                data.putExtra("is_custom_ratio", 0);
                data.putExtra("is_my_design", 0);
                data.putExtra("json_id", jsonId);
                data.putExtra("sample_img", sampleImg);
                data.putExtra("sample_width", sampleWidth);
                data.putExtra("sample_height", sampleHeight);
                data.putExtra("multiple_images_obj", multipleImages);
                data.putExtra("multiple_img_sequence", multipleImgSequence);
                data.putExtra("is_free_template", isFree);
                data.putExtra("template_description", templateDesc);
                data.putExtra("template_name", templateName);
                data.putExtra("is_portrait", isPortrait);
                data.putExtra("journal_type", journalType);
                data.putExtra("cover_img", coverImg);
                data.putExtra("folder_link_id", folderLinkId);
                data.putExtra("catalog_name", categoryName);

                try {
                    pagesDialog = PagesFromBookDialog.newInstance(this);
                    pagesDialog.progressFragment = searchFragment;
                    if (bottomSheetFragment != null) {
                        pagesDialog.dialogFragment = bottomSheetFragment;
                    }
                    pagesDialog.setCancelable(true);
                    pagesDialog.setData(data);
                    pagesDialog.callback = this;
                    if (journalType != 2) {
                        pagesDialog.setShowOptions(false);
                        pagesDialog.loadPages(jsonId);
                    } else {
                        pagesDialog.show(getSupportFragmentManager(), "gs3");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the pages dialog for a template. Example: pagesSequence "3,1,2" becomes the list ["3",
     * "1", "2"], while null or empty gives an empty list. An offline template (isOffline 1) is
     * serialized with GsonProvider's Gson and sent with jsonId 0; others use JsonUtils' Gson and
     * their own jsonId.
     */
    public final void openPageEditor(PageTemplate jsonObj) {
        if (jsonObj != null) {
            String pagesSequence = jsonObj.getPagesSequence();
            ArrayList pages;
            if (pagesSequence != null && !pagesSequence.isEmpty()) {
                pages = new ArrayList<>(Arrays.asList(pagesSequence.split(",")));
            } else {
                pages = new ArrayList<>();
            }

            String multipleImages = jsonObj.getMultipleImages();
            String category = jsonObj.getCatalogName();
            // The catalog name is preferred; the category name fills in when it is null or empty.
            if (category == null || category.isEmpty()) {
                category = jsonObj.getCategoryName();
            }

            String pageFromBook;
            if (jsonObj.getIsOffline().intValue() == 1) {
                pageFromBook = GsonProvider.getGson().toJson(jsonObj, PageTemplate.class);
                this.openPagesDialog(1, 0, pageFromBook, jsonObj.getSampleImg(), jsonObj.getWidth(), jsonObj.getHeight(), multipleImages, pages, jsonObj.getIsFree(), jsonObj.getTemplateName(), jsonObj.getTemplateDescription(), jsonObj.getIsPortrait(), jsonObj.getCoverImg(), category);
            } else {
                pageFromBook = JsonUtils.getGson().toJson(jsonObj, PageTemplate.class);
                this.openPagesDialog(0, jsonObj.getJsonId(), pageFromBook, jsonObj.getSampleImg(), jsonObj.getWidth(), jsonObj.getHeight(), multipleImages, pages, jsonObj.getIsFree(), jsonObj.getTemplateName(), jsonObj.getTemplateDescription(), jsonObj.getIsPortrait(), jsonObj.getCoverImg(), category);
            }
        }

    }

    /**
     * Builds a new adapter on pageDataList and jsonList, replacing any previous one, and attaches
     * a new drag helper. Tablets get 3 columns and phones 2; the 1 passed to GridLayoutManager is
     * RecyclerView.VERTICAL.
     */
    public final void setupRecycler() {
        if (recyclerView != null) {
            GridLayoutManager lm;
            if (ContextUtils.isTablet(this)) {
                lm = new GridLayoutManager(this, 3, 1, false);
                recyclerView.setLayoutManager(lm);
            } else {
                lm = new GridLayoutManager(this, 2, 1, false);
                recyclerView.setLayoutManager(lm);
            }

            ArrayList<PageTemplate> sizeNow = pageDataList;
            sizeNow.size();
            ArrayList<PageTemplate> jsonList = this.jsonList;
            jsonList.size();
            BitmapPool phEvents = new BitmapPool(this, 10);
            // The adapter receives the list objects themselves, so later in-place changes need
            // only notifyDataSetChanged.
            adapter = new PlannerPagesAdapter(this, recyclerView, phEvents, sizeNow, jsonList);
            adapter.reorderListener = new PageReorderHelper(this);
            // Any export editor fragment is removed before the new adapter is attached.
            removeEditorFragment(this);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
                recyclerView.post(new PlannerEditRunnable(this, 0));
            }

            PageDragCallback dragCallback = new PageDragCallback(adapter);
            itemTouchHelper = new DragTouchHelper(dragCallback);
            // attachToRecyclerView hooks drag gestures into the grid through PageDragCallback,
            // which works on the adapter built above.
            itemTouchHelper.attachToRecyclerView(recyclerView);
            if (adapter != null) {
                adapter.itemListener = new PageReorderHelper(this);
            }

        }
    }



    /**
     * Switches the screen to another design. A clone of the given design is taken; if cloning
     * throws, the previous design stays. Without a pending page, the design is then reloaded from
     * the database by its reEdit id, so the stored version replaces the object passed in. Only
     * saved pages are copied into the grid's list.
     */
    public final void applyDesign(MultiPageJsonList design) {
        try {
            this.design = design.clone();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        ArrayList<PageTemplate> pageDataList;
        if (this.design != null) {
            fromMyDesign = true;
            if (pendingPage == null) {
                reEditId = this.design.getReEdit_Id();
            }

            // fromMyDesign was just set, so only pendingPage decides whether the database copy
            // replaces the clone; if the row is missing and the intent has no bundle, design
            // becomes null and the title and list refill are skipped.
            if (fromMyDesign && pendingPage == null) {
                this.design = loadDesignFromDb();
            }

            if (this.design != null && this.design.getTemplateName() != null) {
                templateName = this.design.getTemplateName();
                if (titleView != null) {
                    titleView.setText(templateName);
                }
            }

            pageDataList = this.pageDataList;
            if (this.design != null && pageDataList != null && this.design.getPageDataArrayList() != null) {
                pageDataList.clear();
                pageDataList.addAll(this.design.getPageDataArrayList());
            }

            // The grid is rebuilt and the moved-page message shown only when the refilled list is
            // non-empty; otherwise the old adapter stays in place.
            if (pageDataList != null && !pageDataList.isEmpty()) {
                setupRecycler();
                showPageMovedToast();
                pendingObject = null;
                pendingPage = null;
                updateUpgradeCard();
                ContextUtils.notifyDesignsChanged(this);
            }

            Intent intent = new Intent();
            intent.putExtra("folder_link_id", folderLinkId);
            // -1 is Activity.RESULT_OK; the caller receives the folder link id.
            setResult(-1, intent);
        }

    }

    /**
     * Removes the export editor fragment with an asynchronous commit while the activity is valid,
     * and forgets it in every case, so the next export builds a new one.
     */
    public final void removeEditorFragment(FragmentActivity activity) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (plannerEditor != null && ContextUtils.isActivityValid(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(plannerEditor);
            transaction.commit();
        }

        plannerEditor = null;
    }


    /**
     * Call after any change to the page count or billing state; it also refreshes padding and
     * insets through updateBottomPadding.
     */
    public final void updateUpgradeCard() {
        if (hasReachedPageLimit()) {
            limitReached = true;
            if (upgradeCard != null) {
                upgradeCard.setVisibility(View.VISIBLE);
            }
        } else {
            limitReached = false;
            if (upgradeCard != null) {
                upgradeCard.setVisibility(View.GONE);
            }
        }
        updateBottomPadding();
    }

    /**
     * Example: if dpToPx(120) gives 360 and bottomPadding is 48, a reached limit sets the grid's
     * bottom padding to 408, otherwise to 48. An InsetsListener carrying the current limit flag
     * then replaces the root view's insets listener.
     */
    public final void updateBottomPadding() {
        if (recyclerView != null) {
            if (limitReached) {
                int extraSpace = DensityUtils.dpToPx(120.0f);
                recyclerView.setPadding(0, 0, 0, extraSpace + bottomPadding);
            } else {
                recyclerView.setPadding(0, 0, 0, bottomPadding);
            }
        }

        // The root view is looked up here and kept in the field the page popup uses for its
        // messages.
        View rootView = findViewById(R.id.rootView);
        this.rootView = rootView;
        View previewContainer = findViewById(R.id.previewImgRecycler);
        View bottomLayout = findViewById(R.id.layBottom);
        boolean isLimitReached = limitReached;
        if (rootView != null) {
            InsetsListener insetsListener = new InsetsListener(rootView, previewContainer, isLimitReached, bottomLayout, 2);
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            ViewInsetsHelper.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }

    }


    /**
     * Shows one non-cancellable spinner (style 0 is ProgressDialog.STYLE_SPINNER), reusing the
     * existing dialog when there is one; dismissProgress closes it. A failure while showing is
     * printed and ignored.
     */
    public final void showProgress() {
        try {
            if (!ContextUtils.isActivityValid(this)) {
                return;
            }

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setProgressStyle(0);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (!progressDialog.isShowing()) {
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * titleView anchors the message, so after onDestroy has nulled it nothing is shown.
     */
    public final void showPageMovedToast() {
        if (titleView != null) {
            if (ContextUtils.isContextValid(this)) {
                AppUtils2.showMessageOnUiThread(this, titleView, getString(R.string.page_moved));
            }
        }
    }

    /**
     * Builds the popup menu for a page (isLocal true) or for the whole design (isLocal false,
     * opened from btnMore). Each entry found in the layout gets its listener first; visibility is
     * then set per mode, and the last three checks can hide the move, move-page and co-plan
     * entries again whatever the mode chose.
     */
    public final void showPageMenu(View anchor, Object clicked, boolean isLocal, int position) {
        if (ContextUtils.isActivityValid(this)) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");

            View popupView = inflater.inflate(R.layout.pw_popup_your_your_planner_edit_activity, null);
            CardView cardView = (CardView) popupView.findViewById(R.id.lay_popup_card_view);
            cardView.setCardElevation(5.0f);
            LinearLayout layRename = (LinearLayout) popupView.findViewById(R.id.llYourPlannerRename);
            LinearLayout layChangeCover = (LinearLayout) popupView.findViewById(R.id.llYourPlannerChangeCover);
            LinearLayout llYourPlannerSaveToPhotos = (LinearLayout) popupView.findViewById(R.id.llYourPlannerSaveToPhotos);
            LinearLayout llYourPlannerSavePDF = (LinearLayout) popupView.findViewById(R.id.llYourPlannerSavePDF);
            LinearLayout llYourPlannerPrint = (LinearLayout) popupView.findViewById(R.id.llYourPlannerPrint);
            LinearLayout llYourPlannerShare = (LinearLayout) popupView.findViewById(R.id.llYourPlannerShare);
            LinearLayout llYourPlannerCoPlan = (LinearLayout) popupView.findViewById(R.id.llYourPlannerCoPlan);
            LinearLayout llYourPlannerMove = (LinearLayout) popupView.findViewById(R.id.llYourPlannerMove);
            LinearLayout llYourPlannerDuplicatePage = (LinearLayout) popupView.findViewById(R.id.llYourPlannerDuplicatePage);
            LinearLayout llYourPlannerDelete = (LinearLayout) popupView.findViewById(R.id.llYourPlannerDelete);
            LinearLayout llYourPlannerMovePage = (LinearLayout) popupView.findViewById(R.id.YourPlannerMovePage);
            LinearLayout llYourPlannerAddPage = (LinearLayout) popupView.findViewById(R.id.llYourPlannerAddPage);
            LinearLayout llYourPlannerExportPlanner = (LinearLayout) popupView.findViewById(R.id.llExportPlanner);
            LinearLayout llYourPlannerPin = (LinearLayout) popupView.findViewById(R.id.llYourPlannerPin);


            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both sizes, and true makes the popup
            // focusable.
            PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
            popupWindow.setElevation(20.0f);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorX = location[0];
            int anchorY = location[1];
            // Example: with the anchor at window position (1000, 200), and dpToPxFloat giving 270
            // for 90 and 135 for 45, the popup is shown at x 730 and y 335.
            int x = (int) (anchorX - DensityUtils.dpToPxFloat(90.0F, this));
            int y = (int) (DensityUtils.dpToPxFloat(45.0F, this) + anchorY);
            if (llYourPlannerExportPlanner != null) {
                llYourPlannerExportPlanner.setOnClickListener(new ActionClickListener2(12, this, popupWindow));
            }
            if (layRename != null) {
                layRename.setOnClickListener(new PopupMenuClickListener(this, popupWindow, 0));
            }

            if (layChangeCover != null) {
                layChangeCover.setOnClickListener(new PopupMenuClickListener(this, popupWindow, 1));
            }

            if (llYourPlannerSaveToPhotos != null) {
                llYourPlannerSaveToPhotos.setOnClickListener(new PositionClickListener(this, popupWindow, position, 6));
            }

            if (llYourPlannerSavePDF != null) {
                llYourPlannerSavePDF.setOnClickListener(new ExportClickListener(this, popupWindow, position, isLocal, 0));
            }

            if (llYourPlannerPrint != null) {
                llYourPlannerPrint.setOnClickListener(new ExportClickListener(this, popupWindow, position, isLocal, 1));
            }

            if (llYourPlannerShare != null) {
                llYourPlannerShare.setOnClickListener(new ExportClickListener(this, popupWindow, position, isLocal, 2));
            }

            if (llYourPlannerCoPlan != null) {
                llYourPlannerCoPlan.setOnClickListener(new PopupMenuClickListener(this, popupWindow, 2));
            }
            if (llYourPlannerMove != null) {
                llYourPlannerMove.setOnClickListener(new ObjectClickListener(this, 12, popupWindow, clicked));
            }


            if (llYourPlannerDuplicatePage != null) {
                llYourPlannerDuplicatePage.setOnClickListener(new PageClickListener(this, popupWindow, clicked, position, 0));
            }
            if (llYourPlannerPin != null) {
                ImageView imgPin = (ImageView) popupView.findViewById(R.id.imgPin);
                TextView txtPin = (TextView) popupView.findViewById(R.id.txtPin);
                // Pinned state is looked up by both the server id and the row id as text; the
                // entry's icon and label switch between unpin and pin.
                boolean isPinned = this.design != null && AppPreferences.getInstance().isPinnedEither(this.design.getDesignId(), String.valueOf(this.design.getReEdit_Id()));
                if (isPinned) {
                    if (imgPin != null) {
                        imgPin.setImageResource(R.drawable.ic_unpin);
                    }
                    if (txtPin != null) {
                        txtPin.setText(R.string.unpin);
                    }
                } else {
                    if (imgPin != null) {
                        imgPin.setImageResource(R.drawable.ic_pin);
                    }
                    if (txtPin != null) {
                        txtPin.setText(R.string.pin);
                    }
                }

                llYourPlannerPin.setOnClickListener(new PopupMenuClickListener(this, popupWindow, 3));
            }

            if (llYourPlannerDelete != null) {
                llYourPlannerDelete.setOnClickListener(new DeleteClickListener(this, popupWindow, isLocal, clicked));
            }

            if (llYourPlannerMovePage != null) {
                llYourPlannerMovePage.setOnClickListener(new PopupMenuClickListener(this, popupWindow, 4));
            }

            if (llYourPlannerAddPage != null) {
                llYourPlannerAddPage.setOnClickListener(new PageClickListener(this, popupWindow, clicked, position, 1));
            }


            // A page menu shows page actions (save to photos, duplicate, move) and hides planner
            // actions (export, rename, co-plan, pin, cover, move page).
            if (isLocal) {
                if (llYourPlannerExportPlanner != null) {
                    llYourPlannerExportPlanner.setVisibility(View.GONE);
                }
                if (llYourPlannerSaveToPhotos != null) {
                    llYourPlannerSaveToPhotos.setVisibility(View.VISIBLE);
                }
                if (llYourPlannerDuplicatePage != null) {
                    llYourPlannerDuplicatePage.setVisibility(View.VISIBLE);
                }
                if (llYourPlannerMove != null) {
                    llYourPlannerMove.setVisibility(View.VISIBLE);
                }
                if (layRename != null) {
                    layRename.setVisibility(View.GONE);
                }
                if (llYourPlannerCoPlan != null) {
                    llYourPlannerCoPlan.setVisibility(View.GONE);
                }

                if (llYourPlannerPin != null) {
                    llYourPlannerPin.setVisibility(View.GONE);
                }


                if (layChangeCover != null) {
                    layChangeCover.setVisibility(View.GONE);
                }
                if (llYourPlannerMovePage != null) {
                    llYourPlannerMovePage.setVisibility(View.GONE);
                }
            } else {
                if (llYourPlannerMovePage != null) {
                    llYourPlannerMovePage.setVisibility(View.VISIBLE);
                }
                // A planner menu for a design with neither saved nor template pages hides export,
                // PDF, print, share and move page.
                if (this.design == null || this.design.getPageDataArrayList() == null || this.design.getPageDataArrayList().isEmpty()) {
                    if (this.design == null || this.design.getJsonListObjArrayList() == null || this.design.getJsonListObjArrayList().size() <= 0) {
                        if (llYourPlannerExportPlanner != null) {
                            llYourPlannerExportPlanner.setVisibility(View.GONE);
                        }
                        if (llYourPlannerSavePDF != null) {
                            llYourPlannerSavePDF.setVisibility(View.GONE);
                        }

                        if (llYourPlannerPrint != null) {
                            llYourPlannerPrint.setVisibility(View.GONE);
                        }

                        if (llYourPlannerShare != null) {
                            llYourPlannerShare.setVisibility(View.GONE);
                        }
                        if (llYourPlannerMovePage != null) {
                            llYourPlannerMovePage.setVisibility(View.GONE);
                        }
                    }
                }


                // Pinning is offered only for saved planners that are not inside a folder.
                if (llYourPlannerPin != null) {
                    // Example: with folderLinkId null, design id null and reEdit id 5, Pin is
                    // shown; any non-empty folderLinkId hides it.
                    if (this.design != null && ((folderLinkId == null || folderLinkId.isEmpty()) &&
                            ((this.design.getDesignId() != null && !this.design.getDesignId().trim().isEmpty())
                                    || (this.design.getReEdit_Id() != null && this.design.getReEdit_Id() != -1)))) {
                        llYourPlannerPin.setVisibility(View.VISIBLE);
                    } else {
                        llYourPlannerPin.setVisibility(View.GONE);
                    }
                }

                if (layRename != null) {
                    layRename.setVisibility(View.VISIBLE);
                }

                if (llYourPlannerCoPlan != null) {
                    llYourPlannerCoPlan.setVisibility(View.VISIBLE);
                }

                if (layChangeCover != null) {
                    layChangeCover.setVisibility(View.VISIBLE);
                }


                // Page-only entries are hidden in a planner menu.
                if (llYourPlannerDuplicatePage != null) {
                    llYourPlannerDuplicatePage.setVisibility(View.GONE);
                }

                if (llYourPlannerSaveToPhotos != null) {
                    llYourPlannerSaveToPhotos.setVisibility(View.GONE);
                }

                if (llYourPlannerMove != null) {
                    llYourPlannerMove.setVisibility(View.GONE);
                }

                if (llYourPlannerAddPage != null) {
                    llYourPlannerAddPage.setVisibility(View.GONE);
                }
            }
            // A design with a server id whose syncFailed is 1 or 2 cannot be moved; deletePage
            // sets 2, so after a page delete the move entries stay hidden while that value
            // remains.
            if (this.design != null && this.design.getDesignId() != null && !this.design.getDesignId().isEmpty() && this.design.getSyncFailed() != null && (this.design.getSyncFailed() == 2 || this.design.getSyncFailed() == 1)) {
                if (llYourPlannerMove != null) {
                    llYourPlannerMove.setVisibility(View.GONE);
                }

                if (llYourPlannerMovePage != null) {
                    llYourPlannerMovePage.setVisibility(View.GONE);
                }

            }

            // While an upload of this design is running, both move entries are hidden.
            if (this.design != null && DesignRequests.isUploadRunning(this, this.design.getReEdit_Id())) {
                if (llYourPlannerMove != null) {
                    llYourPlannerMove.setVisibility(View.GONE);
                }
                if (llYourPlannerMovePage != null) {
                    llYourPlannerMovePage.setVisibility(View.GONE);
                }

            }

            // For a signed-in user with billing support, co-plan needs a server design id; other
            // users keep the visibility chosen above.
            if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                if ((this.design == null || this.design.getDesignId() == null || this.design.getDesignId().isEmpty()) && llYourPlannerCoPlan != null) {
                    llYourPlannerCoPlan.setVisibility(View.GONE);
                }
            }

            // Gravity 0 is Gravity.NO_GRAVITY, so x and y are offsets from the window's top-left
            // corner.
            popupWindow.showAtLocation(anchor, 0, x, y);
        }


    }

    /**
     * Handles editor results. A result flagged is_all_page_deleted finishes the screen, and the
     * remaining steps still run. Request 599 restarts the activity; requests 123
     * (openPageInEditor) and 1234 (the editor opened in onCreate) go on to the reload; any other
     * request returns.
     */
    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (data != null && data.getBooleanExtra("is_all_page_deleted", false)) {
            this.finish();
        }

        if (reqCode != 123) {
            if (reqCode == 599) {
                ContextUtils.restartActivity(this);
                return;
            }

            if (reqCode != 1234) {
                return;
            }
        }

        this.dismissProgress();
        // On RESULT_OK (-1) the row id is taken from the result, defaulting to -1, which sends
        // loadDesignFromDb to the intent bundle. design is replaced even when the load returns
        // null; the saved-page list is refilled only for a non-null result with a page list.
        if (resultCode == -1 && this.adapter != null) {
            if (data != null) {
                this.reEditId = data.getIntExtra("re_edit_id", -1);
            }

            MultiPageJsonList loaded = this.loadDesignFromDb();
            design = loaded;
            if (this.pageDataList != null && loaded != null && loaded.getPageDataArrayList() != null) {
                removeEditorFragment(this);
                this.pageDataList.clear();
                this.pageDataList.addAll(this.design.getPageDataArrayList());
                this.adapter.notifyDataSetChanged();
                if (this.recyclerView != null) {
                    this.recyclerView.post(new PlannerEditRunnable(this, 5));
                }
            }
        }


    }

    @Override
    public final void onResume() {
        super.onResume();

        // restartPending is a one-shot static flag: it is cleared before the restart, so the
        // recreated activity does not restart again.
        if (EdgeToEdgeHelper.restartPending) {
            EdgeToEdgeHelper.restartPending = false;
            ContextUtils.restartActivity(this);
        }

        if (AppPreferences.getInstance().isBillingSupported()) {
            proLayout.setVisibility(View.GONE);

        } else {
            proLayout.setVisibility(View.VISIBLE);
        }

        // Example: billing becomes supported while this screen is paused; isPro was false, is set
        // to true here, and the adapter re-binds its rows.
        if (this.isPro != AppPreferences.getInstance().isBillingSupported()) {
            this.isPro = AppPreferences.getInstance().isBillingSupported();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }

        // The page limit is re-checked on each resume; onCreate ran its first check before the
        // lists were filled.
        updateUpgradeCard();

    }

    /**
     * Runs only for configuration changes the manifest declares as handled; others recreate the
     * activity instead. The export editor receives the change, and the open popup dialog is
     * dismissed with its item list cleared.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (plannerEditor != null) {
            plannerEditor.onConfigurationChanged(newConfig);
        }

        if (popupDialog != null) {
            popupDialog.dismiss();
            if (dialogItems != null) {
                dialogItems.clear();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getIntent().getIntExtra("re_edit_id", -999);
            this.getIntent().getIntExtra("page_focus_index", -999);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        this.setContentView(R.layout.pw_activity_your_planner_edit);
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.addPageRunnable = new PlannerEditRunnable(this, 2);
        // When launched with a design bundle while the static openEditorOnLaunch flag is set, the
        // flag is cleared and the editor opens at once for request 1234, whose result
        // onActivityResult handles; a recreation of this activity opens it again only if the flag
        // is set anew.
        if (this.getIntent().hasExtra("bundle") && EdgeToEdgeHelper.openEditorOnLaunch) {
            EdgeToEdgeHelper.openEditorOnLaunch = false;
            Bundle bundle = this.getIntent().getBundleExtra("bundle");
            Intent intent = new Intent(this, PW_EditorActivity.class);
            intent.putExtra("bundle", bundle);
            this.startActivityForResult(intent, 1234);
        } else {
            ActionDispatcher2.getInstance().first = null;
        }

        // design starts as an empty object, so a screen not opened from a stored design shows no
        // pages; when fromMyDesign is set below, the stored copy, which may be null, replaces it.
        this.design = new MultiPageJsonList();
        this.filePicker = new FilePicker(this);
        this.isPro = AppPreferences.getInstance().isBillingSupported();
        RowExistenceChecker rowExistenceChecker = new RowExistenceChecker();
        rowExistenceChecker.contentResolver = this.getContentResolver();
        this.rowChecker = rowExistenceChecker;
        this.recyclerView = (RecyclerView) this.findViewById(R.id.previewImgRecycler);
        this.titleView = (TextView) this.findViewById(R.id.template_name);
        this.closeButton = (ImageView) this.findViewById(R.id.btnClose);
        this.moreButton = (ImageView) this.findViewById(R.id.btnMore);
        this.addNewButton = (ImageView) this.findViewById(R.id.btnAddNew);
        this.proLayout = (RelativeLayout) this.findViewById(R.id.btnPro);
        this.upgradeCard = (MaterialCardView) this.findViewById(R.id.containerUpgradeNow);


        if (this.proLayout != null) {
            if (this.isPro) {
                this.proLayout.setVisibility(View.GONE);
            } else {
                this.proLayout.setVisibility(View.VISIBLE);
            }
        }

        // The lists are still empty here, so hasReachedPageLimit is false and the card starts
        // hidden; onResume re-checks with the filled lists. With billing support the card is
        // hidden directly.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            updateUpgradeCard();
        } else {
            this.limitReached = false;
            if (this.upgradeCard != null) {
                this.upgradeCard.setVisibility(View.GONE);
            }
        }

        // The billing branch skips updateUpgradeCard, so this call sets the padding and insets
        // listener for it.
        updateBottomPadding();


        Intent intent = this.getIntent();
        if (intent != null) {
            this.fromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            // -1 marks no stored row; loadDesignFromDb then skips the database.
            this.reEditId = intent.getIntExtra("re_edit_id", -1);
            intent.getIntExtra("is_free_template", -1);

            this.templateName = intent.getStringExtra("template_name");
            this.categoryName = intent.getStringExtra("category_name");
            this.folderLinkId = intent.getStringExtra("folder_link_id");


            if (this.templateName != null) {
                this.titleView.setText(this.templateName);
            }

            if (this.fromMyDesign) {
                design = this.loadDesignFromDb();
                DesignInspector.inspect(design);
            }
        }

        // Only one list is filled: saved pages when the design has any, else template pages.
        if (this.design != null) {
            if (this.pageDataList != null && this.design.getPageDataArrayList() != null && !this.design.getPageDataArrayList().isEmpty()) {
                this.pageDataList.clear();
                this.pageDataList.addAll(this.design.getPageDataArrayList());
            } else if (this.jsonList != null && this.design.getJsonListObjArrayList() != null && !this.design.getJsonListObjArrayList().isEmpty()) {
                this.jsonList.clear();
                this.jsonList.addAll(this.design.getJsonListObjArrayList());
            }
        }

        // Built after the lists are filled, so the adapter starts with the design's pages.
        this.setupRecycler();
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(this);
        }

        if (this.addNewButton != null) {
            this.addNewButton.setOnClickListener(this);
        }

        if (this.proLayout != null) {
            this.proLayout.setOnClickListener(this);
        }
        if (this.upgradeCard != null) {
            this.upgradeCard.setOnClickListener(this);
        }

        if (this.titleView != null) {
            this.titleView.setOnClickListener(this);
        }

        if (this.recyclerView != null) {
            // PlannerEditRunnable kind 3 runs after onCreate returns, once the main thread reaches
            // the posted message.
            this.recyclerView.post(new PlannerEditRunnable(this, 3));
        }

    }

    /**
     * Drops view and state references after super.onDestroy: setAdapter(null) detaches the adapter
     * from the grid and the button listeners are cleared. Methods that later touch these fields
     * see null; getFilePicker builds a new FilePicker, and the save helpers write nothing because
     * rowChecker is null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }

        if (this.titleView != null) {
            this.titleView = null;
        }

        if (this.adapter != null) {
            this.adapter = null;
        }

        if (this.design != null) {
            this.design = null;
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }

        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(null);
            this.moreButton = null;
        }

        if (this.addNewButton != null) {
            this.addNewButton.setOnClickListener(null);
            this.addNewButton = null;
        }

        if (this.filePicker != null) {
            this.filePicker = null;
        }

        if (this.rowChecker != null) {
            this.rowChecker = null;
        }

        if (itemTouchHelper != null) {
            itemTouchHelper = null;
        }


        if (this.proLayout != null) {
            this.proLayout.setOnClickListener(null);
            this.proLayout = null;
        }

        if (this.pendingPage != null) {
            this.pendingPage = null;
        }

        if (this.upgradeCard != null) {
            this.upgradeCard.removeAllViews();
            this.upgradeCard = null;
        }

        if (this.pendingPage != null) {
            this.pendingPage = null;
        }

        if (this.filePicker != null) {
            this.filePicker = null;
        }

        if (this.rowChecker != null) {
            this.rowChecker = null;
        }

        if (this.layoutStyleFactory != null) {
            this.layoutStyleFactory = null;
        }

        if (this.searchFragment != null) {
            this.searchFragment = null;
        }

        if (this.pagesDialog != null) {
            this.pagesDialog = null;
        }

        if (this.plannerEditor != null) {
            this.plannerEditor = null;
        }

        if (this.pendingObject != null) {
            this.pendingObject = null;
        }

        if (this.popupDialog != null) {
            this.popupDialog = null;
        }


        if (this.sheetDialog != null) {
            this.sheetDialog = null;
        }

        this.fromMyDesign = false;
        this.limitReached = false;
    }

    /**
     * Routes taps by view id. The add button first checks the page limit and opens the pro screen
     * when it is reached; the title opens the rename dialog with fromTitle true; the more button
     * opens the planner menu with isLocal false and position 0.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.btnAddNew) {
            if (hasReachedPageLimit()) {
                if (ContextUtils.isActivityValid(this)) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                    ProManager.getInstance().openProScreen(this, bundle);
                }
                return;
            }

            // Guards against a double tap; the delayed task re-enables adding.
            if (!this.addingPage) {
                this.addingPage = true;
                if (this.addPageRunnable != null) {
                    if (this.uiHandler == null) {
                        this.uiHandler = new Handler(Looper.getMainLooper());
                    }

                    this.uiHandler.postDelayed(this.addPageRunnable, 500L);
                }

                // The add-page sheet (kind 0) reports its choice through PlannerActionHandler kind
                // 25 and is shown under tag ys4.
                PlannerActionHandler action = new PlannerActionHandler(this, 25);
                AddPageSheet sheet = new AddPageSheet(0);
                sheet.actionHandler = action;
                this.sheetDialog = sheet;
                if (this.getSupportFragmentManager() != null) {
                    sheetDialog.show(this.getSupportFragmentManager(), "ys4");
                }
            }
        } else if (viewId == R.id.btnClose) {

            this.finish();
        } else if (viewId == R.id.btnMore) {
            this.showPageMenu(this.moreButton, null, false, 0);
        } else if (viewId == R.id.btnPro) {
            if (ContextUtils.isActivityValid(this)) {
                Bundle bundle = BundleUtils.bundleOf("come_from", "header", "is_from", "planner_pages_screen");
                ProManager.getInstance().openProScreen(this, bundle);
            }
        } else if (viewId == R.id.containerUpgradeNow) {
            if (ContextUtils.isActivityValid(this)) {
                Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "max_planners_page_reached");
                ProManager.getInstance().openProScreen(this, bundle);
            }
        } else if (viewId == R.id.template_name) {

            this.showRenameDialog(this.design, false, true);
        }
    }

    /**
     * These interface callbacks do nothing on this screen.
     */
    @Override
    public final void onItemClick(int pos, Object obj) {
    }

    @Override
    public final void onViewItemClick(View view, Object obj) {
    }

    @Override
    public final void onDesignSelected(MultiPageJsonList obj) {
    }

    @Override
    public final void onSelectionChanged(Object obj) {
    }

    @Override
    public final void onNameChanged(String name) {
    }

    /**
     * Maps exportType to the source label sent to the pro screen: 1 save_photos, 2 planner_share,
     * 3 planner_print, 4 save_pdf, anything else an empty label. Example: 4 becomes save_pdf and
     * is then handled as type 2 downstream. Without billing support only the pro screen opens.
     */
    public final void exportPlanner(int position, int exportType, boolean isBied) {
        String source;
        if (exportType != 1) {
            if (exportType != 2) {
                if (exportType != 3) {
                    if (exportType != 4) {
                        source = "";
                    } else {
                        source = "save_pdf";
                        exportType = 2;
                    }
                } else {
                    source = "planner_print";
                }
            } else {
                source = "planner_share";
            }
        } else {
            source = "save_photos";
        }

        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (ContextUtils.isActivityValid(this)) {
                Bundle bundle = BundleUtils.bundleOf("come_from", source, "is_from", "planner_pages");
                ProManager.getInstance().openProScreen(this, bundle);
            }
        } else {
            // From API 33 no storage permission is asked and the export starts directly. Example:
            // API 28 asks for read and write storage, API 30 for read only. Dexter's onSameThread
            // delivers the result on the calling thread to ExportPermissionListener, which carries
            // the same position, type and flag.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                this.openPlannerEditorForExport(position, exportType, isBied);
                return;
            }
            if (ContextUtils.isActivityValid(this)) {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                if (sdkInt < 29) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                Dexter.withContext(this).withPermissions(permissions).withListener(new ExportPermissionListener(this, position, exportType, isBied)).withErrorListener(new InsetsControllerHelper(17)).onSameThread().check();
            }
        }

    }

    /**
     * Starts a direct export by one of three paths. With isBied and type 2, 3 or 4, the design is
     * read from the database and ExportRunnable runs 150 ms later with the host frame, behind a
     * progress dialog; isBied with type 1 does nothing. Without isBied, an existing editor
     * fragment with a pager is re-armed with direct-save arguments; otherwise a new editor
     * fragment is created and placed in the host frame.
     */
    public final void openPlannerEditorForExport(int pageFocusIndex, int exportType, boolean isBied) {
        if (isBied) {
            if ((exportType == 2 || exportType == 3 || exportType == 4) && ContextUtils.isContextValid(this)) {
                FrameLayout frameShowTab = (FrameLayout) this.findViewById(R.id.layoutFHostFragment);
                MultiPageJsonList multiPageJsonList = this.design != null ? this.getFilePicker().loadDesignById(this.design.getReEdit_Id(), true) : null;
                if (multiPageJsonList == null) {
                    return;
                }
                if (multiPageJsonList.getJsonListObjArrayList() != null) {
                    multiPageJsonList.getJsonListObjArrayList().size();
                }
                this.showProgress();
                new Handler(Looper.getMainLooper()).postDelayed(new ExportRunnable(this, isBied, exportType, frameShowTab, multiPageJsonList, 2), 150L);
            }
        } else if (this.plannerEditor != null && this.plannerEditor.pager != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("direct_save", true);
            bundle.putInt("direct_save_type", exportType);
            bundle.putBoolean("direct_is_save_all", isBied);
            this.plannerEditor.exportType = exportType;
            this.plannerEditor.isEditMode = false;
            this.plannerEditor.setArguments(bundle);
            this.plannerEditor.reloadArguments();
            PlannerEditorFragment.isPickerOpen = false;
            // The pager item is pageFocusIndex + 1, so page index 0 selects item 1; false turns
            // off the scroll animation.
            this.plannerEditor.pager.setCurrentItem(pageFocusIndex + 1, false);
            this.plannerEditor.pager.post(new PageLoadRunnable(exportType, isBied, 1, this));
        } else {
            Bundle b = BundleUtils.singleBundle(ApiConstants.ORIENTATION, "orientation");
            // A stored design is passed by row id; an unsaved one is passed whole as a
            // serializable object.
            if (this.reEditId != -1) {
                b.putInt("re_edit_id", this.reEditId);
            } else {
                b.putSerializable("multiple_page_json_obj", this.design);
            }

            b.putBoolean("is_fresh_card", false);
            b.putBoolean("is_come_from_my_design", this.fromMyDesign);
            b.putInt("journal_type", this.design.getJournalType());
            b.putInt("page_position", pageFocusIndex);
            b.putString("cover_img", this.design.getCoverImg());
            b.putString("template_name", this.design.getTemplateName());
            b.putString("cover_color", this.design.getCoverColor());
            b.putBoolean("direct_save", true);
            b.putInt("direct_save_type", exportType);
            b.putBoolean("direct_is_save_all", isBied);
            this.plannerEditor = new PlannerEditorFragment();
            this.plannerEditor.setArguments(b);
            this.plannerEditor.isEditMode = false;
            if (ContextUtils.isActivityValid(this)) {
                FragmentManager fm = this.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.layoutFHostFragment, this.plannerEditor, this.plannerEditor.getClass().getName());
                transaction.commit();
            }
        }

    }

    // Adds a page to the stored design, or stores the design first when it is not in the database yet.
    public final void savePageToDesign(MultiPageJsonList targetDesign, PageTemplate pageJson, int position) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetDesign != null) {
            // Three cases: a row id whose row exists gets the page added at position through
            // addPage with DesignSaveCallback; a row id without a row, or -1, makes the design
            // ActionDispatcher2's backup and inserts a new row, whose id replaces both the
            // design's id and reEditId. Only the addPage case receives pageJson. A null rowChecker
            // or targetDesign writes nothing.
            int designReEditId = targetDesign.getReEdit_Id();
            RowExistenceChecker checker = this.rowChecker;
            if (checker != null) {
                if (designReEditId != -1) {
                    if (checker.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) designReEditId)) {
                        getFilePicker().addPage(targetDesign, designReEditId, pageJson.getMainUUID(), pageJson, position, new DesignSaveCallback(this, targetDesign, 0));
                    } else {
                        ActionDispatcher2.getInstance().setBackupDesign(targetDesign);
                        targetDesign.setReEdit_Id(reEditId = Integer.parseInt(getFilePicker().insertDesign(new DesignAddCallback(this, targetDesign, 0), true)));
                    }
                } else {
                    ActionDispatcher2.getInstance().setBackupDesign(targetDesign);
                    targetDesign.setReEdit_Id(reEditId = Integer.parseInt(getFilePicker().insertDesign(new DesignCreatedCallback(this, targetDesign, 1), true)));
                }
            }
        }
    }

    /**
     * Same row-id cases as savePageToDesign. An existing row is rewritten with saveDesignAndPages
     * when the design has saved pages and with updateDesign when it has none, errors being printed
     * and swallowed; a missing row or id -1 inserts a new row and moves reEditId to it.
     */
    public final void updateDesignInDb(MultiPageJsonList targetDesign) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetDesign != null) {
            int designReEditId = targetDesign.getReEdit_Id();
            RowExistenceChecker checker = this.rowChecker;
            if (checker != null) {
                if (designReEditId != -1) {
                    if (checker.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) designReEditId)) {
                        try {
                            if (targetDesign.getPageDataArrayList() != null && !targetDesign.getPageDataArrayList().isEmpty()) {
                                getFilePicker().saveDesignAndPages(targetDesign, designReEditId, null);
                                getFilePicker().saveDesignAndPages(targetDesign, designReEditId, null);
                            } else {
                                getFilePicker().updateDesign(targetDesign, designReEditId, null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActionDispatcher2.getInstance().setBackupDesign(targetDesign);
                        targetDesign.setReEdit_Id(reEditId = Integer.parseInt(getFilePicker().insertDesign(new DesignInsertedCallback(this, targetDesign, 1), true)));
                    }
                } else {
                    ActionDispatcher2.getInstance().setBackupDesign(targetDesign);
                    targetDesign.setReEdit_Id(reEditId = Integer.parseInt(getFilePicker().insertDesign(new DesignUpdatedCallback(this, targetDesign), true)));
                }
            }
        }
    }

    /**
     * Same row-id cases again, for designs changed through the template list. An existing row gets
     * updateJsonPages with a clone of the design while DesignCloneCallback keeps the original; a
     * clone failure is printed and nothing is written. getReEdit_Id is unboxed into an int, so a
     * null id throws NullPointerException; deletePage turns a null id into -1 before calling this.
     */
    public final void updateDesignWithClone(MultiPageJsonList targetDesign) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (targetDesign != null) {
            int designReEditId = targetDesign.getReEdit_Id();
            RowExistenceChecker checker = this.rowChecker;
            if (checker != null) {
                if (designReEditId != -1) {
                    if (checker.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) designReEditId)) {
                        try {
                            MultiPageJsonList designCopy = targetDesign.clone();
                            getFilePicker().updateJsonPages(designCopy, designReEditId, null, new DesignCloneCallback(this, targetDesign));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActionDispatcher2.getInstance().setBackupDesign(targetDesign);
                        targetDesign.setReEdit_Id(reEditId = Integer.parseInt(getFilePicker().insertDesign(new DesignSaveCallback(this, targetDesign, 1), true)));
                    }
                } else {
                    ActionDispatcher2.getInstance().setBackupDesign(targetDesign);
                    targetDesign.setReEdit_Id(reEditId = Integer.parseInt(getFilePicker().insertDesign(new DesignAddCallback(this, targetDesign, 1), true)));
                }
            }
        }
    }

    /**
     * Hands the design to DesignRequests.uploadDesign; callers run it after each local save.
     */
    public final void syncDesignChanges(MultiPageJsonList targetDesign) {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        DesignRequests.uploadDesign(this, targetDesign);
    }

    /**
     * The shared-and-offline check reads the screen's design field, not targetDesign. The dialog
     * cannot be cancelled by back or an outside touch, and DesignUpdatedCallback receives its
     * result for targetDesign.
     */
    public final void showRenameDialog(MultiPageJsonList targetDesign, boolean isRename, boolean fromTitle) {
        if (PlannerListFragment.isSharedDesign(design) && !NetworkUtils.isConnected()) {
            ErrorDialogHelper.showNoConnectionDialog(this);
            return;
        }
        try {
            RenameCoverDialog dialog = new RenameCoverDialog(null, targetDesign, isRename, fromTitle);
            dialog.setCancelable(false);
            dialog.listener = new DesignUpdatedCallback(this, targetDesign);
            dialog.show(getSupportFragmentManager(), RenameCoverDialog.TAG);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(int position, String item) {

    }

    /** The go-to-settings dialog after a permanent permission denial (showPermissionDialog). */
    public static void showPermissionDeniedDialog(PW_YourPlannerEditActivity activity) {
        showPermissionDialog(activity);
    }

    /** Opens the planner's rename-and-cover dialog with the menu's flags (showRenameDialog). */
    public final void openDesign(MultiPageJsonList targetDesign, boolean isRename, boolean fromTitle) {
        showRenameDialog(targetDesign, isRename, fromTitle);
    }

    /** The page index selected for the pending copy; the storage permission result reads it. */
    public static int selectedIndex;

    /** Saves the design after its page list changed (a moved page taken out): {@link #updateDesignInDb}. */
    public final void updatePageData(MultiPageJsonList design) {
        updateDesignInDb(design);
    }

    /** Saves the design after its template page list changed (a moved page taken out): {@link #updateDesignInDb}. */
    public final void updateJsonList(MultiPageJsonList design) {
        updateDesignInDb(design);
    }


    /** The move-page sheet the page menu opens (ItemClickListener kind 12); null while none is open. */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    /** The page popup's limit check: the free page limit (hasReachedPageLimit) stays in force. */
    public final boolean isLimitReached() {
        return hasReachedPageLimit();
    }

    /** The page popup's list of the template form's pages: the same list object as jsonList. */
    public final ArrayList<PageTemplate> pages = jsonList;

    /** The screen's root view, where the page popup shows its messages (set in onCreate). */
    public View rootView;

    /** The page popup's insert into the design on screen (insertPage at position). */
    public final void insertPage(MultiPageJsonList design, PageTemplate pageJson, int position) {
        insertPage(position, pageJson);
    }

    /** The page popup's upload after a local change (syncDesignChanges). */
    public final void syncJsonList(MultiPageJsonList design) {
        syncDesignChanges(design);
    }

    /** After the page count changed, the upgrade card follows the free page limit (updateUpgradeCard). */
    public final void refreshPageCount() {
        updateUpgradeCard();
    }

    /** The page popup's "add page" (addPageFromTemplate with the clicked item and position). */
    public static void addPage(PW_YourPlannerEditActivity activity, Object clicked, int position) {
        addPageFromTemplate(activity, clicked, position);
    }

    /** The design's templates (jsonList itself, changed in place), as the sample-settings step reads them. */
    public final ArrayList<PageTemplate> templates = jsonList;

    /** The design's saved pages (pageDataList itself, changed in place), as the sample-settings step reads them. */
    public final ArrayList<PageTemplate> pageData = pageDataList;

    /**
     * A tap on a page card of the grid: the page opens in the editor at its index, with the
     * design's extras, as the launch intent's page focus opens it (PlannerEditRunnable kind 3,
     * request 123).
     */
    public final void openPageInEditor(int position) {
        if (!ContextUtils.isActivityValid(this)) {
            return;
        }
        Intent editorIntent = new Intent(this, PW_EditorActivity.class);
        Bundle bundle = BundleUtils.createBundle(ApiConstants.MIN_COUNT, "orientation");
        bundle.putInt("re_edit_id", reEditId);
        bundle.putBoolean("is_fresh_card", false);
        bundle.putBoolean("is_come_from_my_design", fromMyDesign);
        if (design != null) {
            bundle.putInt("journal_type", design.getJournalType());
            bundle.putString("cover_img", design.getCoverImg());
            bundle.putString("template_name", design.getTemplateName());
            bundle.putString("cover_color", design.getCoverColor());
        }
        bundle.putInt("page_position", position);
        bundle.putString("folder_link_id", folderLinkId);
        editorIntent.putExtra("bundle", bundle);
        // The result returns as request 123; on RESULT_OK onActivityResult reloads the design and
        // the saved-page list. reEditId is sent even when it is -1.
        startActivityForResult(editorIntent, 123);
    }

    /** One page chosen in the pages dialog: it is added as a page chosen in the pickers is (onPageChosen). */
    @Override
    public final void onItemSelected(PageTemplate page) {
        onPageChosen(page);
    }

    /**
     * A whole journal chosen in the pages dialog: its first page is added, as the dialog answers
     * with the first page when none is selected.
     */
    @Override
    public final void onTemplateSelected(MultiPageJsonList journal) {
        // A null journal, or one whose template list is missing or empty, adds nothing.
        if (journal != null && journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
            onItemSelected(journal.getJsonListObjArrayList().get(0));
        }
    }

    /**
     * The page menu's confirmed delete of one page: a saved page's file is read for its uploaded
     * images (their keys leave the design) and then deleted; the page leaves its list, the design
     * is saved with sync state 2 and synced, and the widgets update. Deleting the last page closes
     * the screen.
     */
    public final void deletePage(Object page) {
        if (!ContextUtils.isActivityValid(this) || !(page instanceof PageTemplate) || adapter == null || design == null) {
            return;
        }
        PageTemplate pageJson = (PageTemplate) page;
        ArrayList<PageTemplate> list;
        // Saved pages are checked first; a page in neither list returns before anything is saved
        // or uploaded.
        if (pageDataList.contains(pageJson)) {
            list = pageDataList;
            String fileName = pageJson.getFileName();
            PageTemplate stored = null;
            try {
                stored = (PageTemplate) CalendarUtils2.fromJson(PageTemplate.class, JsonUtils.getGson(), FilePicker.readFileText(fileName));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            unnamed.PlannerDesignUtils.removeImageKeys(design.getMapOfCurrUploadedFile(), stored);
            if (fileName != null) {
                java.io.File file = new java.io.File(fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
            list.remove(pageJson);
            design.setPageDataArrayList(list);
            // Sync state 2 is set before saving; showPageMenu hides the move entries of a server
            // design while this value is 1 or 2.
            design.setSyncFailed(2);
            updateDesignInDb(design);
        } else if (jsonList.contains(pageJson)) {
            list = jsonList;
            unnamed.PlannerDesignUtils.removeImageKeys(design.getMapOfCurrUploadedFile(), pageJson);
            list.remove(pageJson);
            design.setJsonListObjArrayList(list);
            // updateDesignWithClone unboxes the id into an int, so a null id becomes -1 first,
            // which makes it insert a new row.
            if (design.getReEdit_Id() == null) {
                design.setReEdit_Id(-1);
            }
            design.setSyncFailed(2);
            updateDesignWithClone(design);
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
        syncDesignChanges(design);
        AppUtils2.showSnackbar(this, titleView, getString(R.string.page_deleted));
        updateUpgradeCard();
        AppUtils2.updateWidgets(this);
        // Example: deleting the only page leaves the list empty, and the screen closes after the
        // save, upload and message.
        if (list.isEmpty()) {
            finish();
        }
    }

    /**
     * The planner menu's confirmed delete of the whole planner (as the other version's
     * DesignDeleteListener): a shared planner the user does not own is not deleted; one with a
     * server copy needs the network and is deleted on the server, the screen closing when the
     * server answers; a local one loses its row and the screen closes.
     */
    public final void deletePlanner() {
        if (!ContextUtils.isActivityValid(this) || design == null) {
            return;
        }
        // isOwner 0 blocks the delete; a null isOwner is treated as the owner.
        if (design.getIsOwner() != null && design.getIsOwner().intValue() == 0) {
            android.widget.Toast.makeText(this, "Only owner can delete the design.", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        if (unnamed.PlannerListFragment.hasDesignId(design)) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(this);
                return;
            }
            showProgress();
            DesignRequests.deleteDesign(this, design.getDesignId(), new PlannerDeletedConsumer(this));
            return;
        }
        Integer reEdit = design.getReEdit_Id();
        // A local design with a null or -1 row id is left as it is and the screen stays open.
        if (reEdit != null && reEdit.intValue() != -1) {
            getFilePicker().deleteDesign(reEdit, true);
            // Pins are removed by both the server id and the row id as text.
            unnamed.PlannerListFragment.removePinnedDesign(design.getDesignId(), String.valueOf(reEdit));
            if (design.getTemplateName() != null) {
                unnamed.DesignNameStore.getInstance().removeName(design.getTemplateName());
            }
            ContextUtils.notifyDesignsChanged(this);
            AppUtils2.updateWidgets(this);
            finish();
        }
    }

    /** The server's answer to deletePlanner: the local row goes too and the screen closes. */
    static final class PlannerDeletedConsumer implements androidx.core.util.Consumer<Object> {
        final PW_YourPlannerEditActivity activity;

        PlannerDeletedConsumer(PW_YourPlannerEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Object result) {
            activity.runOnUiThread(() -> {
                activity.dismissProgress();
                // Only Boolean.TRUE counts as success: false, null or the string "true" only
                // dismiss the progress dialog and leave the design. Example: accept(Boolean.TRUE)
                // deletes the local row, the pins and the stored name, then closes the screen.
                if (!ContextUtils.isActivityValid(activity) || !Boolean.TRUE.equals(result)) {
                    return;
                }
                MultiPageJsonList design = activity.design;
                Integer reEdit = design != null ? design.getReEdit_Id() : null;
                if (reEdit != null && reEdit.intValue() != -1) {
                    activity.getFilePicker().deleteDesign(reEdit, true);
                }
                if (design != null) {
                    // String.valueOf on a null Integer gives "null", which then serves as the row
                    // id text for the pin removal.
                    unnamed.PlannerListFragment.removePinnedDesign(design.getDesignId(), String.valueOf(reEdit));
                    if (design.getTemplateName() != null) {
                        unnamed.DesignNameStore.getInstance().removeName(design.getTemplateName());
                    }
                }
                ContextUtils.notifyDesignsChanged(activity);
                AppUtils2.updateWidgets(activity);
                activity.finish();
            });
        }
    }

    /** DesignActionListener's card actions: this screen shows no planner cards, so it ignores them. */
    @Override
    public final void onPrimaryAction(MultiPageJsonList item) {
    }

    @Override
    public final void onSecondaryAction(MultiPageJsonList item) {
    }

    @Override
    public final void onTertiaryAction(MultiPageJsonList item) {
    }
}
