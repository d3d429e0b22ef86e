/*
 * Hosts a multi-page planner editor. It holds the design in `journalData` and its pages in
 * `pageList`, and passes page events to the active `PageFragment` only when `getEditorFragment`
 * returns one. New pages are made by cloning the design's default pages, either as dated planner
 * pages or as a chain of copies, each placed after the previous one through `lastPageId`. Saving
 * happens in two ways: `scheduleAutoSave` hands the design to `PlannerDataManager` and queues a
 * unique `WorkManager` job, while the save-manager paths update or insert a database row keyed by
 * `reEditId`. `reEditId` starts at -1 and is filled from `PlannerDataManager` the first time a
 * save or dialog needs it. PDF export moves one adapter position per call and keeps its place in
 * `renderedPageIndex`.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.worker.AutoSaveWorker;
import com.karumi.dexter.Dexter;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;

/**
 * Lint's touch-accessibility warning is suppressed for the whole class because it implements
 * `View.OnTouchListener`.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, PageChangeCallback, View.OnTouchListener, EditorActionCallback, OnPageSelectedListener, ExportListener {
    public static boolean editorStarted;
    public static int columnCount = 3;
    public static boolean enabled = true;
    public MultiPageJsonList journalData;
    public ImageView addAutoDateTabButton;
    public EditorPagerAdapter pagerAdapter;
    public CardView coverCard;
    public RecyclerView avatarsRecycler;
    public ImageView backToPageButton;
    public boolean previewModeEnabled;
    public String folderLinkId;
    public int anchorX;
    public ApiResponse2 journalLoader;
    public long yearStartMillis;
    public PageTransitionDialog pageTransition;
    public RelativeLayout bottomSpaceLayout;
    public long yearEndMillis;
    public String designName;
    public String lastPageId;
    public Calendar calendar;
    public View dialogAnchorView;
    public String templateName;
    public String isFrom;
    public int page;
    public String categoryName;
    public String templateType;
    public ImageView backIcon;
    public String searchText;
    public String templateId;
    public String isProFlag;
    public AlphaAnimation fadeAnimation;
    public PermissionConfig autoSaveManager;
    public FrameLayout frameContainer;
    public RowExistenceChecker contentProviderHelper;
    public ImageView bulletButton3;
    public Activity hostActivity;
    public EditorCallback editorListener;
    public HorizontalScrollView bulletScrollView;
    public ReminderRepository reminderRepository;
    public ImageView alignCenterButton;
    public float touchStartX = 0.0F;
    public float lastTouchX = 0.0F;
    public float touchStartY2 = 0.0F;
    /**
     * -1 means no database row id is known yet; the save and dialog paths replace it with
     * `PlannerDataManager`'s id before using it.
     */
    public int reEditId = -1;
    public boolean isProUser;
    public boolean isEditing2;
    /**
     * This list becomes the design's page list once `copyPagesRecursive` inserts into it and
     * assigns it with `setJsonListObjArrayList`, so the two then share one list.
     */
    public final ArrayList pageList;
    /**
     * Adapter position of the visible page; `updateAdjacentPageStates` compares it with 0, 1,
     * size-2 and size-1 to find edge pages and their neighbours.
     */
    public int currentPageIndex;
    /**
     * Cursor into the pager adapter used by `renderPdfPage`; it keeps its value between calls, so
     * each call exports the next position.
     */
    public int renderedPageIndex;
    public int journalType;
    public int lastTabIndex;
    public boolean isCyo2;
    public boolean isTemplateLocked;
    public ArrayList adapterItems;
    public final EditorState presenter;
    public final EditorState pageSelectionListener;
    public AnalyticsEvent adManager;
    public final ArrayList pendingItems;
    public int selectedPosition;
    public final Handler handler;
    public final EditorCallback editorCallback;
    public DesignDialog designDialog;
    public View anchorView2;
    public final DynamicDataListener bulletPresenter;

    // Replaces the page with the same id in the design, or opens the page dialog for it.
    public final void updatePageOrShowPageDialog(PageTemplate pageTemplate, boolean replaceInPlace, PageUpdateCallback callback) {
        // Starts true and is cleared at the check below unless the user is not pro and `isProFlag`
        // is exactly "1".
        boolean isProTemplate = true;
        // When replacing in place, a page is swapped only if its id matches. With no match, or a
        // null or empty page list, the method returns without opening any dialog.
        if (replaceInPlace) {
            MultiPageJsonList design = this.journalData;
            if (design != null && design.getJsonListObjArrayList() != null && !this.journalData.getJsonListObjArrayList().isEmpty()) {
                for (PageTemplate existingPage : this.journalData.getJsonListObjArrayList()) {
                    // Pages whose id is null on either side never match, so they cannot be
                    // replaced this way.
                    if (existingPage.getPageId() != null && pageTemplate.getPageId() != null && existingPage.getPageId().equals(pageTemplate.getPageId())) {
                        // `set` keeps the list size unchanged, and the method returns right after,
                        // so the for-each loop is never resumed over a changed list.
                        this.journalData.getJsonListObjArrayList().set(this.journalData.getJsonListObjArrayList().indexOf(existingPage), pageTemplate);
                        // With a callback, the caller handles what follows the update. Without
                        // one, the design is flagged as changed and auto-saved here.
                        if (callback != null) {
                            callback.onPageUpdated();
                        } else {
                            EditorFlags.isDesignChanged = true;
                            scheduleAutoSave(this.journalData);
                        }
                        // Runs on both branches above, before the early return.
                        AppUtils2.notifyDesignUpdated(this.hostActivity);
                        return;
                    }
                }
            }
        } else if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            // The dialog gets its own list holding the same page-group items as `adapterItems`, so
            // clearing or refilling that list does not touch the adapter's list.
            ArrayList pageGroups = this.adapterItems;
            PageGroupDialog dialog = new PageGroupDialog(0);
            ArrayList dialogPages = new ArrayList<>();
            dialog.pages = dialogPages;
            dialog.selectedItem = null;
            dialog.selectedPages = new ArrayList<>();
            dialog.pendingPages = new ArrayList<>();
            dialog.isChanged = false;
            dialog.reEditId = -1;
            dialog.designId = null;
            dialog.pageId = null;
            dialog.sampleImage = null;
            dialog.analyticsBundle = null;
            dialogPages.clear();
            dialogPages.addAll(pageGroups);
            dialog.setCancelable(false);
            // The row id is filled in lazily. If `PlannerDataManager` also has none, the dialog
            // receives -1.
            if (this.reEditId == -1) {
                this.reEditId = PlannerDataManager.getInstance().getReEditId();
            }
            dialog.reEditId = this.reEditId;
            MultiPageJsonList design = this.journalData;
            if (design != null) {
                dialog.designId = design.getDesignId();
            }
            dialog.pageId = pageTemplate.getPageId();
            String proFlag;
            // Worked cases: `isProUser` false and `isProFlag` "1" keeps true. `isProFlag` "0",
            // empty or null gives false. `isProUser` true always gives false.
            if (this.isProUser || (proFlag = this.isProFlag) == null || proFlag.isEmpty() || !this.isProFlag.equals("1")) {
                isProTemplate = false;
            }
            dialog.isProTemplate = isProTemplate;
            dialog.sampleImage = pageTemplate.getSampleImg();
            dialog.isProUser = this.isProUser;
            Bundle bundle = new Bundle();
            // Stored as 1 or 0 for the analytics bundle; the same value later decides whether
            // `template_name` is added.
            int isCyo = this.isCyo2 ? 1 : 0;
            bundle.putInt("is_cyo", isCyo);
            // An explicit `isFrom` wins. "deeplink" is used only when `isFrom` is null or empty
            // and the session was opened from a deep link.
            String from = this.isFrom;
            if (from != null && !from.isEmpty()) {
                bundle.putString("is_from", this.isFrom);
            } else if (AppSession.getInstance().openedFromDeeplink) {
                bundle.putString("is_from", "deeplink");
            }
            // Each optional value is put into the bundle only when it is non-null and non-empty,
            // so absent keys mean no value.
            String id = this.templateId;
            if (id != null && !id.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }
            String category = this.categoryName;
            if (category != null && !category.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }
            String pro = this.isProFlag;
            if (pro != null && !pro.isEmpty()) {
                bundle.putString("is_pro", this.isProFlag);
            }
            String type = this.templateType;
            if (type != null && !type.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String search = this.searchText;
            if (search != null && !search.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            // Template names are sent only for non-CYO sessions (`isCyo2` false).
            if (isCyo == 0) {
                String name = this.templateName;
                if (name != null && !name.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
            }
            dialog.analyticsBundle = bundle;
            dialog.updateCallback = callback;
            // The save listener holds this fragment, so a save started from the dialog can reach
            // this editor.
            dialog.saveListener = new SaveCallback(this);
            dialog.show(getActivity().getSupportFragmentManager(), "ns3");
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Every forwarding method checks `isPageFragmentReady` first, because the cast to
        // `PageFragment` below would fail for any other fragment or for null.
        if (isPageFragmentReady()) {
            ((PageFragment) getEditorFragment()).onPageSelected(position);
        }
    }

    /**
     * Clears the sticker currently held by the active page, if there is one.
     */
    public final void onResumePage() {
        if (isPageFragmentReady()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.removeHandlingSticker();
        }
    }

    /**
     * Adds missing dated pages for one planner slot. Both dates are looked up among existing pages
     * for this index and type; a 0 millis value counts as no date on that side. If both pages
     * already exist, or a valid session exists, nothing is added.
     */
    public final void addPlannerPage(String type, int index, long startMillis, long endMillis) {
        if (!hasValidSession()) {
            // `pageTemplate2` is the existing page for `endMillis` and `pageTemplate4` the
            // existing page for `startMillis`; null means that date has no page yet.
            PageTemplate pageTemplate2 = JournalUtils.findPlannerPage(index, null, type, endMillis, this.journalData);
            PageTemplate pageTemplate4 = JournalUtils.findPlannerPage(index, null, type, startMillis, this.journalData);

            if (pageTemplate2 == null || pageTemplate4 == null) {
                // The design's default page for `index` is the template every new copy is cloned
                // from; without one, nothing is added.
                PageTemplate template = JournalUtils.findDefaultPage(index, this.journalData.getDefaultJloList());
                if (template == null) {
                    this.journalData.getDefaultJloList().size();
                    return;
                }
                // Defaults are applied to the shared template before any clone is taken from it.
                initPageDefaults(template);
                if (isPageFragmentReady()) {
                    // Three exclusive cases follow: both dates missing and non-zero inserts two
                    // pages; otherwise a missing non-zero start inserts one page as the first
                    // argument; otherwise a missing non-zero end inserts one page as the second
                    // argument.
                    if (pageTemplate4 == null && startMillis != 0L && pageTemplate2 == null && endMillis != 0L) {
                        try {
                            // Each clone gets new page and main UUIDs so it cannot clash with the
                            // template or the other copy. The first planner sticker then receives
                            // the date, index and type; an empty planner list or a
                            // non-`PlannerSticker` first entry throws and is caught below.
                            PageTemplate templateCopy2 = template.clone();
                            // Group ids join index and type, e.g. index 4 and type "week" give
                            // "4_week"; both copies share it.
                            templateCopy2.setPageGroupId(index + "_" + type);
                            templateCopy2.setSrcPageIndex(index);
                            templateCopy2.setPageId(UUID.randomUUID().toString());
                            templateCopy2.setMainUUID(UUID.randomUUID().toString());
                            ((PlannerSticker) templateCopy2.getPlannerJson().get(0)).setPlannerDate(startMillis);
                            ((PlannerSticker) templateCopy2.getPlannerJson().get(0)).setSrcPageIndex(index);
                            ((PlannerSticker) templateCopy2.getPlannerJson().get(0)).setPlannerType(type);
                            PageTemplate pageTemplate3 = template.clone();
                            pageTemplate3.setPageGroupId(index + "_" + type);
                            pageTemplate3.setSrcPageIndex(index);
                            pageTemplate3.setPageId(UUID.randomUUID().toString());
                            pageTemplate3.setMainUUID(UUID.randomUUID().toString());
                            ((PlannerSticker) pageTemplate3.getPlannerJson().get(0)).setPlannerDate(endMillis);
                            ((PlannerSticker) pageTemplate3.getPlannerJson().get(0)).setSrcPageIndex(index);
                            ((PlannerSticker) pageTemplate3.getPlannerJson().get(0)).setPlannerType(type);
                            // Both copies are prepared before being handed over together, start
                            // copy first and end copy second.
                            JournalUtils.preparePage(templateCopy2);
                            JournalUtils.preparePage(pageTemplate3);
                            insertPagesAroundCurrent(templateCopy2, pageTemplate3);
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    // Reached only when the two-page case did not apply, i.e. at least one date
                    // already has a page or is 0.
                    if (pageTemplate4 == null && startMillis != 0L) {
                        try {
                            PageTemplate templateCopy3 = template.clone();
                            templateCopy3.setPageGroupId(index + "_" + type);
                            templateCopy3.setSrcPageIndex(index);
                            templateCopy3.setPageId(UUID.randomUUID().toString());
                            templateCopy3.setMainUUID(UUID.randomUUID().toString());
                            ((PlannerSticker) templateCopy3.getPlannerJson().get(0)).setPlannerDate(startMillis);
                            ((PlannerSticker) templateCopy3.getPlannerJson().get(0)).setSrcPageIndex(index);
                            ((PlannerSticker) templateCopy3.getPlannerJson().get(0)).setPlannerType(type);
                            insertPagesAroundCurrent(templateCopy3, null);
                            return;
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                            return;
                        }
                    }
                    // The end-only case: the start page exists or `startMillis` is 0, so `null`
                    // takes the first slot.
                    if (pageTemplate2 == null && endMillis != 0L) {
                        try {
                            PageTemplate templateCopy4 = template.clone();
                            templateCopy4.setPageGroupId(index + "_" + type);
                            templateCopy4.setSrcPageIndex(index);
                            templateCopy4.setPageId(UUID.randomUUID().toString());
                            templateCopy4.setMainUUID(UUID.randomUUID().toString());
                            ((PlannerSticker) templateCopy4.getPlannerJson().get(0)).setPlannerDate(endMillis);
                            ((PlannerSticker) templateCopy4.getPlannerJson().get(0)).setSrcPageIndex(index);
                            ((PlannerSticker) templateCopy4.getPlannerJson().get(0)).setPlannerType(type);
                            insertPagesAroundCurrent(null, templateCopy4);
                            return;
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }
    }

    // Copies the default page listed at srcIndices[page] and inserts it after the previously added copy.
    public final void copyPagesRecursive(int customIndex, int page, long date, String folderId, String templateId, ArrayList arrayList) {
        // Each call handles one entry of `arrayList`; the chain ends once `page` reaches its size,
        // and an empty list does nothing.
        if (page < arrayList.size()) {
            // `arrayList` holds boxed Integer source indices into the design's default pages.
            int srcIndex = (Integer) arrayList.get(page);
            PageTemplate PageTemplateClone;
            try {
                // If no default page exists for the index, the null clone target throws; that is
                // caught here, turned into null, and ends the whole chain.
                PageTemplateClone = JournalUtils.findDefaultPage(srcIndex, this.journalData.getDefaultJloList()).clone();
            } catch (Throwable th) {
                th.printStackTrace();
                PageTemplateClone = null;
            }
            if (PageTemplateClone == null) {
                this.journalData.getDefaultJloList().size();
                return;
            }
            // Worked id: srcIndex 7, folderId "f1" and date 1000 give "7_f1_1000". Copies in one
            // run differ only by their srcIndex.
            PageTemplateClone.setPageGroupId(srcIndex + "_" + folderId + "_" + date);
            PageTemplateClone.setSrcPageIndex(srcIndex);
            PageTemplateClone.setMainUUID(UUID.randomUUID().toString());
            // The sticker lines below set the planner date to date + page + 1. For date 1000, the
            // copies get 1001, 1002, 1003…, so each copy's date is distinct and rises in list
            // order.
            PageTemplateClone.setPageId(UUID.randomUUID().toString());
            ((PlannerSticker) PageTemplateClone.getPlannerJson().get(0)).setCustomIndex(customIndex);
            ((PlannerSticker) PageTemplateClone.getPlannerJson().get(0)).setSrcPageIndex(srcIndex);
            ((PlannerSticker) PageTemplateClone.getPlannerJson().get(0)).setPlannerDate((page + 1L) * 1 + date);
            initPageDefaults(PageTemplateClone);
            JournalUtils.preparePage(PageTemplateClone);
            // The first copy goes through `insertPage` with a `PageCallback` that holds every
            // argument of this call. This branch neither sets `lastPageId` nor recurses itself.
            if (page == 0) {
                hideDefaultProgressBar();
                insertPage(PageTemplateClone, new PageCallback(this, templateId, PageTemplateClone, folderId, arrayList, date, customIndex, page));
            } else {
                String pid = this.lastPageId;
                // If any precondition fails here, the copy is not inserted, but `lastPageId` is
                // still moved and the chain goes on.
                if (this.pageList != null && !this.pageList.isEmpty() && this.pagerAdapter != null && pid != null) {
                    for (int i = 0; i < this.pageList.size(); i++) {
                        ((PageTemplate) this.pageList.get(i)).getPageId();
                    }
                    // Linear search for the page id recorded by the previous step; the result is
                    // -1 when that page is no longer in `pageList`.
                    int index = 0;
                    while (true) {
                        if (index < this.pageList.size()) {
                            PageTemplate pt = (PageTemplate) this.pageList.get(index);
                            if (pt != null) {
                                pt.getPageId();
                                if (pt.getPageId() != null && pt.getPageId().equals(pid)) {
                                    break;
                                }
                            }
                            index++;
                        } else {
                            index = -1;
                            break;
                        }
                    }
                    if (index != -1) {
                        // Adapter positions run one ahead of `pageList` indices. If the previous
                        // copy sits at list index 3, the new one goes to list index 4 and adapter
                        // position 5.
                        Bundle Arguments = buildPageArguments(index + 1);
                        Arguments.putParcelable("json_obj", PageTemplateClone);
                        // The page fragment reuses this editor as its listeners and takes the
                        // current row id as its `pageNumber`.
                        PageFragment pageFragmentByTemplate = new PageFragment(this, this, false);
                        pageFragmentByTemplate.pageNumber = this.reEditId;
                        pageFragmentByTemplate.setArguments(Arguments);
                        pageFragmentByTemplate.setPageIndex(index + 1 + 1);
                        pageFragmentByTemplate.listener = this;
                        // The copy is inserted into `pageList`, and the design is pointed at that
                        // same list so both stay in step.
                        this.pageList.add(index + 1, PageTemplateClone);
                        if (this.journalData != null) {
                            this.journalData.setJsonListObjArrayList(this.pageList);
                        }
                        pageFragmentByTemplate.gridStyle = new PageFragmentCallback(pageFragmentByTemplate, 3);
                        EditorPagerAdapter.attachFragment(this.pagerAdapter, pageFragmentByTemplate, index + 1 + 1);
                        // Page numbers are recomputed after the insert has shifted later pages,
                        // then the new position is refreshed in the adapter.
                        refreshPageNumbers();
                        this.pagerAdapter.refreshAt(index + 1 + 1);
                    }
                }
                // Recording this copy's id makes the next copy land right after it, keeping the
                // source order of `arrayList`.
                this.lastPageId = PageTemplateClone.getPageId();
                copyPagesRecursive(customIndex, page + 1, date, folderId, templateId, arrayList);
            }
        }
    }

    // Stores the design for the editor and queues the auto-save worker.
    public final void scheduleAutoSave(MultiPageJsonList multiPageJsonList) {
        multiPageJsonList.getReEdit_Id();
        Thread.currentThread().getStackTrace()[3].getMethodName();
        // The fragment's row id is captured here as the fallback used below when the manager has
        // none.
        int currentReEditId = this.reEditId;
        Thread.currentThread().getStackTrace()[3].getMethodName();
        multiPageJsonList.getReEdit_Id();
        setDownloadDateIfMissing(multiPageJsonList);
        // The design's sync state is set to 2 and its lock flag copied from this editor before the
        // design is handed to the shared `PlannerDataManager`.
        multiPageJsonList.setSyncFailed(2);
        multiPageJsonList.setTemplateLocked(this.isTemplateLocked);
        PlannerDataManager.getInstance().setMultiPageJsonList(multiPageJsonList);

        // An id already held by the manager is kept. Otherwise the fragment's id is used, which
        // may still be -1.
        if (PlannerDataManager.getInstance().getReEditId() != -1) {
            PlannerDataManager.getInstance().setReEditId(PlannerDataManager.getInstance().getReEditId());
        } else {
            PlannerDataManager.getInstance().setReEditId(currentReEditId);
        }

        // `isEditing2` is consumed by one save: that save is flagged as an editor save, and every
        // later one as a back-press save until the flag is set again.
        if (this.isEditing2) {
            this.isEditing2 = false;
            PlannerDataManager.getInstance().setIsFromNewEditorSave(true);
        } else {
            PlannerDataManager.getInstance().setIsFromNewEditorBackPress(true);
        }

        // Unique work under one name with `APPEND_OR_REPLACE` queues this request after any
        // pending auto-save instead of running two at once. It starts a new chain if the earlier
        // work failed or was cancelled.
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AutoSaveWorker.class);
        requestBuilder.addTag("auto_save_worker_request");
        OneTimeWorkRequest workRequest = requestBuilder.build();
        WorkManager.getInstance(this.baseActivity).enqueueUniqueWork("auto_save_worker_request", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
    }

    public final void onPageScrolled(int position) {
        if (isPageFragmentReady()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.onPageScrolled(position);
        }
    }

    public final MultiPageJsonList getDesign() {
        return this.journalData;
    }

    /**
     * Updates the design's existing row. It needs a design and a row-existence checker; with
     * either missing it does nothing, and the callback is not invoked.
     */
    public final void saveDesignToDatabase(MultiPageJsonList design, SaveCallback callback) {
        if (design != null && this.contentProviderHelper != null) {
            if (this.reEditId == -1) {
                this.reEditId = PlannerDataManager.getInstance().getReEditId();
            }
            int currentReEditId = this.reEditId;
            if (currentReEditId != -1) {
                // Only an id whose row still exists in the designs provider is updated; a clone is
                // passed so the stored copy is separate from the live design.
                if (this.contentProviderHelper.rowExists(BusinessCardContentProvider.designsUri, (long) currentReEditId)) {
                    try {
                        MultiPageJsonList clonedDesign = design.clone();
                        getSaveManager().updateDesign(clonedDesign, this.reEditId, new ActionDispatcher(callback, 15));
                        return;
                    } catch (Throwable throwable) {
                        // A clone or update failure is logged only; the callback is not called on
                        // this path.
                        throwable.printStackTrace();
                        return;
                    }
                }
                // With no row for the id, or no id at all, the host activity is finished when
                // alive and nothing is saved.
                if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                    this.hostActivity.finish();
                    return;
                }
            } else if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                this.hostActivity.finish();
            }
        }
    }

    public final void onPageRemoved(int position) {
        if (isPageFragmentReady()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.onPageRemoved(position);
        }
    }

    /**
     * Prefers the stored row for `reEditId`; falls back to `ActionDispatcher2`'s current design
     * when there is no id or the lookup returns null.
     */
    public final MultiPageJsonList loadCurrentDesign() {
        if (getSaveManager() != null) {
            if (this.reEditId != -1) {
                MultiPageJsonList design = getSaveManager().getDesignById(this.reEditId, true);
                return design == null ? (MultiPageJsonList) ActionDispatcher2.getInstance().currentDesign : design;
            }
            return (MultiPageJsonList) ActionDispatcher2.getInstance().currentDesign;
        }
        return (MultiPageJsonList) ActionDispatcher2.getInstance().currentDesign;
    }

    /**
     * On API 33+ no storage permission is requested and the save or export starts at once. Below
     * that, read permission is requested, plus write permission below API 29.
     */
    public final void requestStoragePermission(boolean showLoading) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            saveOrExport(showLoading);
            return;
        }
        if (AppUtils2.isContextAlive(this.hostActivity)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkInt < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // Dexter runs the check on the calling thread; the listener carries `showLoading` so
            // the granted path can continue the same save or export.
            Dexter.withContext(this.hostActivity).withPermissions(arrayList).withListener(new StoragePermissionListener(this, showLoading)).withErrorListener(new PermissionErrorListener(12))
                    .onSameThread().check();
        }
    }

    /**
     * Same row lookup as `saveDesignToDatabase`, but a missing row or id leads to inserting a new
     * design instead of finishing the activity.
     */
    public final void saveDesignAndNotify(MultiPageJsonList originalDesign, TaggedValue callback) {
        if (originalDesign != null && this.contentProviderHelper != null) {
            if (this.reEditId == -1) {
                this.reEditId = PlannerDataManager.getInstance().getReEditId();
            }
            int currentReEditId = this.reEditId;
            if (currentReEditId != -1) {
                if (this.contentProviderHelper.rowExists(BusinessCardContentProvider.designsUri, (long) currentReEditId)) {
                    try {
                        MultiPageJsonList clonedDesign = originalDesign.clone();
                        getSaveManager().updateDesign(clonedDesign, this.reEditId, new ActionDispatcher2(21, this, callback));
                        return;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return;
                    }
                }
                // The insert path registers `journalData`, not the `originalDesign` argument, as
                // the current design before inserting.
                ActionDispatcher2.getInstance().setCurrentDesign(this.journalData);
                getSaveManager().insertDesign(new StickerTemplate(20, this, callback), true);
                return;
            }
            ActionDispatcher2.getInstance().setCurrentDesign(this.journalData);
            getSaveManager().insertDesign(new AdapterListener2(20, this, callback), true);
        }
    }

    @Override
    public final void onEditorReady() {
        if (isPageFragmentReady()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.onEditorReady();
        }
    }

    /**
     * Editor state is reset before the active page is told editing has finished.
     */
    public final void onFinishEditing() {
        resetEditorState();
        if (isPageFragmentReady()) {
            ((PageFragment) getEditorFragment()).onFinishEditing();
        }
    }

    /**
     * Created on first use and bound to `hostActivity`; every later call returns the same
     * instance, so this method never returns null.
     */
    public final PermissionConfig getSaveManager() {
        if (this.autoSaveManager == null) {
            this.autoSaveManager = new PermissionConfig(this.hostActivity);
        }
        return this.autoSaveManager;
    }

    // Keeps the first and last edge pages in sync with their neighbouring pages.
    public final void updateAdjacentPageStates(PageTemplate pageTemplate) {
        // Adapter positions 0 and size-1 hold edge pages; real pages sit at 1 to size-2. With 6
        // items, being on position 1 refreshes edge 0 and being on position 4 refreshes edge 5.
        if (this.pagerAdapter != null && pageTemplate != null) {
            int index = this.currentPageIndex;
            int isMiddlePage = 0;
            // While the first real page is shown, edge 0 gets a clone of its template so changes
            // do not leak back into the live page.
            if (index == 1 && getEdgePageFragment(0) != null) {
                Fragment fragment = getPageFragment2(1);
                if (fragment != null && fragment instanceof PageFragment) {
                    EdgePageFragment edgePage = getEdgePageFragment(0);
                    PageTemplate neighbourPage = ((PageFragment) fragment).pageJson;
                    if (neighbourPage != null) {
                        try {
                            edgePage.pageTemplate = neighbourPage.clone();
                        } catch (CloneNotSupportedException e) {
                            // A clone failure is rethrown unchecked, so it is not swallowed like
                            // the save paths' errors.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // With only 3 items, position 1 is also size-2, so both edges are refreshed from the
            // same page.
            if (this.currentPageIndex == this.pagerAdapter.items.size() - 2 && getEdgePageFragment(this.pagerAdapter.items.size() - 1) != null) {
                Fragment fragment = getPageFragment2(this.pagerAdapter.items.size() - 2);
                if (fragment != null && fragment instanceof PageFragment) {
                    EdgePageFragment edgePage = getEdgePageFragment(this.pagerAdapter.items.size() - 1);
                    PageTemplate neighbourPage = ((PageFragment) fragment).pageJson;
                    if (neighbourPage != null) {
                        try {
                            edgePage.pageTemplate = neighbourPage.clone();
                        } catch (CloneNotSupportedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // While an edge page itself is shown, it sizes itself from its neighbour's `downX` and
            // `startX` values.
            if (this.currentPageIndex == 0 && getEdgePageFragment(0) != null) {
                Fragment fragment = getPageFragment2(1);
                if (fragment != null && fragment instanceof PageFragment) {
                    EdgePageFragment edgePage = getEdgePageFragment(0);
                    PageFragment pageFragment = (PageFragment) fragment;
                    edgePage.layoutPageSize(pageFragment.downX, pageFragment.startX);
                }
            }
            if (this.currentPageIndex == this.pagerAdapter.items.size() - 1 && getEdgePageFragment(this.pagerAdapter.items.size() - 1) != null) {
                Fragment fragment = getPageFragment2(this.pagerAdapter.items.size() - 2);
                if (fragment != null && fragment instanceof PageFragment) {
                    EdgePageFragment edgePage = getEdgePageFragment(this.pagerAdapter.items.size() - 1);
                    PageFragment pageFragment = (PageFragment) fragment;
                    edgePage.layoutPageSize(pageFragment.downX, pageFragment.startX);
                }
            }
            PW_ZoomLayout zoomLayout = getZoomLayout();
            EditorPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                int current = this.currentPageIndex;
                if (current != 0 && current != adapter.items.size() - 1) {
                    isMiddlePage = 1;
                }
            } else {
                isMiddlePage = 1;
            }
            // The zoom layout action is posted only for middle pages, so it runs after the current
            // layout pass and never while an edge page is shown.
            if (zoomLayout != null && isPageFragmentReady() && isMiddlePage != 0) {
                zoomLayout.post(new LayoutAction(this, zoomLayout, 3));
            }
        }
    }

    public final void enableStickerHandling() {
        if (isPageFragmentReady()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            // Turns handling on first, then reselects the sticker already being handled, but only
            // when it is editable.
            pageFrameToApplyTemplate.isStickerHandlingEnabled = true;
            PW_StickerView stickerView = pageFrameToApplyTemplate.stickerView;
            if (stickerView != null) {
                StickerView handlingView = stickerView.getHandlingView();
                if (handlingView instanceof EditableStickerItem) {
                    pageFrameToApplyTemplate.selectSticker(1, handlingView);
                }
            }
        }
    }

    /**
     * Created on first use from `hostActivity` and reused afterwards.
     */
    public final ReminderRepository getTemplateManager() {
        if (this.reminderRepository == null) {
            this.reminderRepository = new ReminderRepository(this.hostActivity);
        }
        return this.reminderRepository;
    }

    public final void refreshEditorView() {
        if (AppUtils2.isContextAlive(this.baseActivity)) {
            View anchor = this.anchorView2;
            if (anchor != null) {
                // Posting on the anchor view defers the selection work to the UI queue. With no
                // anchor or a dead activity, nothing happens.
                anchor.post(new DelayedSelectionRunnable(this, 4));
            }
        }
    }

    public final void removeUploadedFile(Object obj) {
        // Assumes `journalData` is non-null. The map is keyed by file name, so each sticker type
        // gives the last path segment of its image, SVG or PDF path, and that key is removed.
        LinkedHashMap<String, String> mapOfCurrUploadedFile = this.journalData.getMapOfCurrUploadedFile();
        String prefixUrl = PlannerDesignUtils.prefixUrl;
        ProfileCodec.describe(obj);
        Objects.toString(mapOfCurrUploadedFile);
        if (mapOfCurrUploadedFile != null) {
            String file = null;
            if (obj instanceof StickerJson) {
                String stickerImage = ((StickerJson) obj).getStickerImage();
                if (stickerImage != null) {
                    file = PathUtils.getFileName(stickerImage);
                }
                mapOfCurrUploadedFile.remove(file);
            } else if (obj instanceof SvgSticker) {
                String stickerImage = ((SvgSticker) obj).getStickerImage();
                if (stickerImage != null) {
                    file = PathUtils.getFileName(stickerImage);
                }
                mapOfCurrUploadedFile.remove(file);
            } else if (obj instanceof PlannerSticker) {
                String svgUrl = ((PlannerSticker) obj).getSvgUrl();
                if (svgUrl != null) {
                    file = PathUtils.getFileName(svgUrl);
                }
                mapOfCurrUploadedFile.remove(file);
            } else if (obj instanceof PdfJson) {
                String pdfFile = ((PdfJson) obj).getPdfFile();
                if (pdfFile != null) {
                    file = PathUtils.getFileName(pdfFile);
                }
                mapOfCurrUploadedFile.remove(file);
            } else {
                obj.toString();
            }
            mapOfCurrUploadedFile.toString();
        }
    }

    /**
     * Gates every cast of `getEditorFragment()` to `PageFragment` in this class; a null fragment
     * also gives false.
     */
    public final boolean isPageFragmentReady() {
        return getEditorFragment() != null && getEditorFragment() instanceof PageFragment;
    }

    /**
     * Exports one adapter position per call and keeps its place in `renderedPageIndex`. A null
     * document or an empty adapter only hides the progress bar.
     */
    public final void renderPdfPage(PdfDocument pdfDocument) {
        if (pdfDocument != null) {
            EditorPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                if (adapter.items.size() > 0) {
                    int last = this.pagerAdapter.items.size() - 1;
                    int pageIndex = this.renderedPageIndex;
                    if (pageIndex < last) {
                        // Position 0 is the leading edge page, so the cursor is moved to 1 before
                        // the first real page is exported.
                        if (pageIndex == 0) {
                            this.renderedPageIndex = pageIndex + 1;
                        }
                        PageFragment pageFragmentByTemplate = (PageFragment) this.pagerAdapter.getFragmentAt(this.renderedPageIndex);
                        // Only a fragment in preview mode is exported: the cursor moves on and
                        // `PdfExportTask` is run on the UI thread for that fragment.
                        if (pageFragmentByTemplate.isPreviewMode) {
                            this.renderedPageIndex++;
                            try {
                                if (AppUtils2.isContextAlive(this.hostActivity)) {
                                    this.hostActivity.runOnUiThread(new PdfExportTask(this, pageFragmentByTemplate, pdfDocument, 2));
                                }
                            } catch (Throwable th) {
                                th.getLocalizedMessage();
                            }
                        } else if (this.journalType == 2 || this.previewModeEnabled) {
                            int current = this.renderedPageIndex;
                            if (current == 1) {
                                this.renderedPageIndex = current - 1;
                            }
                        }
                    } else {
                        // Once the cursor reaches the last position, the page before it is
                        // exported through `AppTaskRunnable`. With 5 items this happens when the
                        // cursor reaches 4, so position 3 is handled.
                        PageFragment pageFragmentByTemplate2 = (PageFragment) this.pagerAdapter.getFragmentAt(pageIndex - 1);
                        try {
                            if (AppUtils2.isContextAlive(this.hostActivity)) {
                                this.hostActivity.runOnUiThread(new AppTaskRunnable(pageFragmentByTemplate2, pdfDocument));
                                return;
                            }
                        } catch (Throwable th2) {
                            // Failures while posting are swallowed, and the progress bar is left
                            // as it is.
                            th2.getLocalizedMessage();
                        }
                    }
                    return;
                }
                hideDefaultProgressBar();
                return;
            }
        }
        hideDefaultProgressBar();
    }
}
