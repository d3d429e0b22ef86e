/*
 * Runs a multi-page planner editor shown in a ViewPager2. It forwards text-formatting actions to
 * the page fragment currently on screen and renders unsaved pages into bitmap snapshots. It also
 * gathers each page's template into a re-edit record for saving. processPages moves a shared
 * cursor, currentPageIndex2, forward one fragment per call. Once the cursor reaches the last
 * index, it builds a MultiPageJsonList from journalData and this fragment's cover, template and
 * lock fields, then queues it for auto-save. Export and print requests branch on exportType and
 * hasEdits and post their work to the host activity's UI thread. finishWithResult hands the page
 * position and re-edit id back to the calling activity.
 */
package unnamed;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.core.database.providers.BusinessCardContentProvider;
import com.planner.journal.R;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Implementing the toolbar, page, editor and export listener interfaces lets every callback land
 * on this one object. The text-formatting callbacks below act only when hasPageFragment() reports
 * an active PageFragment, and are ignored otherwise.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {
    public int journalType;
    public int lastPagePosition;
    public String categoryName;
    public float touchStartX = 0.0f;
    public float touchStartY2 = 0.0f;
    public float lastTouchY = 0.0f;
    /**
     * Formats as an unpadded day number, the full month name in the device's default locale and a
     * four-digit year, joined by hyphens.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
    public final EditorState presenter;
    public int lastPageIndex = 0;
    public int lastScrollY = 0;
    public PagerAdapter pagerAdapter;
    /**
     * Starts at 1, and showCoPlanDialog switches it to 2 just before it calls onSaveAction on the
     * path that skips the reminder collection.
     */
    public int saveMode = 1;
    /**
     * Written by setExportState and read by saveOrExport, where it chooses between the
     * renderPdfPage path and the single-current-page paths.
     */
    public boolean hasEdits;
    /**
     * saveOrExport treats 1 as a gallery image and 2 or 3 as PDF. onPrintRequested then shares the
     * result for 2 and prints it for 3.
     */
    public int exportType;
    public boolean hasPreviousPage;
    public int pageIndex;
    /**
     * A value of -1 means no id has been resolved yet. clearReEditCache and saveCurrentData then
     * take the id from PlannerDataManager.
     */
    public int reEditId = -1;
    public String pageType;
    public Activity hostActivity;
    public boolean isReminderSet;
    public View anchorView2;
    public String designId;
    public String category;
    public String templateName;
    public View anchorView;
    public String categoryType;
    public ViewPager2 pager;
    public MultiPageJsonList reEditData;
    public String sourceFrom;
    public String yearFormat;
    public EditorCallback currentPageDesign;
    public final Handler uiHandler;

    public String coverImage;
    public final EditorCallback pageListener2;

    public final DynamicDataListener dataListener;
    public RowExistenceChecker contentProviderHelper;

    public int lastPageOffset;
    public View anchorView3;
    public RelativeLayout pageContainer;

    public Handler mainHandler;
    public ImageView gotoNextButton;
    public RelativeLayout layoutContainer;
    public LinearLayout bulletBar;
    public ImageView alignCenterButton;
    public TextView fontSizeText;
    public final DynamicDataListener pageDataListener;
    public GifImageView loadingGif;
    public Callback2 pageListener;
    public AlphaAnimation fadeAnimation;
    public boolean isBackPressed;
    public TextSticker2 pageModel;
    /**
     * The cursor that processPages advances, one fragment per call. finishWithResult resets it to
     * 0 so the next pass starts from the beginning again.
     */
    public int currentPageIndex2;
    public int renderedPageIndex;
    public RelativeLayout clickLayout;
    public ImageView backToPageButton;
    public ImageView doneDrawingButton;
    public View floatingView;

    /**
     * The pager page that the export paths render. finishWithResult reports it to the caller as
     * this value minus one.
     */
    public int currentPageIndex;

    public ImageView alignRightButton;
    public ImageView closeDrawingButton;

    public int currentMode;
    /**
     * Collects the page templates that processPages appends, and becomes the page list of the
     * re-edit record. setExportState empties it so every pass starts from nothing.
     */
    public final ArrayList jsonObjList;
    public MultiPageJsonList journalData;
    public String savedReminderId;
    public ImageView addDrawingButton;
    public String coverColor;
    public boolean isTemplateLocked;
    public boolean fitToPageZoom;
    public final ArrayList pendingLinks;
    public boolean isEditing;
    public ImageView addElementTabButton;
    public final ArrayList dirtyPages;
    public BottomSheetDialog pageTransition;
    public ImageView alignLeftButton;
    /**
     * A value of -1 means no active template was chosen here, so processPages falls back to the
     * one stored in journalData.
     */
    public Integer activeTemplateName;

    /**
     * Handles one page per call. While the cursor is below the last fragment index, it either
     * renders the page to a snapshot or copies cover data into the page's template and calls
     * itself again. Once the cursor reaches size minus one, it builds the re-edit record instead.
     */
    public final void processPages() {
        // With no adapter or pager there is nothing to walk, so the only step is dismissing the
        // progress bar. An empty fragment list is treated the same way below.
        if (pagerAdapter == null || pager == null) {
            hideDefaultProgressBar();
            return;
        }

        if (pagerAdapter.fragmentList.size() <= 0) {
            hideDefaultProgressBar();
            return;
        }

        // Example with four fragments: the last index is 3, so the per-page branch runs while the
        // cursor is 0, 1 or 2, and a cursor of 3 goes to the record-building branch.
        if (currentPageIndex2 < pagerAdapter.fragmentList.size() - 1) {
            // If it's the first call, increment index
            if (currentPageIndex2 == 0) {
                // Only the first call moves the cursor from 0 to 1, so this loop starts fetching
                // at fragment 1 and never fetches fragment 0.
                currentPageIndex2++;
            }

            int idx = currentPageIndex2;
            PageFragment editorFragment = (PageFragment) pagerAdapter.findFragment(idx);
            // The cursor moves before the page is handled, so a recursive call below already sees
            // the next index. On the first call, fragment 1 is fetched and the cursor ends at 2.
            currentPageIndex2++;

            // When the fragment exists, the journal template at cursor minus two is stored in its
            // arguments under "json_obj". On the first call that is entry 0. The size and null
            // checks keep that get inside the list.
            if (editorFragment != null) {
                // Update JSON object if available
                if (journalData != null && journalData.getJsonListObjArrayList() != null
                        && !journalData.getJsonListObjArrayList().isEmpty()
                        && journalData.getJsonListObjArrayList().size() > currentPageIndex2 - 2
                        && journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2) != null) {

                    if (editorFragment.getArguments() != null) {
                        editorFragment.getArguments().putParcelable(
                                "json_obj",
                                (Parcelable) journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2)
                        );
                    }
                }
                // Holds the cursor value after the increment. saveBitmapAsync receives it so the
                // snapshot can be matched to its page later.
                int savedIndex = currentPageIndex2;

                // currentData is loaded from the "json_obj" argument only when it is still unset,
                // so data already held by the fragment is kept.
                if (editorFragment.currentData == null) {
                    Bundle bundle = editorFragment.getArguments();
                    if (bundle != null) {
                        editorFragment.currentData = (PageTemplate) bundle.getParcelable("json_obj");
                    }
                }

                PageTemplate pageTemplate = editorFragment.currentData;

                // Only pages whose edit is not yet marked saved, and whose zoom and card views
                // exist, are rendered. Every other page takes the else branch, which copies the
                // cover data and moves on at once.
                if (pageTemplate != null && !pageTemplate.getIsEditSaved()
                        && editorFragment.zoomLayout != null && editorFragment.cardView != null) {
                    if (editorFragment.previewImage != null) {
                        editorFragment.previewImage.setVisibility(8); // hide preview image
                    }
                    editorFragment.reset();
                    editorFragment.resetEditor();

                    try {
                        if (editorFragment.zoomLayout != null && editorFragment.cardView != null) {
                            PageTemplate cd = editorFragment.currentData;
                            // Bitmap.createBitmap throws when a dimension is zero, so a template
                            // without a positive size skips drawing and only hides the progress
                            // bar.
                            if (cd != null && cd.getWidth() > 0 && cd.getHeight() > 0) {
                                editorFragment.bringStickersToFront();

                                View cardView = editorFragment.cardView;
                                Canvas canvas = new Canvas();

                                // The bitmap has the template's own pixel size at 4 bytes per
                                // pixel. For example, a 1000 by 1400 template needs about 5.6 MB.
                                editorFragment.eraserBitmap = Bitmap.createBitmap(
                                        (int) (1 * editorFragment.currentData.getWidth()),
                                        (int) (1 * editorFragment.currentData.getHeight()),
                                        Bitmap.Config.ARGB_8888
                                );
                                canvas.setBitmap(editorFragment.eraserBitmap);

                                // The scale maps the on-screen card onto the template-sized
                                // bitmap. For example, a template 1000 wide drawn from a card 500
                                // px wide scales by 2.
                                canvas.scale(
                                        editorFragment.currentData.getWidth() / cardView.getWidth() * 1f,
                                        editorFragment.currentData.getHeight() / cardView.getHeight() * 1f
                                );
                                cardView.draw(canvas);

                                // This branch gives the snapshot to saveBitmapAsync and does not
                                // call processPages again itself.
                                editorFragment.saveBitmapAsync(editorFragment.eraserBitmap, savedIndex);
                                editorFragment.setProgressVisible(false);
                                if (editorFragment.previewImage != null) {
                                    editorFragment.previewImage.setVisibility(0); // show preview image
                                }
                            } else {
                                editorFragment.hideDefaultProgressBar();
                            }
                        } else {
                            editorFragment.hideDefaultProgressBar();
                        }

                    } catch (Throwable th) {
                        editorFragment.hideDefaultProgressBar();
                        if (editorFragment.previewImage != null) {
                            editorFragment.previewImage.setVisibility(0); // show preview image
                        }
                        editorFragment.setProgressVisible(false);
                        th.printStackTrace();
                    }
                } else {
                    // listener is the editor that owns the fragment, and its collection and cursor
                    // are the ones that advance. Each already-saved page adds one nested call, so
                    // the stack depth grows with the number of consecutive saved pages.
                    PlannerEditorFragment plannerEditorFragment = editorFragment.listener;

                    if (plannerEditorFragment != null && editorFragment.currentData != null && plannerEditorFragment.jsonObjList != null) {
                        editorFragment.currentData.setCoverImg(plannerEditorFragment.coverImage);
                        editorFragment.currentData.setCoverColor(plannerEditorFragment.coverColor);
                        editorFragment.currentData.setTemplateName(plannerEditorFragment.templateName);
                        plannerEditorFragment.jsonObjList.add(editorFragment.currentData);
                        plannerEditorFragment.processPages();
                    }
                }

            } else {
                // When the pager has no fragment instance at that index, the template is read
                // straight from journalData at cursor minus two. It is then tagged and collected
                // the same way before the next step.
                if (journalData != null && journalData.getJsonListObjArrayList() != null
                        && !journalData.getJsonListObjArrayList().isEmpty()
                        && journalData.getJsonListObjArrayList().size() > currentPageIndex2 - 2
                        && journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2) != null) {

                    PageTemplate pageTemplate = (PageTemplate) journalData.getJsonListObjArrayList().get(currentPageIndex2 - 2);

                    if (jsonObjList != null && pageTemplate != null) {
                        pageTemplate.setCoverImg(coverImage);
                        pageTemplate.setCoverColor(coverColor);
                        pageTemplate.setTemplateName(templateName);
                        jsonObjList.add(pageTemplate);
                        processPages();
                    }
                }
            }

        } else {
            // When no template was collected, nothing is built or queued.
            if (jsonObjList != null && !jsonObjList.isEmpty()) {
                reEditData = new MultiPageJsonList();
                reEditData.setReEdit_Id(reEditId);
                reEditData.setTemplateLocked(isTemplateLocked);
                reEditData.setJsonListObjArrayList(jsonObjList);
                reEditData.setDefaultJloList(journalData.getDefaultJloList());

                // The record is marked offline and set to suppress the last-edit dialog. The
                // remaining fields are carried over from journalData, apart from the cover,
                // template, lock and zoom values held by this editor.
                reEditData.setIsOffline(1);
                reEditData.setShowLastEditDialog(false);
                reEditData.setJournalType(journalType);
                reEditData.setCoverImg(coverImage);
                reEditData.setCoverColor(coverColor);
                reEditData.setTemplateName(templateName);
                reEditData.setFitToPageZoom(fitToPageZoom);

                reEditData.setDesignId(journalData.getDesignId());
                reEditData.setUserImages(journalData.getUserImages());
                reEditData.setOldCardUserImages(journalData.getOldCardUserImages());
                reEditData.setMapOfCurrUploadedFile(journalData.getMapOfCurrUploadedFile());

                reEditData.setUniqueID(journalData.getUniqueID());
                reEditData.setFolderLinkId(journalData.getFolderLinkId());
                reEditData.setExportedPdfFile(journalData.getExportedPdfFile());
                reEditData.setDownloadDate(journalData.getDownloadDate());

                reEditData.setYearStartDate(journalData.getYearStartDate());
                reEditData.setYearEndDate(journalData.getYearEndDate());
                reEditData.setRootDec(journalData.getRootDec());

                // For example, if activeTemplateName is -1 and the journal's active template is 3,
                // the record stores 3. Any other value here replaces the journal's value.
                Integer activeTemplate = activeTemplateName.intValue() == -1 ? journalData.getTemplateNameActive() : activeTemplateName;
                reEditData.setTemplateNameActive(activeTemplate);

                reEditData.setIsOwner(journalData.getIsOwner());
                reEditData.setUser_uuid(journalData.getUser_uuid());

                // make sure planner id is not null and not empty
                String plannerId = journalData.getPlanner_id_string();
                if (plannerId == null || plannerId.isEmpty()) {
                    // A random type-4 UUID string is used, so the record always has an id before
                    // it is queued.
                    plannerId = UUID.randomUUID().toString();
                }

                reEditData.setPlanner_id_string(plannerId);

                reEditData.getReEdit_Id();
                reEditData.getDesignId();
                reEditData.getUniqueID();

                // The record is queued under reEditId, which can still be -1 if it was never
                // resolved.
                enqueueAutoSaveAndSync(reEditId, reEditData);
            }
        }
    }

    /**
     * Maps the active page's text gravity to a mode. Top-center gives 2 and top-end gives 3.
     * Top-start gives 4 only when inter-word justification is on. Everything else, including plain
     * left alignment, any gravity with extra flags, or no edit text, gives 1.
     */
    public final int getTextAlignMode() {
        int mode = 1;
        if (((PageFragment) getEditorFragment()).editText != null) {
            int gravity = ((PageFragment) getEditorFragment()).editText.getGravity();

            if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
                mode = 2;
            } else if (gravity == (Gravity.TOP | Gravity.START)) {
                // left aligned text that is also justified
                if (((PageFragment) getEditorFragment()).editText.getJustificationMode() == 1) {
                    mode = 4;
                }
            } else if (gravity == (Gravity.TOP | Gravity.END)) {
                mode = 3;
            }
        }
        return mode;
    }

    /**
     * Resolves reEditId from PlannerDataManager if it is still -1. It posts a data-changed
     * notification only when that id exists as a row in BusinessCardContentProvider.
     */
    public final void clearReEditCache() {
        RowExistenceChecker dbHelper = contentProviderHelper;
        if (dbHelper != null) {
            if (reEditId == -1) {
                reEditId = PlannerDataManager.getInstance().getReEditId();
            }
            int reEdit = reEditId;

            if (reEdit != -1 && dbHelper.rowExists(BusinessCardContentProvider.CONTENT_URI, (long) reEdit)) {
                Analytics2.getDefaultInstance().notifyDataChanged(null);
            }
        }
    }

    /**
     * Returns null for a position outside the fragment list, or when the fragment there is not a
     * PageFragment.
     */
    public final PW_ZoomLayout getZoomLayoutAt(int pos) {
        if (pagerAdapter != null && pagerAdapter.fragmentList.size() > pos && pos >= 0) {
            Fragment activeFragment2 = pagerAdapter.getItem(pos);
            if (activeFragment2 instanceof PageFragment) {
                PW_ZoomLayout zoomLayout2 = ((PageFragment) activeFragment2).zoomLayout;
                return zoomLayout2;
            }
        }
        return null;
    }

    @Override
    public final void onBoldClick() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onBoldClick();
        }
    }

    /**
     * Emptying jsonObjList first makes the next processPages pass collect pages from scratch. The
     * edit flag is copied into both this editor and the active page.
     */
    public final void setExportState(int state, boolean hasChange) {
        ArrayList list = jsonObjList;
        if (list != null) {
            list.clear();
        }
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).hasChanged2 = hasChange;
        }

        this.hasEdits = hasChange;

        // State 1 asks for storage permission only when there are no changes. States 2 and 3
        // always ask. For example, state 1 with changes only updates the flags.
        if (!hasChange && state == 1) {
            this.hasPreviousPage = false;
            requestStoragePermission(false);
        }

        if (state == 3) {
            this.hasPreviousPage = false;
            requestStoragePermission(false);
        }

        if (state == 2) {
            this.hasPreviousPage = false;
            requestStoragePermission(false);
        }
    }

    /**
     * Returns the vertical gap between the page container and the zoomed card. For example, a
     * container 1200 tall and a card 1000 tall at an average zoom of 1.1 gives |1200 - 1100| =
     * 100. It falls back to 2 when the adapter, pager or page views are missing.
     */
    public final int getPageOffset(PW_ZoomLayout pW_ZoomLayout) {
        ViewPager2 viewPager;
        PagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null || (viewPager = this.pager) == null) {
            return 2;
        }
        Fragment fragment = pagerAdapter.findFragment(viewPager.getCurrentItem());
        if (fragment instanceof PageFragment) {
            PageFragment plannerPageFragment = (PageFragment) fragment;
            View view = plannerPageFragment.containerLayout;
            if (view == null || plannerPageFragment.cardView == null) {
                return 2;
            }
            return Math.round(Math.abs(view.getHeight() - (plannerPageFragment.cardView.getHeight() * pW_ZoomLayout.getAvgZoom())));
        }
        return 2;
    }

    /**
     * Posts a PdfExportTask in mode 1 for the current page, but only when that page reports
     * isReady. Without a PageFragment at currentPageIndex, or with an empty adapter, it only hides
     * the progress bar.
     */
    public final void exportCurrentPage(PdfDocument document) {
        if (pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {
            if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                PageFragment plannerPageFragment = (PageFragment) pagerAdapter.getItem(currentPageIndex);
                if (plannerPageFragment.isReady) {
                    try {
                        if (AppUtils2.isContextAlive(hostActivity)) {
                            hostActivity.runOnUiThread(new PdfExportTask(this, plannerPageFragment, document, 1));
                        }
                    } catch (Throwable th) {
                        th.getLocalizedMessage();
                    }
                }
                return;
            }
            hideDefaultProgressBar();
            return;
        }
        hideDefaultProgressBar();
    }

    /**
     * With edits, types 2 and 3 render through renderPdfPage and type 1 does nothing. Without
     * edits, delayed selects which mode the export runnables get. When delayed is false, the
     * current page must report isReady (mode 1). When delayed is true, that check is skipped (mode
     * 0).
     */
    public final void saveOrExport(boolean delayed) {
        if (hasEdits) {
            int exportType = this.exportType;
            if (exportType == 2 || exportType == 3) {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    showDefaultProgressBarWithoutHide(getString(R.string.saving_to_pdf));
                    renderPdfPage(new PdfDocument());
                    logExportSuccess();
                    return;
                }
                return;
            }
            return;
        }

        int exportType2 = this.exportType;
        if (exportType2 != 1) {
            if (exportType2 == 2 || exportType2 == 3) {
                // The immediate PDF path reuses exportCurrentPage, which adds the isReady check.
                if (!delayed) {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        showDefaultProgressBarWithoutHide(getString(R.string.saving_to_pdf));
                        PdfDocument pdfDocument = new PdfDocument();
                        try {
                            exportCurrentPage(pdfDocument);
                            logExportSuccess();
                            return;
                        } finally {
                            pdfDocument.close();
                        }
                    }
                    return;
                }
                // The delayed PDF path posts PdfExportTask in mode 0 directly, without checking
                // whether the page is ready.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    showDefaultProgressBarWithoutHide(getString(R.string.saving_to_pdf));
                    PdfDocument pdfDocument2 = new PdfDocument();
                    if (pagerAdapter != null) {
                        if (pagerAdapter.fragmentList.size() > 0) {
                            if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                                PageFragment plannerPageFragment = (PageFragment) pagerAdapter.getItem(currentPageIndex);
                                try {
                                    if (AppUtils2.isContextAlive(hostActivity)) {
                                        hostActivity.runOnUiThread(new PdfExportTask(this, plannerPageFragment, pdfDocument2, 0));
                                    }
                                } catch (Throwable th) {
                                    th.getLocalizedMessage();
                                }
                            } else {
                                hideDefaultProgressBar();
                            }
                        } else {
                            hideDefaultProgressBar();
                        }
                    } else {
                        hideDefaultProgressBar();
                    }
                    logExportSuccess();
                    return;
                }
                return;
            }
            return;
        }
        // Type 1 saves to the gallery. The immediate variant posts GalleryRunnable in mode 1 only
        // for a ready page, while the delayed variant below posts mode 0 without that check.
        if (!delayed) {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                showDefaultProgressBarWithoutHide(getString(R.string.save_design_to_gallery));
                pagerAdapter.fragmentList.size();
                if (pagerAdapter != null) {
                    if (pagerAdapter.fragmentList.size() > 0) {
                        if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                            PageFragment fragment2 = (PageFragment) pagerAdapter.getItem(currentPageIndex);
                            if (fragment2.isReady) {
                                try {
                                    if (AppUtils2.isContextAlive(hostActivity)) {
                                        hostActivity.runOnUiThread(new GalleryRunnable(this, fragment2, 1));
                                    }
                                } catch (Throwable th) {
                                    th.getLocalizedMessage();
                                }
                            }
                        } else {
                            hideDefaultProgressBar();
                        }
                    } else {
                        hideDefaultProgressBar();
                    }
                }
                logExportSuccess();
            }
        } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            showDefaultProgressBarWithoutHide(getString(R.string.save_design_to_gallery));
            pagerAdapter.fragmentList.size();
            if (pagerAdapter != null) {
                if (pagerAdapter.fragmentList.size() > 0) {
                    if (getPageFragment2(currentPageIndex) instanceof PageFragment) {
                        PageFragment fragment3 = (PageFragment) pagerAdapter.getItem(currentPageIndex);


                        try {
                            if (AppUtils2.isContextAlive(hostActivity)) {
                                hostActivity.runOnUiThread(new GalleryRunnable(this, fragment3, 0));
                            }
                        } catch (Throwable th) {
                            th.getLocalizedMessage();
                        }
                    } else {
                        hideDefaultProgressBar();
                    }
                } else {
                    hideDefaultProgressBar();
                }
            }
            logExportSuccess();
        }
    }

    @Override
    public final void onTextSizeChange(float f) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onTextSizeChange(f);
        }
    }

    @Override
    public final void onItalicClick() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onItalicClick();
        }
    }

    @Override
    public final void onUnderlineClick() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onUnderlineClick();
        }
    }

    /**
     * When reEditId is -1, the journal's id comes from PlannerDataManager instead. The flag z goes
     * into the SaveCallback that CardStorage calls once saving ends.
     */
    public final void saveCurrentData(boolean z) {
        if (journalData != null) {
            journalData.setReEdit_Id(reEditId);
            if (reEditId == -1) {
                int id = PlannerDataManager.getInstance().getReEditId();

                journalData.setReEdit_Id(id);
                journalData.getReEdit_Id();
            }

            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
            }

            CardStorage.saveJournal(hostActivity, journalData, new SaveCallback(this, z));
        }
    }

    /**
     * When the fragment is still attached to a live activity, this finishes with a result.
     * Otherwise it only hides the progress bar.
     */
    public final void onSaveFinished() {
        Thread.currentThread().getStackTrace()[3].getMethodName();

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            finishWithResult();
        } else {
            hideDefaultProgressBar();
        }
    }

    /**
     * On the first call, shows the co-plan dialog and stores a flag so it never appears again. On
     * later calls, if the reminder icon is visible and the reminder-dialog preference is on
     * (default true), the active page collects reminders before saving. Otherwise saving starts
     * directly in save mode 2.
     */
    public final void showCoPlanDialog(boolean onlySave) {
        if (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_co_plan_dialog", false)) {
            ProxyRetentionCallback callback = new ProxyRetentionCallback(this, onlySave);
            try {
                FragmentActivity activity = requireActivity();
                if (!AppUtils2.isContextAlive(activity)) {
                    return;
                }

                View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_editor_co_plan, null);

                CardView cardView = dialogLayout.findViewById(R.id.cardSetRemindersDialog);
                ImageView closeButton = dialogLayout.findViewById(R.id.imgCloseSetRemindersDialog);

                Dialog dialog = new Dialog(activity, 0);
                dialog.setContentView(dialogLayout);

                if (dialog.getWindow() != null) {
                    dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }

                // The shown flag is written before the dialog is displayed, so a failure
                // afterwards still keeps the dialog from coming back.
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putBoolean("is_co_plan_dialog", true);
                ((SharedPreferences.Editor) preferences.editor).apply();
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "co_plan_dialog_open");
                dialog.show();

                if (dialog.getWindow() != null) {
                    // A transparent background leaves only the inflated card visible around the
                    // dialog content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // Touches outside do not close the dialog, so it is left through the close button,
                // the card or its dismiss handling. The close button and the dismiss handling
                // share the same ProxyRetentionCallback.
                dialog.setCanceledOnTouchOutside(false);

                // Close button
                if (closeButton != null) {
                    closeButton.setOnClickListener(new ActionClickListener(dialog, 14, callback, false));
                }

                // Card click
                if (cardView != null) {
                    cardView.setOnClickListener(new CoPlanDialogClickListener(this, dialog, 0));
                }

                DialogDismissUtils.dismissDialog(dialog, new ActionRunnable(10, dialog, callback));

            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            // A visibility of 0 is View.VISIBLE.
            if (loadingGif != null && loadingGif.getVisibility() == 0 &&
                    ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_reminder_dialog_should_show", true)) {

                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).collectReminders(new SaveCallback(this, onlySave));
                }

            } else {
                saveMode = 2;
                onSaveAction(onlySave);
            }
        }
    }

    /**
     * Anchors the success snackbar to the add-element button, then offers the rating dialog. Both
     * happen only while the fragment is attached to a live activity.
     */
    public final void showSaveSuccess() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            ImageView view = addElementTabButton;
            String msg = getString(R.string.save_successfully);

            AppUtils2.showSnackbarOnUi(hostActivity, view, msg);
            AppUtils2.showRatingDialog(getActivity());
        }
    }

    public final PW_ZoomLayout getZoomLayout() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            PW_ZoomLayout zoomLayout = fragment.zoomLayout;
            return zoomLayout;
        }
        return null;
    }
    /**
     * A date outside the range from isWithinRange gives an error toast and stops there. A valid
     * date starts a delayed load of the "ob_daily" page at pageInfo's index, passing -1 and the
     * month's day list.
     */
    public final void openDailyPage(String name, long date, PageInfo pageInfo) {
        int pageIndex = pageInfo.pageIndex;
        ArrayList<Integer> daysOfMonth = pageInfo.pageList;
        ActivityStateSaver.formatDate(date);

        boolean isValid = isWithinRange(date);

        if (!isValid) {
            ActivityStateSaver.formatDate(date);
            AppUtils2.showErrorToast(hostActivity,"Date outside valid range");
            return;
        }

        startDelayedLoad(pageIndex, -1, date, "ob_daily", name, daysOfMonth);
    }

    @Override
    public final void onTextColorChange(int i) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onTextColorChange(i);
        }
    }

    /**
     * There are three icon states. A pro user with a reminder gets the unpadded set icon. A
     * non-pro user with a reminder gets the enable icon with 5 dp padding. No reminder gives the
     * disable icon with 5 dp padding.
     */
    public final void updateReminderIcon(boolean reminderSet, boolean proUser) {
        if (loadingGif != null) {
            isReminderSet = !reminderSet;

            if (reminderSet) {
                if (proUser) {
                    loadingGif.setPadding(0, 0, 0, 0);
                    loadingGif.setImageResource(R.drawable.editor_nav_set_reminder);
                } else {
                    loadingGif.setPadding(DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f));
                    loadingGif.setImageResource(R.drawable.editor_nav_set_reminder_enable);
                }
            } else {
                loadingGif.setPadding(DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f));
                loadingGif.setImageResource(R.drawable.editor_nav_set_reminder_disable);
            }
        }
    }

    /**
     * Resets the rendered page count and fires pageListener first. Type 2 then shares the file at
     * designId, and type 3 prints it, but only once the file is confirmed to exist.
     */
    public final void onPrintRequested() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            renderedPageIndex = 0;
            hideDefaultProgressBar();

            Callback2 cb = pageListener;
            if (cb != null) {
                cb.invoke();
            }

            int type = exportType;
            if (type == 2) {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded() &&
                        designId != null && !designId.isEmpty()) {

                    AppUtils2.shareImage(hostActivity, designId);
                }
            } else if (type == 3 && AppUtils2.isContextAlive(printActivity) &&
                    designId != null && !designId.isEmpty()) {

                boolean fileExists = designId.startsWith("content://")
                        ? FileUtils.contentUriExists(hostActivity, Uri.parse(designId))
                        : FileUtils.fileExists(designId);

                if (fileExists) {
                    try {
                        PrintManager printManager = (PrintManager) printActivity.
                                getSystemService(Context.PRINT_SERVICE);

                        JournalPrintAdapter adapter = new JournalPrintAdapter(
                                printActivity,
                                designId
                        );

                        PrintAttributes.Builder builder = new PrintAttributes.Builder();

                        // The print media size matches the screen orientation, with no fixed paper
                        // dimensions.
                        if (EdgeToEdgeHelper.isLandscape) {
                            builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
                        } else {
                            builder.setMediaSize(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
                        }

                        printManager.print("Document", adapter, builder.build());
                        // The printing flag is set only after print() returns without throwing.
                        EdgeToEdgeHelper.isPrinting = true;

                    } catch (Exception e) {
                        e.toString();
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Returns RESULT_OK (-1) with the page position passed as a string one below currentPageIndex,
     * along with the re-edit id. For example, a currentPageIndex of 3 is sent as "2". The cursor
     * is reset before the activity finishes.
     */
    public final void finishWithResult() {
        hideDefaultProgressBar();

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            AppUtils2.updateWidgets(hostActivity);

            currentPageIndex2 = 0;
            Intent data = hostActivity.getIntent();
            data.putExtra("currentPagerPosition", String.valueOf(currentPageIndex - 1));
            data.putExtra("re_edit_id", reEditId);

            hostActivity.setResult(-1, data);
            hostActivity.finish();
        }
    }
}
