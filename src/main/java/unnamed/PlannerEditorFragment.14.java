/*
 * A page editor's click hub: onClick switches on the tapped view's id to close or save the editor,
 * open settings or a pro screen, step the pager, show the add-image popup or the element picker,
 * and run two separate undo systems. Drawing undo and redo swap state between three parallel
 * stacks (bitmap, path list, id set) on the current page's drawing view. Page undo and redo move
 * PageTemplate snapshots between that page's pages list and its undoStack. Most actions first
 * check hasPageFragment() and then cast getEditorFragment() to PageFragment. State shared across
 * taps includes lastClickTime for debouncing, the static columnCount and isPickerOpen, and
 * EdgeToEdgeHelper.isCollectionsShown, which toggles the landscape side panels.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BaseFragmentActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * The lint suppression covers the class registering itself as a View.OnTouchListener. The same
 * instance is also the click, font, page-change, editor-action and bullet listener.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements
        View.OnClickListener, FontSelectionListener, OnPageChangeListener,
        View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener,
        BulletPresenter {
    /**
     * Static, so every instance shares it. Both pager-step buttons clear it before they move the
     * pager.
     */
    public static boolean isPickerOpen;
    // last history action: 1 = undo, 2 = redo
    public static int columnCount = 3;
    public static boolean defaultEnabled = true;
    public RelativeLayout bookMainLayout;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView btnColor;
    public String pageLayout;
    public ImageView btnFullScreen;
    public ImageView addDrawingButton;
    public ViewPager2 pager;
    public String pageSize;
    public String pageType;
    public RelativeLayout header;
    public String designName;
    public ImageView addImageAnchor;
    public ImageView addTextButton;
    public ImageView addStampButton;
    public ImageView addImageTab;
    public ImageView btnAddToFav;
    public LinearLayout addLayout;
    public RelativeLayout drawingToolbar;
    public ImageView doneDrawingButton;
    public String templateName;
    public String sourceFrom;
    public RelativeLayout rlNewPageFlow;
    public String categoryName;
    public boolean isEditing;
    public ImageView btnDownloadSc;
    public ImageView backToPageButton;
    public ImageView btnTapKey;
    public String searchText;
    public View contentView;
    public ImageView closeDrawingButton;
    public String templateId;
    public String isProFlag;
    public EditorToolBox editorToolBox;
    public RelativeLayout rlToolbar2;
    public AlphaAnimation fadeAnimation;
    public LinearLayout bottomLayout;
    public FrameLayout frameContainer;
    public EditorDocument editorViewModel;
    public ImageView addElementButton;
    public ImageView gotoPreviousButton;
    public ImageView gotoNextButton;
    public LinearLayout optionsLayout;
    public TextView txtToolbarPageNumber;
    public LinearLayout bottomBar2;
    public ImageView addElementTabButton;
    public ImageView addDrawingButton2;
    /**
     * Holds the lazily created EditorCallback with code 10 that page undo posts. It is built once
     * and the same instance is reused on every later undo.
     */
    public EditorCallback pageCallback;
    /**
     * Replaced with a new PopupWindow on each add-image tap, so it only ever refers to the most
     * recently shown popup.
     */
    public PopupWindow popupWindow;
    /**
     * Used for the isActivityValid and isLandscapeUi checks. In landscape paths it is also cast to
     * PW_EditorActivity, so it must be that type whenever those branches run.
     */
    public Activity hostActivity;
    /**
     * Cached EditorCallback with code 11, posted by page redo. It is created on the first redo and
     * reused after that.
     */
    public EditorCallback currentPageDesign;
    public ImageView bottomToggleButton;
    public float touchStartX = 0.0F;
    public float touchStartY = 0.0F;
    public float lastTouchX = 0.0F;
    public float lastTouchY = 0.0F;
    public float touchStartY2 = 0.0F;
    public boolean canEdit = true;
    public int lastPageIndex = 0;
    public int lastScrollY = 0;
    /**
     * Reset to 1 by the save-more button just before onSaveAction(false).
     */
    public int saveMode = 1;
    public int currentPage = -1;
    public int reEditId = -1;
    public boolean isFreshCard = false;
    public int customDesignFlag = -1;
    public boolean isDragging;
    public boolean isDialogShowing;
    public boolean hasUnsavedChanges;
    /**
     * One timestamp serves several debounced buttons: save-more uses a 500 ms window, and
     * add-drawing and add-element use 600 ms. Because the timestamp is shared, a tap on one button
     * can suppress another. For example, save-more at 9,000 ms followed by add-drawing at 9,400 ms
     * gives 400 ≤ 600, so add-drawing is ignored.
     */
    public long lastClickTime;
    public int pageIndex;
    public int currentPosition;
    public int journalType;
    public boolean isBlankPage;
    public boolean isCyo2;
    public boolean isSubscription;
    public int pageColor;
    public ArrayList pageIds;
    public final EditorState presenter;
    public final EditorState toolbarPresenter;
    public int scrollDirection;
    /**
     * When true, landscape save-more skips its keyboard and congratulation handling. Add-element
     * then posts EditorCallback 20 after 800 ms instead of opening the collections panel at once.
     */
    public boolean isBackPressed;
    public final Handler uiHandler;
    /**
     * Used as a stack of page id strings. The backToPage button pops the newest id and navigates
     * to it.
     */
    public final ArrayList dirtyPages;
    /**
     * When false, page undo and redo hide the keyboard and return right after confirmExitEdit. The
     * history lists are left untouched, and the button is neither disabled nor given a callback.
     */
    public boolean isPageLoaded;
    public EditorActionToolbar editorActionToolbar;
    public View colorOverlayView;
    public final DynamicDataListener bulletPresenter;

    /**
     * Both offsets are in dp and converted with dpToPx when the add-image popup is placed. The
     * vertical offset only applies when the tab anchor is visible; otherwise a fixed 145 dp is
     * used, measured upward.
     */
    public final int POPUP_HORIZONTAL_OFFSET_DP = 120;
    public final int POPUP_VERTICAL_OFFSET_DP = 45;

    /**
     * One switch handles every click; any id not listed here falls to default and is ignored.
     * Three tab buttons deliberately have no break, so they run their own extra steps and then
     * fall into the matching plain button's case.
     */
    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            // In landscape, while the collections panel is shown, the first close tap only hides
            // the side panels and refreshes the info view. A second tap then reaches
            // handleBackPress(false). In portrait, close always goes straight to
            // handleBackPress(false).
            case R.id.btnClose:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                    if (AppUtils2.isLandscapeUi(hostActivity)) {
                        if (EdgeToEdgeHelper.isCollectionsShown) {
                            EdgeToEdgeHelper.isCollectionsShown = false;
                            ((PW_EditorActivity) hostActivity).hideSidebars();
                            updateMoreInfoView();
                        } else {
                            handleBackPress(false);
                        }
                    } else {
                        handleBackPress(false);
                    }
                }

                break;

            // Clears any page overlay, then opens PW_BaseFragmentActivity with an empty bundle and
            // EXTRA_FRAGMENT_SIGNUP set to 1. The activity is only started when hostActivity is
            // still valid.
            case R.id.btnSetting:
                updateToolbarVisibility();
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                }
                if (AppUtils2.isActivityValid(hostActivity)) {
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(hostActivity, PW_BaseFragmentActivity.class);
                    i.putExtra("bundle", bundle);
                    i.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                    startActivity(i);

                }
                break;


            // Tapping the area around the book clears the selection. The zoom adjustment is posted
            // to the zoom layout's queue, so it runs on a later main-thread pass rather than
            // inside this click.
            case R.id.outerLayoutForBook:
                clearSelection();
                PW_ZoomLayout zoomLayout = getZoomLayout();
                if (zoomLayout != null && hasPageFragment()) {
                    zoomLayout.post(new LayoutAction(this, zoomLayout, 0));
                }
                break;

            // Redo for the drawing layer: the current drawing state is saved to the undo stacks,
            // and the newest redo entry becomes the live state.
            case R.id.btnDrawingRedo:
                if (hasPageFragment()) {
                    PW_ObDrawingDrawView drawView = ((PageFragment) getEditorFragment()).drawingView;
                    if (drawView == null) return;
                    Stack redoIdSets = drawView.redoIdSets;
                    Stack redoDataLists = drawView.redoDataLists;
                    Stack redoBitmaps = drawView.redoBitmaps;
                    Bitmap mainBitmap = drawView.mainBitmap;
                    // All three redo stacks are popped together below, so each must be non-empty.
                    // If any is empty, or the live bitmap is missing or recycled, the tap does
                    // nothing and no stack is touched.
                    if (mainBitmap == null || mainBitmap.isRecycled() || redoBitmaps.isEmpty() || redoDataLists.isEmpty() || redoIdSets.isEmpty()) {
                        return;
                    }

                    // keep the current state so the redo can be undone again
                    drawView.undoBitmaps.push(drawView.mainBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    drawView.undoDataLists.push(PW_ObDrawingDrawView.copyPathDataList(drawView.pathDataList));
                    // new HashSet makes a separate set, so later edits to the live idsToDelete do
                    // not change the saved undo entry.
                    drawView.undoIdSets.push(new HashSet<>(drawView.idsToDelete));

                    // The three stacks are pushed and popped in lockstep, so the tops of all three
                    // belong to the same history step and must stay at equal depth.
                    Bitmap bitmap = (Bitmap) redoBitmaps.pop();
                    List pathDataList = (List) redoDataLists.pop();
                    Set idsToDelete = (Set) redoIdSets.pop();

                    // The old live bitmap can be recycled here because only its copy went onto the
                    // undo stack, and nothing in the history still refers to the original.
                    if (drawView.mainBitmap != null && !drawView.mainBitmap.isRecycled()) {
                        drawView.mainBitmap.recycle();
                    }

                    drawView.mainBitmap = bitmap;

                    // A fresh Canvas is needed because the previous one drew into the now-recycled
                    // bitmap. A new Canvas starts unscaled, so densityScale is applied again. With
                    // a scale of 2.0, a path point at (10, 10) lands on pixel (20, 20).
                    if (drawView.mainBitmap != null) {
                        drawView.mainCanvas = new Canvas(drawView.mainBitmap);
                        float densityScale = drawView.densityScale;
                        drawView.mainCanvas.scale(densityScale, densityScale);
                    }

                    drawView.pathDataList = pathDataList;
                    drawView.idsToDelete = idsToDelete;

                    // Only after the bitmap, path list and id set have all been swapped do the
                    // view's undo state, object list and redraw get refreshed, so they never see a
                    // half-updated state.
                    drawView.notifyUndoState();
                    drawView.refreshObjectWiseList();
                    drawView.invalidate();
                }
                break;
            // Mirror of drawing redo with the roles swapped: the current state goes onto the redo
            // stacks and the newest undo entry becomes live.
            case R.id.btnDrawingUndo:
                if (hasPageFragment()) {
                    PW_ObDrawingDrawView drawView = ((PageFragment) getEditorFragment()).drawingView;
                    if (drawView == null) return;
                    Stack undoIdSets = drawView.undoIdSets;
                    Stack undoDataLists = drawView.undoDataLists;
                    Stack undoBitmaps = drawView.undoBitmaps;
                    Bitmap mainBitmap = drawView.mainBitmap;
                    // The same lockstep rule as redo applies: any empty stack, or a missing or
                    // recycled bitmap, makes the tap a no-op.
                    if (mainBitmap == null || mainBitmap.isRecycled() || undoBitmaps.isEmpty() || undoDataLists.isEmpty() || undoIdSets.isEmpty()) {
                        return;
                    }

                    // keep the current state so the undo can be redone again
                    drawView.redoBitmaps.push(drawView.mainBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    drawView.redoDataLists.push(PW_ObDrawingDrawView.copyPathDataList(drawView.pathDataList));
                    drawView.redoIdSets.push(new HashSet<>(drawView.idsToDelete));

                    // The three pops must stay in the same order and count as the pushes that
                    // created these entries.
                    Bitmap bitmap = (Bitmap) undoBitmaps.pop();
                    List pathDataList = (List) undoDataLists.pop();
                    Set idsToDelete = (Set) undoIdSets.pop();

                    // The live bitmap is recycled only after its copy is safely on the redo stack.
                    if (drawView.mainBitmap != null && !drawView.mainBitmap.isRecycled()) {
                        drawView.mainBitmap.recycle();
                    }

                    drawView.mainBitmap = bitmap;

                    // The rebuilt canvas gets densityScale re-applied, exactly as in redo.
                    if (drawView.mainBitmap != null) {
                        drawView.mainCanvas = new Canvas(drawView.mainBitmap);
                        float densityScale = drawView.densityScale;
                        drawView.mainCanvas.scale(densityScale, densityScale);
                    }

                    drawView.pathDataList = pathDataList;
                    drawView.idsToDelete = idsToDelete;

                    // The refresh runs after every field has been replaced, as in redo.
                    drawView.notifyUndoState();
                    drawView.refreshObjectWiseList();
                    drawView.invalidate();
                }
                break;

            // Closing drawing resets the page state without regrouping. Done regroups the drawings
            // first and then resets, so the grouping runs before the drawing state is cleared.
            case R.id.btnCloseDrawing:
                resetPageState();
                break;
            case R.id.btnDoneDrawing:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).regroupDrawings();
                }
                resetPageState();
                break;
            // Page-level redo. The newest snapshot in the page's undoStack is displayed and
            // appended back onto pages.
            case R.id.btnRedo:

                if (PlanWizApplication.hasSpenFeature && AppUtils2.isLandscapeUi(hostActivity)) {
                    dismissCongratulations();
                }


                columnCount = 2;

                // confirmExitEdit is handed a PageGroupCallback with code 2 before the history
                // moves. That step runs even if the isPageLoaded check below stops the rest.
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).confirmExitEdit(new PageGroupCallback(this, 2));
                    if (!isPageLoaded) {
                        AppInfoUtils.hideKeyboard(hostActivity);
                        return;
                    }

                    if (AppUtils2.isActivityValid(hostActivity)) {
                        if (redoButton != null) {
                            AppInfoUtils.hideKeyboardFromView(hostActivity, redoButton);
                        }
                    }

                    PageFragment pageFragment = (PageFragment) getEditorFragment();
                    PlannerEditorFragment editorFragment = pageFragment.listener;
                    // Despite its name, overlayManager is the page's undoStack. For example, with
                    // pages [A, B] and undoStack [C], C is displayed, pages becomes [A, B, C] and
                    // undoStack becomes empty.
                    ArrayList overlayManager = pageFragment.undoStack;
                    if (overlayManager != null) {
                        try {
                            if (overlayManager.size() > 0) {
                                pageFragment.hasEdits = false;
                                pageFragment.displayCard((PageTemplate) overlayManager.get(overlayManager.size() - 1));
                                pageFragment.pages.add((PageTemplate) overlayManager.get(overlayManager.size() - 1));
                                overlayManager.remove(overlayManager.get(overlayManager.size() - 1));
                                pageFragment.updateUndoRedoButtons();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }

                // The button is disabled right away. The cached callback stored in
                // currentPageDesign is then posted to run 150 ms later.
                if (redoButton != null)
                    redoButton.setEnabled(false);

                getMainHandler().postDelayed(currentPageDesign == null ? currentPageDesign = new EditorCallback(this, 11) : currentPageDesign, 150);

                break;


            // Page-level undo. The newest entry in pages is handed to a background worker and then
            // moved onto the page's undoStack.
            case R.id.btnUndo:

                if (PlanWizApplication.hasSpenFeature && AppUtils2.isLandscapeUi(hostActivity)) {
                    dismissCongratulations();
                }


                columnCount = 1;

                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).confirmExitEdit(new PageGroupCallback(this, 1));
                    if (!isPageLoaded) {
                        AppInfoUtils.hideKeyboard(hostActivity);
                        return;
                    }

                    if (AppUtils2.isActivityValid(hostActivity)) {
                        if (undoButton != null) {
                            AppInfoUtils.hideKeyboardFromView(hostActivity, undoButton);
                        }
                    }

                    PageFragment pageFragment = (PageFragment) getEditorFragment();
                    PlannerEditorFragment editorFragment = pageFragment.listener;
                    ArrayList pages = pageFragment.pages;
                    if (pages != null) {
                        try {
                            // the first entry is the initial state and is never undone
                            if (pages.size() > 1) {
                                pageFragment.hasEdits = false;

                                // The top entry is logged before it is used or removed.
                                ErrorLogger.log(pages.get(pages.size() - 1));

                                // A null top entry skips the worker, but it is still moved to
                                // undoStack below. The worker takes a DeviceInfo3 task and a
                                // ProgressBarHelper callback, both built with code 24 and the same
                                // template.
                                PageTemplate homePage = (PageTemplate) pages.get(pages.size() - 1);
                                if (homePage != null) {
                                    DeviceInfo3 deviceInfo1 = new DeviceInfo3(24, pageFragment, homePage);

                                    ProgressBarHelper progressBarHelper = new ProgressBarHelper(
                                            pageFragment, 24, homePage, false);

                                    BackgroundWorker backgroundWorker = new BackgroundWorker();
                                    backgroundWorker.task = deviceInfo1;
                                    backgroundWorker.callback = progressBarHelper;
                                    backgroundWorker.startWorker();
                                }

                                // The entry is added to undoStack before it is removed from pages,
                                // so it is never held by neither list. For example, pages [A, B,
                                // C] becomes [A, B], with C on undoStack.
                                pageFragment.undoStack.add((PageTemplate) pages.get(pages.size() - 1));
                                pages.remove(pages.get(pages.size() - 1));

                                pageFragment.updateUndoRedoButtons();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }

                if (undoButton != null)
                    undoButton.setEnabled(false);

                // Same pattern as redo: the button is disabled, and the cached pageCallback is
                // posted after 150 ms.
                getMainHandler().postDelayed(pageCallback == null ? pageCallback = new EditorCallback(this, 10) : pageCallback, 150);

                break;


            // Saving is blocked when billing is not supported and isProFlag is exactly "1". The
            // pro screen opens with come_from set to editor_save, and the method returns without
            // saving or closing.
            case R.id.btnSave:

                if (!AppPreferences.getInstance().isBillingSupported() && isProFlag != null && !isProFlag.isEmpty() && isProFlag.equals("1")) {
                    FragmentActivity activity = getActivity();
                    if (AppUtils2.isActivityValid(activity)) {
                        Bundle bundle = new Bundle();
                        // is_cyo is 1 for a CYO design and 0 otherwise. template_name below is
                        // only added when it is 0.
                        int comeFromCYO = isCyo2 ? 1 : 0;
                        bundle.putInt("is_cyo", comeFromCYO);

                        // is_from prefers sourceFrom. It falls back to "deeplink" only when the
                        // deep-link handler has parsed a link; otherwise the key is left out.
                        if (sourceFrom != null && !sourceFrom.isEmpty()) {
                            bundle.putString("is_from", sourceFrom);
                        } else if (DeepLinkHandler.getInstance().parsed) {
                            bundle.putString("is_from", "deeplink");
                        }
                        if (templateId != null && !templateId.isEmpty()) {
                            bundle.putString("template_id", templateId);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            bundle.putString("category_name", categoryName);
                        }
                        if (isProFlag != null && !isProFlag.isEmpty()) {
                            bundle.putString("is_pro", isProFlag);
                        }
                        if (templateType != null && !templateType.isEmpty()) {
                            bundle.putString("template_type", templateType);
                        }
                        if (searchText != null && !searchText.isEmpty()) {
                            bundle.putString("search_text", searchText);
                        }
                        if (comeFromCYO == 0) {
                            if (templateName != null && !templateName.isEmpty()) {
                                bundle.putString("template_name", templateName);
                            }
                        }
                        if (pageSize != null && !pageSize.isEmpty()) {
                            bundle.putString("page_size", pageSize);
                        }
                        if (pageLayout != null && !pageLayout.isEmpty()) {
                            bundle.putString("page_layout", pageLayout);
                        }
                        // A color int of 0, which is transparent, counts as unset, and page_color
                        // is omitted.
                        if (pageColor != 0) {
                            bundle.putString("page_color", AppUtils2.colorToHex(pageColor));
                        }
                        if (pageType != null && !pageType.isEmpty()) {
                            bundle.putString("page_type", pageType);
                        }
                        if (designName != null && !designName.isEmpty()) {
                            bundle.putString("name", designName);
                        }
                        bundle.putString("come_from", "editor_save");

                        ProManager.getInstance().showProScreen(activity, bundle);
                    }
                    return;
                }
                // Follows the same landscape rule as close: if the collections panel is shown, the
                // tap only hides it. Otherwise hasUnsavedChanges is set before
                // handleBackPress(false) runs, and export success is logged after it.
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                    if (AppUtils2.isLandscapeUi(hostActivity)) {
                        if (EdgeToEdgeHelper.isCollectionsShown) {
                            EdgeToEdgeHelper.isCollectionsShown = false;
                            ((PW_EditorActivity) hostActivity).hideSidebars();
                            updateMoreInfoView();
                        } else {
                            hasUnsavedChanges = true;
                            handleBackPress(false);
                            logExportSuccess();
                        }
                    } else {
                        hasUnsavedChanges = true;
                        handleBackPress(false);
                        logExportSuccess();
                    }

                }
                break;

            // Debounced by 500 ms: with the last tap at 9,700 ms and now 10,000 ms, 300 ≤ 500, so
            // the tap is ignored. The panels, header and text selection are hidden before the save
            // starts.
            case R.id.btnSaveMore:
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    hideOptionsPanel();
                    hideToolsPanel();
                    hideHeaderBar();
                    hideBottomPanel();
                    HyperLinkTextView.clearActiveSelection();
                    if (AppUtils2.isActivityValid(hostActivity) && isAdded()) {
                        AppInfoUtils.hideKeyboard(hostActivity);
                        // On S Pen-capable landscape devices, unless back was pressed, the page is
                        // told the keyboard is hidden (passing an empty Rect) and the
                        // congratulation view is dismissed.
                        if (PlanWizApplication.hasSpenFeature) {
                            if (AppUtils2.isLandscapeUi(hostActivity)) {
                                if (!isBackPressed) {
                                    if (hasPageFragment()) {

                                        ((PageFragment) getEditorFragment()).onKeyboardVisibilityChanged(false, new Rect());
                                    }

                                    dismissCongratulations();
                                }
                            }
                        }
                        if (hasPageFragment()) {
                            ((PageFragment) getEditorFragment()).resetZoom();
                        }
                    }
                    // saveMode and onSaveAction run even when the activity is not valid or the
                    // fragment is detached. Only the keyboard, zoom and page steps above are
                    // skipped in that case.
                    saveMode = 1;
                    onSaveAction(false);
                }

                break;


            // No break: the tab variant shows the info view and refreshes, then falls into
            // btnAddDrawing.
            case R.id.btnAddDrawingTab:
                showMoreInfoDelayed();
                refreshIfAttached();
            case R.id.btnAddDrawing:
                // The 600 ms debounce applies only to the drawing step. A debounced tab tap has
                // already run its showMoreInfoDelayed and refresh.
                if (SystemClock.elapsedRealtime() - lastClickTime > 600) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (hasPageFragment()) {
                        ((PageFragment) getEditorFragment()).removeOverlay();
                        ((PageFragment) getEditorFragment()).confirmExitEdit(null);
                        ((PageFragment) getEditorFragment()).restoreEditorState();
                    }
                }
                break;

            // Both ids open the page's date picker with a null first argument and true second
            // argument, then notify the current page and clear pending state.
            case R.id.btnAddAutoDateTab:
            case R.id.btnAddAutoDate:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).showDatePicker(null, true);
                    notifyCurrentPage();
                    AppUtils2.clearPendingState();
                }
                break;
            // No break: after its own steps the tab variant runs the btnAddImage popup code.
            case R.id.btnAddImageTab:
                showMoreInfoDelayed();
                refreshIfAttached();
            case R.id.btnAddImage:
                if (hasPageFragment()) {
                    ((PageFragment) getEditorFragment()).removeOverlay();
                }

                if (AppUtils2.isActivityValid(hostActivity)) {
                    // The popup anchors to the tab button when it is visible and to the bottom-bar
                    // button otherwise. This choice also decides the vertical offset below.
                    View anchorView = addImageTab.getVisibility() == View.VISIBLE ? addImageTab : addImageAnchor;
                    LayoutInflater layoutInflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.pw_popup_editor_add_image, null);

                    CardView cardView = popupView.findViewById(R.id.lay_popup_card_view);
                    LinearLayout popupAddPageChoosePhoto = popupView.findViewById(R.id.btnChoosePhoto);
                    LinearLayout popupAddPageTakePhoto = popupView.findViewById(R.id.btnTakePhoto);
                    LinearLayout popupScanDocument = popupView.findViewById(R.id.btnScanDocument);
                    cardView.setCardElevation(5.0F);

                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its
                    // inflated content. focusable makes it take input focus.
                    int width = -2;
                    int height = -2;
                    boolean focusable = true;

                    popupWindow = new PopupWindow(popupView, width, height, focusable);
                    popupWindow.setElevation(20.0f);

                    // getLocationInWindow gives the anchor's top-left corner in window
                    // coordinates. showAtLocation with NO_GRAVITY uses the offsets as absolute
                    // window x and y.
                    int[] location = new int[2];
                    anchorView.getLocationInWindow(location);
                    int anchorX = location[0];
                    int anchorY = location[1];

                    // show the popup below the tab anchor, or above the bottom anchor
                    int offsetX = (int) (anchorX - CoroutineUtils.dpToPx(POPUP_HORIZONTAL_OFFSET_DP, hostActivity));
                    int offsetY = (addImageTab.getVisibility() == View.VISIBLE) ?
                            (int) (anchorY + CoroutineUtils.dpToPx(POPUP_VERTICAL_OFFSET_DP, hostActivity)) :
                            (int) (anchorY - CoroutineUtils.dpToPx(145, hostActivity));

                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY);

                    // Each row gets its own EditorMenuClickListener code (11, 12, 13). Rows
                    // missing from the layout are skipped rather than causing a crash.
                    if (popupAddPageChoosePhoto != null) {
                        popupAddPageChoosePhoto.setOnClickListener(new EditorMenuClickListener(this, 11));
                    }

                    if (popupAddPageTakePhoto != null) {
                        popupAddPageTakePhoto.setOnClickListener(new EditorMenuClickListener(this, 12));
                    }

                    if (popupScanDocument != null) {
                        popupScanDocument.setOnClickListener(new EditorMenuClickListener(this, 13));
                    }
                }
                break;


            // No break: the tab variant continues into btnAddText.
            case R.id.btnAddTextTab:
                showMoreInfoDelayed();
                refreshIfAttached();

            case R.id.btnAddText:
                if (hasPageFragment()) {

                    ((PageFragment) getEditorFragment()).removeOverlay();
                    ((PageFragment) getEditorFragment()).confirmExitEdit(null);
                    // The back-to-page button is hidden before hideEditor runs, so a stale
                    // dirtyPages jump is not offered while adding text.
                    if (backToPageButton != null) {
                        backToPageButton.setVisibility(View.GONE);
                    }
                    hideEditor();
                }
                break;

            // Debounced by 600 ms. In landscape the tap toggles the collections side panel; in
            // portrait it opens the element bottom sheet instead.
            case R.id.btnAddElement:
            case R.id.btnAddElementTab:
                if (SystemClock.elapsedRealtime() - lastClickTime > 600) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    AppUtils2.clearPendingState();
                    if (AppUtils2.isLandscapeUi(hostActivity)) {

                        if (frameContainer != null) {
                            frameContainer.setVisibility(View.GONE);
                        }

                        // If the panel is already shown, the tap only hides it. Otherwise stickers
                        // are cleared and the panel opens, either now or 800 ms later through
                        // EditorCallback 20 when back was pressed. That delayed path does not set
                        // isCollectionsShown here.
                        if (EdgeToEdgeHelper.isCollectionsShown) {
                            EdgeToEdgeHelper.isCollectionsShown = false;

                            ((PW_EditorActivity) hostActivity).hideSidebars();
                            updateMoreInfoView();

                        } else {
                            if (hasPageFragment()) {
                                ((PageFragment) getEditorFragment()).clearAllStickers();
                            }

                            if (isBackPressed) {
                                getMainHandler().postDelayed(new EditorCallback(this, 20), 800);
                            } else {
                                ((PW_EditorActivity) hostActivity).showCollections();
                                updateInfoButton();
                                EdgeToEdgeHelper.isCollectionsShown = true;

                            }

                        }
                    } else {

                        // The sheet's arguments come from the page's lastPosition and exportType,
                        // and its presenter is an ActionDispatcher2 with code 23. If showing the
                        // sheet throws, the analytics event after it is skipped too, because both
                        // share one try.
                        if (hasPageFragment()) {
                            ((PageFragment) getEditorFragment()).clearAllStickers();
                            PageFragment pageFragment = ((PageFragment) this.getEditorFragment());
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putInt("is_custom_design", pageFragment.lastPosition);
                                bundle.putInt("journal_type", pageFragment.exportType);
                                ElementBottomSheetFragment bottomSheetFragment = new ElementBottomSheetFragment();
                                bottomSheetFragment.setArguments(bundle);
                                bottomSheetFragment.presenter = new ActionDispatcher2(23, pageFragment, bottomSheetFragment);
                                bottomSheetFragment.show(pageFragment.getActivity().getSupportFragmentManager(), ElementBottomSheetFragment.class.getName());
                                Analytics2.getDefaultInstance().logAnalyticsEvent(new Bundle(), "open_collections");
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }

                    }

                }
                break;

            // rlFirst moves the pager one page forward and rlLast one page back. ViewPager2 clamps
            // the index to the adapter range, so a tap at either end stays on the current page.
            case R.id.rlFirst:

                if (pager != null) {

                    isPickerOpen = false;

                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }

                break;

            case R.id.rlLast:

                if (pager != null) {
                    isPickerOpen = false;

                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                }

                break;


            // Builds the same bundle as the blocked save, but with come_from set to Editor_header.
            // It opens the pro screen without checking billing or isProFlag.
            case R.id.btnPro:
                FragmentActivity activity = getActivity();
                if (AppUtils2.isActivityValid(activity)) {
                    Bundle bundle = new Bundle();
                    int comeFromCYO = 0;
                    if (isCyo2) {
                        comeFromCYO = 1;
                    }
                    bundle.putInt("is_cyo", comeFromCYO);

                    if (sourceFrom != null && !sourceFrom.isEmpty()) {
                        bundle.putString("is_from", sourceFrom);
                    } else if (DeepLinkHandler.getInstance().parsed) {
                        bundle.putString("is_from", "deeplink");
                    }
                    if (templateId != null && !templateId.isEmpty()) {
                        bundle.putString("template_id", templateId);
                    }
                    if (categoryName != null && !categoryName.isEmpty()) {
                        bundle.putString("category_name", categoryName);
                    }
                    if (isProFlag != null && !isProFlag.isEmpty()) {
                        bundle.putString("is_pro", isProFlag);
                    }
                    if (templateType != null && !templateType.isEmpty()) {
                        bundle.putString("template_type", templateType);
                    }
                    if (searchText != null && !searchText.isEmpty()) {
                        bundle.putString("search_text", searchText);
                    }
                    if (comeFromCYO == 0) {
                        if (templateName != null && !templateName.isEmpty()) {
                            bundle.putString("template_name", templateName);
                        }
                    }
                    if (pageSize != null && !pageSize.isEmpty()) {
                        bundle.putString("page_size", pageSize);
                    }
                    if (pageLayout != null && !pageLayout.isEmpty()) {
                        bundle.putString("page_layout", pageLayout);
                    }
                    if (pageColor != 0) {
                        bundle.putString("page_color", AppUtils2.colorToHex(pageColor));
                    }
                    if (pageType != null && !pageType.isEmpty()) {
                        bundle.putString("page_type", pageType);
                    }
                    if (designName != null && !designName.isEmpty()) {
                        bundle.putString("name", designName);
                    }
                    bundle.putString("come_from", "Editor_header");

                    ProManager.getInstance().showProScreen(activity, bundle);
                }
                break;

            // dirtyPages is popped before navigation, so the newest id is gone even if
            // goToPageById throws. When size was 1, size − 1 is 0, the list is now empty and the
            // button is hidden.
            case R.id.backToPage:
                if (dirtyPages.isEmpty()) {
                    break;
                }

                int size = dirtyPages.size();

                try {
                    goToPageById((String) dirtyPages.remove(size - 1));
                    if (size - 1 == 0) {
                        backToPageButton.setVisibility(View.GONE);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }

                break;

            default:
                break;
        }

    }

}
