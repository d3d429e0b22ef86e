/*
 * Drives the planner page editor. It holds a ViewPager2 of page fragments and forwards text,
 * color, sticker and selection actions to the page fragment that getEditorFragment resolves and
 * caches in currentFragment. onSaveClicked2 runs the save-and-exit path: it debounces taps, checks
 * through contentProviderHelper whether the edited row exists, and then shows a dialog, saves or
 * syncs the design and finishes, or defers when a save is already running. showReminderSheet works
 * out which text a reminder covers and opens a bottom sheet whose date, time and buttons feed
 * listener classes that share this fragment's calendar, dialog and reminder fields. Many outcomes
 * depend on global flags in EdgeToEdgeHelper, ContextUtils and AppPreferences.
 */
package unnamed;
import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.core.database.providers.BusinessCardContentProvider;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Suppresses the lint check that flags touch handling without a matching performClick path, which
 * applies because this class is a View.OnTouchListener.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, PageSwitchListener, View.OnTouchListener, EditorActionCallback, OnPageSelectedListener, ExportListener {
    /**
     * Static, so one value is shared by every instance of this fragment and by any other class
     * that reads it.
     */
    public static boolean enabled = true;
    /**
     * showReminderSheet assigns the same sheet to both pageTransition and dialog.
     */
    public BottomSheetDialog pageTransition;
    public String designId;
    /**
     * When this is null, onSaveClicked2 returns silently after the tap has already started a new
     * debounce window.
     */
    public RowExistenceChecker contentProviderHelper;
    public ImageView hyperlinkButton;
    public boolean isBackPressed;
    public boolean isDragging;
    /**
     * Date and time shown and edited in the reminder sheet. Each opening replaces it with the
     * stored reminder's fields or a rounded default.
     */
    public Calendar calendar;
    public BottomSheetDialog dialog;
    /**
     * Re-entry guard for showReminderSheet. It is set true on entry, and while it is true further
     * calls return at once; that method never clears it.
     */
    public boolean isEditing;
    public TextSticker2 pageModel;
    public View dialogAnchorView;
    public View anchorView;
    public int pageIndex;
    /**
     * anchorX and anchorY receive the raw selectionStart and selectionEnd passed to
     * showReminderSheet, before any word or line widening.
     */
    public int anchorX;
    public int anchorY;
    /**
     * showReminderSheet posts this on mainHandler 600 ms after it starts, but only when both are
     * non-null.
     */
    public DelayedSelectionRunnable brushState;
    public Handler mainHandler;
    /**
     * elasticRealtime-free uptime value from SystemClock.elapsedRealtime of the last save tap that
     * onSaveClicked2 accepted, used for its 500 ms debounce.
     */
    public long lastClickTime;
    public float touchStartX = 0.0f, downY = 0.0f, lastTouchX = 0.0f, touchStartY2 = 0.0f;
    public MultiPageJsonList journalData;
    public ImageView backButton;
    public ViewPager2 pager;
    public PlannerPagerAdapter pagerAdapter;
    public ImageView undoButton;
    public ImageView shareButton;
    public ImageView redoButton;
    public ImageView previewButton;
    public ImageView layersButton;
    public boolean isDialogShowing;
    public ImageView menuButton;
    public View rootLayout;
    /**
     * Created lazily by getMainHandler. Read it through that method, which never returns null.
     */
    public Handler mainHandler2;
    public Activity hostActivity;
    public boolean isEditing2;
    /**
     * Cached by getEditorFragment. Once set, it is returned unchanged until something else
     * reassigns it.
     */
    public Fragment currentFragment;
    public final int pageWidth;
    public final int pageHeight;
    public boolean isCyo;
    public boolean isCyo2;
    public boolean isImportPdf;
    public boolean isPageLoaded;
    public boolean isTemplateChanged;
    public final PageTask savePageTask;
    public final PageTask loadPageTask;
    public final PageTask refreshPageTask;
    public EditSessionLoader journalLoader;
    public int currentPosition;
    public final Handler uiHandler;
    public final ArrayList pageItems;
    public String reminderText;

    /**
     * Does nothing unless hasPageFragment is true. The cast to PageFragment relies on that check,
     * as in the other forwarding methods here.
     */
    @Override
    public final void reEditText() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            fragment.reEditText();
        }
    }
    /**
     * Finishes work on the layer currently handled on the page. An active text-style layer
     * (FontListCallback) in edit mode reopens the floating action mode at its position and returns
     * without saving. Any other layer is refreshed, its icon border is hidden when visible, and
     * its state is saved and pushed with addStickerToList: code 1 for text, check, brush and arrow
     * stickers, and code 5 for hyperlink text. Layer types outside these are refreshed but not
     * recorded.
     */
    public final void handleStickerAction() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            PW_StickerView stickerView = fragment.stickerView;
            if (stickerView != null) {
                LayerView handlingView = stickerView.getHandlingView();
                if (handlingView != null) {
                    // An inactive layer, or any hyperlink layer, takes the else branch, which
                    // turns handleEnabled off on the page fragment before the save below.
                    if (handlingView.isActive() && !(handlingView instanceof HyperLinkTextView)) {
                        if (handlingView instanceof FontListCallback && handlingView.isEditMode() && handlingView.isActive()) {
                            // With no anchor view, no action mode is started, but the return still
                            // skips the save.
                            if (fragment.anchorView != null) {
                                fragment.positionStickerInView(fragment.stickerView.getHandlingView());
                                fragment.actionMode = fragment.anchorView.startActionMode(new ActionModeCallback3(fragment, 1), ActionMode.TYPE_FLOATING);
                            }
                            return;
                        }
                    } else {
                        fragment.handleEnabled = false;
                    }
                    fragment.stickerView.refreshHandlingView();
                    PW_IconAndBorderView iconBorderView = fragment.iconBorderView;
                    if(iconBorderView != null) {
                        LayerView attachedView = iconBorderView.attachedView;
                        // The border is hidden only when its attached view is not already hidden.
                        if(attachedView != null && !attachedView.isHidden()) {
                            fragment.iconBorderView.hideBorder();
                        }
                    }
                    if (handlingView instanceof FontListCallback) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof CheckStickerView) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof BrushSticker) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof ArrowSticker) {
                        handlingView.saveState();
                        fragment.addStickerToList(1, handlingView);
                    } else if (handlingView instanceof HyperLinkTextView) {
                        handlingView.saveState();
                        fragment.addStickerToList(5, handlingView);
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no adapter or when position is not below the page count. With 3
     * pages, position 3 gives null and position 2 is looked up in the adapter.
     */
    public final Fragment getPageFragment2(int position) {
        if (pagerAdapter != null && pagerAdapter.pageList.size() > position) {
            return pagerAdapter.getItemFragment(position);
        }
        return null;
    }

    /**
     * Routes a page template to the editor fragment registered under this class's name in the host
     * activity's fragment manager, which may be a different instance from this one. needsApplyJson
     * picks applyPageJson, otherwise addPage is called. A null template, a host that is not
     * HostActivity, or no such fragment does nothing, and any throwable is printed and swallowed.
     */
    public final void forwardToEditor(PageTemplate pageTemplate, boolean needsApplyJson) {
        if (pageTemplate != null) {
            try {
                Activity activity = hostActivity;
                if (activity instanceof AppCompatActivity) {
                    Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(PlannerEditorFragment.class.getName());
                    if (fragment instanceof PlannerEditorFragment) {
                        if (needsApplyJson) {
                            ((PlannerEditorFragment) fragment).applyPageJson(pageTemplate);
                        } else {
                            ((PlannerEditorFragment) fragment).addPage(pageTemplate);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
    /**
     * Builds the discard prompt from the phone or tablet layout. It shows the discard text, hides
     * the delete text and sets the discard subtitle, null-checking each view so a layout without
     * one still works. It runs only while scrollContainer is a valid context and the fragment is
     * attached, and any failure is printed rather than thrown.
     */
    public final void showUnsavedChangesDialog() {
        try {
            if (ContextUtils.isContextValid(scrollContainer)) {
                if (isAdded()) {
                    LayoutInflater from = LayoutInflater.from(scrollContainer);
                    View inflate;
                    if (ContextUtils.isTablet(hostActivity)) {
                        inflate = from.inflate(R.layout.dialog_un_saved_changes_tab, null);
                    } else {
                        inflate = from.inflate(R.layout.dialog_un_saved_changes, null);
                    }
                    ElasticCardView elasticCardView = inflate.findViewById(R.id.btnUpgradeNow);
                    TextView textView = inflate.findViewById(R.id.txtDiscard);
                    TextView textView2 = inflate.findViewById(R.id.txtDelete);
                    TextView textView3 = inflate.findViewById(R.id.txtSubTitle);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (textView2 != null) {
                        textView2.setVisibility(View.GONE);
                    }
                    if (textView3 != null) {
                        textView3.setText(getString(R.string.un_saved_dialog_sub_title_for_discard));
                    }
                    // scrollContainer serves as the dialog's Context here as well as for the
                    // inflater.
                    Dialog dialog = new Dialog(scrollContainer, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                    if (dialog.getWindow() != null) {
                        dialog.setContentView(inflate);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Back presses and outside taps do nothing, so the dialog is left through its
                    // buttons.
                    dialog.setCancelable(false);
                    DialogDismissUtils.dismissDialog(dialog, new ActionRunnable(7, this, dialog));
                    if (elasticCardView != null) {
                        // Both buttons share DialogClickListener4, and the last argument selects
                        // the action: 0 for the upgrade card, 1 for discard.
                        elasticCardView.setOnClickListener(new DialogClickListener4(this, dialog, 0));
                    }
                    if (textView != null) {
                        textView.setOnClickListener(new DialogClickListener4(this, dialog, 1));
                    }
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                    }
                    // Guards against calling show on a dialog that is already visible.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * The incoming boolean is not forwarded; the page fragment always receives false.
     */
    @Override
    public final void onColorChanged(int i, boolean z) {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            fragment.onColorChanged(i, false);
        }
    }

    /**
     * Deselects the handled layer and detaches the resize frame only when the page has an icon
     * border view. reset runs on every page fragment regardless, and the tablet refresh runs only
     * when the global tabletRefreshNeeded flag is set.
     */
    public final void clearSelection() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            if (fragment.iconBorderView != null) {
                if (fragment.stickerView.getHandlingView() != null) {
                    fragment.stickerView.getHandlingView().deselect();
                }
                if (fragment.iconBorderView != null) {
                    fragment.iconBorderView.setResizeableView(null);
                }
            }
            fragment.reset();
            if(EdgeToEdgeHelper.tabletRefreshNeeded) {
                fragment.refreshIfTablet();
            }
        }
    }
    /**
     * Resolves and caches the current page fragment. When currentFragment is null and the adapter
     * has at least one page, it asks the adapter for item 1 and stores the result. It returns null
     * when there is no adapter or no pages, and it never refreshes a cached value itself.
     */
    public final Fragment getEditorFragment() {
        if (currentFragment == null) {
            if (pagerAdapter != null && pagerAdapter.pageList.size() > 0) {
                currentFragment = pagerAdapter.getItemFragment(1);
            }
        }
        return currentFragment;
    }

    /**
     * Handles save or back from the editor. A tap within 500 ms of the last accepted one is
     * dropped: if a tap is accepted at 10000 ms, one at 10400 ms is ignored and lastClickTime
     * stays 10000, so one at 10501 passes. If the edited row exists, the method shows a dialog or
     * saves or syncs and finishes, then syncs user properties. Otherwise a running save defers the
     * request, or the template is reported closed and the co-plan dialog or finishWithResult
     * follows.
     */
    public final void onSaveClicked2() {

        // A null pager returns before lastClickTime is updated, so it does not start a debounce
        // window.
        if (pager == null || SystemClock.elapsedRealtime() - this.lastClickTime <= 500) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();

        // -1 means no id is known yet. If the data manager also gives -1, the flow takes the final
        // branch for a missing row.
        if(reEditId == -1) {
            reEditId = PlannerDataManager.getInstance().getReEditId();
        }
        RowExistenceChecker contentProviderHelper = this.contentProviderHelper;
        if (contentProviderHelper == null) {
            return;
        }
        int i = this.reEditId;
        if (i != -1) {
            // The row is looked up by reEditId under BusinessCardContentProvider.CONTENT_URI. Its
            // existence decides between the edit-session branch and the branches below.
            if (contentProviderHelper.exists(BusinessCardContentProvider.CONTENT_URI, i)) {
                // The discard prompt needs all three: the global discardPromptEnabled flag on,
                // billing not supported, and isProFlag exactly "1". A null or empty isProFlag
                // skips it.
                if (EdgeToEdgeHelper.discardPromptEnabled && !AppPreferences.getInstance().isBillingSupported() && isProFlag != null && !isProFlag.isEmpty() && isProFlag.equals("1")) {
                    showUnsavedChangesDialog();
                } else {
                    // coPlanSavePending is cleared before any dialog is shown, so it acts once;
                    // the next tap goes down the isEditing2 or save path.
                    if (EdgeToEdgeHelper.coPlanSavePending) {
                        EdgeToEdgeHelper.coPlanSavePending = false;
                        if (!AppPreferences.getInstance().isBillingSupported()) {
                            String str = isProFlag;
                            if (str != null && !str.isEmpty() && isProFlag.equals("1")) {
                                showUnsavedChangesDialog();
                            } else {
                                showCoPlanDialog(false);
                            }
                        } else {
                            showCoPlanDialog(false);
                        }
                    } else if (isEditing2) {
                        showCoPlanDialog(false);
                    } else {
                        MultiPageJsonList multiPageJsonList;
                        boolean z = this.isCyo2;
                        // Local save for designs flagged by isCyo2, isDialogShowing or
                        // isImportPdf. The design from getCurrentDesign replaces journalData and
                        // gets a random UUID when it has no unique id, so the saved design always
                        // carries one.
                        if (z || this.isDialogShowing || isImportPdf) {
                            MultiPageJsonList currentDesign = getCurrentDesign();
                            journalData = currentDesign;
                            if (currentDesign.getUniqueID() == null || journalData.getUniqueID().isEmpty()) {
                                journalData.setUniqueID(UUID.randomUUID().toString());
                            }
                            journalData.getDesignId();
                            multiPageJsonList = this.journalData;
                            if (multiPageJsonList != null) {
                                CardStorage.saveDesign(this.hostActivity, multiPageJsonList);
                            }
                        } else if (!isCyo && ContextUtils.isActivityRunning(this.hostActivity) && PermissionChecks.isGranted() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                            multiPageJsonList = this.journalData;
                            if (multiPageJsonList != null && multiPageJsonList.getIsOwner() != null && this.journalData.getDesignId() != null && !this.journalData.getDesignId().isEmpty()) {
                                String designId2 = this.journalData.getDesignId();
                                CardStorage.syncDesign(this.hostActivity, designId2, new DismissAction(2));
                            }
                        }
                        finishWithResult();
                    }
                }
                // Reached after every branch where the row exists, including the dialog ones, so
                // user properties are synced with an empty bundle even when the editor stays open.
                Analytics2 eventTracker = Analytics2.getDefaultInstance();
                eventTracker.syncUserProperties(new Bundle());
                return;
            } else if (ContextUtils.isSaving) {
                ContextUtils.saveRequested = true;
                if (ContextUtils.isContextValid(this.hostActivity) && isAdded()) {
                    showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
                    return;
                }
                return;
            } else {
                if (this.journalData != null) {
                    // The template name is reported as closed before the co-plan dialog or the
                    // finish.
                    PlannerLauncher.getInstance().onTemplateClosed(this.journalData.getTemplateName());
                }
                if (isEditing2) {
                    showCoPlanDialog(false);
                    Analytics2 eventTracker2 = Analytics2.getDefaultInstance();
                    Bundle bundle = new Bundle();
                    eventTracker2.syncUserProperties(bundle);
                    return;
                }
                finishWithResult();
                return;
            }
        } else if (ContextUtils.isSaving) {
            ContextUtils.saveRequested = true;
            if (ContextUtils.isContextValid(this.hostActivity) && isAdded()) {
                showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
                return;
            }
            return;
        } else {
            if (this.journalData != null) {
                PlannerLauncher.getInstance().onTemplateClosed(this.journalData.getTemplateName());
            }
            if (isEditing2) {
                showCoPlanDialog(false);
                Analytics2 eventTracker3 = Analytics2.getDefaultInstance();
                Bundle bundle2 = new Bundle();
                eventTracker3.syncUserProperties(bundle2);
                return;
            }
            finishWithResult();
            return;
        }
    }

    /**
     * Tells the viewer that another user is editing. It applies the same conditions as the cloud
     * sync in onSaveClicked2, plus a valid session and loaded session data. The title and body
     * embed the display name from journalLoader's data. The dialog is built through onCreateDialog
     * and shown directly, not added as a fragment.
     */
    public final void showEditingInProgressDialog() {
        if (!isCyo && ContextUtils.isActivityRunning(hostActivity) && PermissionChecks.isGranted() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported() && journalData != null && journalData.getIsOwner() != null && journalData.getDesignId() != null && !journalData.getDesignId().isEmpty()) {
            if (hasValidSession() && journalLoader != null && journalLoader.getData() != null && ContextUtils.isContextValid(hostActivity)) {
                AlertDialogFragment newMessageDialog = AlertDialogFragment.newMessageDialog(journalLoader.getData().getDisplayName() + " is editing the planner", journalLoader.getData().getDisplayName() + " is making changes right now. You can view the planner, but editing will be available when " + journalLoader.getData().getDisplayName() + " is done.", "View Planner");
                newMessageDialog.clickListener = new MultiRoleHandler(10);
                Dialog onCreateDialog = newMessageDialog.onCreateDialog(hostActivity);
                if (onCreateDialog != null) {
                    onCreateDialog.show();
                }
            }
        }
    }

    /**
     * Re-places the layer currently handled on the page. Nothing happens when the page has no
     * sticker view or no layer is handled.
     */
    public final void refreshSelectedView() {
        if (hasPageFragment()) {
            PageFragment fragment = (PageFragment) getEditorFragment();
            PW_StickerView sticker = fragment.stickerView;
            if (sticker != null && sticker.getHandlingView() != null) {
                fragment.placeSticker(fragment.stickerView.getHandlingView());
            }
        }
    }

    /**
     * Returns the cached main-thread handler, creating one bound to the main looper on the first
     * call.
     */
    public final Handler getMainHandler() {
        Handler handler = mainHandler2;
        if (handler != null) {
            return handler;
        }
        Handler handler2 = new Handler(Looper.getMainLooper());
        mainHandler2 = handler2;
        return handler2;
    }

    /**
     * Does nothing while back is pressed. Otherwise LayoutAction is posted to the zoom layout's
     * queue rather than run directly, so it runs after work already pending there. A missing
     * layout or page fragment skips it.
     */
    public final void centerZoomLayout() {
        if (isBackPressed) {
            ContextUtils.isTablet(hostActivity);
            return;
        }
        PW_ZoomLayout layout = getZoomLayout();
        if (layout != null && hasPageFragment()) {
            layout.post(new LayoutAction(this, layout, 1));
        }
    }

    /**
     * onSaveClicked2 compares this with "1" to decide whether the discard prompt replaces the
     * normal save.
     */
    public String isProFlag;
    /**
     * When set, its stored start and end override the word or line widening in showReminderSheet,
     * and its date fields seed calendar in edit mode.
     */
    public Reminder2 currentReminder;
    /**
     * Picks edit mode (update and delete buttons) over create mode (save button) in the reminder
     * sheet.
     */
    public boolean hasReminder;
    /**
     * -1 means no edited row is known; onSaveClicked2 then asks PlannerDataManager.
     */
    public int reEditId = -1;
    public String categoryName;

    /**
     * Opens the reminder bottom sheet for a piece of planner text. The range comes from the edit
     * text in sourceView when there is one; otherwise the passed selection cuts targetView's text.
     * The resolved range and text go to the save and update handlers, while the raw arguments stay
     * in anchorX and anchorY. Empty or blank text, or a lone zero-width space, shows a toast
     * instead of the sheet.
     */
    public final void showReminderSheet(View sourceView, TextSticker2 targetView, View anchorView, int selectionStart, int selectionEnd) {
        if (isEditing) return;
        isEditing = true;
        if (mainHandler != null && brushState != null) {
            mainHandler.postDelayed(brushState, 600);
        }
        dialogAnchorView = sourceView;
        pageModel = targetView;
        this.anchorView = anchorView;
        this.anchorX = selectionStart;
        this.anchorY = selectionEnd;
        // Each branch below overwrites these. The span checks and the save and update handlers
        // receive the final values.
        int selStart = selectionStart, selEnd = selectionEnd;

        // Stays empty when no range passes a bounds check, which leads to the empty-text toast at
        // the end.
        String selectedText = "";
        if (sourceView != null) {
            // Checked before the general EditText branch, so this type takes its own path.
            if (sourceView instanceof PW_PlannerEditText) {
                final PW_PlannerEditText editText = (PW_PlannerEditText) sourceView;
                int selStart2 = editText.getSelectionStart();
                int selEnd2 = editText.getSelectionEnd();

                // Example: in "buy milk now" with the cursor at 6, the backward loop stops at 4
                // because index 3 is a space, and the forward loop stops at 8 at the next space,
                // giving "milk".
                if (selStart2 == selEnd2) {
                    // Handle the case when no text is selected
                    String text = ((android.widget.EditText) editText).getText().toString();
                    int startIndex = selStart2;
                    int endIndex = selEnd2;

                    // If currentReminder is set, use its stored range
                    if (currentReminder != null) {
                        // The stored range is used without checks here. The bounds check below
                        // keeps substring from throwing, and an out-of-range value leaves the text
                        // empty.
                        startIndex = currentReminder.getStartLocation();
                        endIndex = currentReminder.getEndLocation();
                    } else {
                        // Extend back to the start of the word or line
                        while (startIndex > 0) {
                            // '\n' is tested separately because Character.isSpaceChar matches only
                            // Unicode space separators, not control characters such as line feed.
                            if (Character.isSpaceChar(text.charAt(startIndex - 1)) || text.charAt(startIndex - 1) == '\n') {
                                break;
                            }
                            startIndex--;
                        }

                        // Extend forward to the end of the word or line
                        while (endIndex < text.length()) {
                            if (Character.isSpaceChar(text.charAt(endIndex)) || text.charAt(endIndex) == '\n') {
                                break;
                            }
                            endIndex++;
                        }

                        // If no word surrounds the cursor, take the whole line
                        if (startIndex == endIndex) {
                            while (startIndex > 0) {
                                if (text.charAt(startIndex - 1) == '\n') {
                                    break;
                                }
                                startIndex--;
                            }

                            while (endIndex < text.length()) {
                                if (text.charAt(endIndex) == '\n') {
                                    break;
                                }
                                endIndex++;
                            }
                        }
                    }

                    // Ensure we don't exceed bounds and validate before using substring()
                    if (startIndex >= 0 && endIndex <= text.length() && startIndex <= endIndex) {
                        selectedText = text.substring(startIndex, endIndex);
                    }

                    // Assigned even when the bounds check failed, so checkReminderSpanText and
                    // checkReminderSpan below then receive that unchecked range.
                    selStart = startIndex;  // Updated selection start
                    selEnd = endIndex;      // Updated selection end
                } else {
                    // A real selection is used as given, and its text is taken only when the range
                    // lies within the text.
                    selStart = selStart2;
                    selEnd = selEnd2;
                    // Handle the case when some text is selected
                    String selectedSubstring = editText.getText().toString();
                    if (selStart >= 0 && selEnd <= selectedSubstring.length() && selStart <= selEnd) {
                        selectedText = selectedSubstring.substring(selStart, selEnd);
                    }
                }

            } else if (sourceView instanceof EditText) {
                final EditText editText = (EditText) sourceView;
                int selStart2 = editText.getSelectionStart();
                int selEnd2 = editText.getSelectionEnd();

                if (selStart2 == selEnd2) {
                    // Handle the case when no text is selected
                    String text = editText.getText().toString();
                    int startIndex = selStart2;
                    int endIndex = selEnd2;

                    // If currentReminder is set, use its stored range
                    if (currentReminder != null) {
                        startIndex = currentReminder.getStartLocation();
                        endIndex = currentReminder.getEndLocation();
                    } else {
                        // Extend back to the start of the word or line
                        while (startIndex > 0) {
                            if (Character.isSpaceChar(text.charAt(startIndex - 1)) || text.charAt(startIndex - 1) == '\n') {
                                break;
                            }
                            startIndex--;
                        }

                        // Extend forward to the end of the word or line
                        while (endIndex < text.length()) {
                            if (Character.isSpaceChar(text.charAt(endIndex)) || text.charAt(endIndex) == '\n') {
                                break;
                            }
                            endIndex++;
                        }

                        // If no word surrounds the cursor, take the whole line
                        if (startIndex == endIndex) {
                            while (startIndex > 0) {
                                if (text.charAt(startIndex - 1) == '\n') {
                                    break;
                                }
                                startIndex--;
                            }

                            while (endIndex < text.length()) {
                                if (text.charAt(endIndex) == '\n') {
                                    break;
                                }
                                endIndex++;
                            }
                        }
                    }

                    // Ensure we don't exceed bounds and validate before using substring()
                    if (startIndex >= 0 && endIndex <= text.length() && startIndex <= endIndex) {
                        selectedText = text.substring(startIndex, endIndex);
                    }

                    selStart = startIndex;  // Updated selection start
                    selEnd = endIndex;      // Updated selection end
                } else {
                    selStart = selStart2;
                    selEnd = selEnd2;
                    // Handle the case when some text is selected
                    String selectedSubstring = editText.getText().toString();
                    if (selStart >= 0 && selEnd <= selectedSubstring.length() && selStart <= selEnd) {
                        selectedText = selectedSubstring.substring(selStart, selEnd);
                    }
                }
            } else {
                selStart = 0;
                selEnd = 0;
            }
        } else if (targetView  != null) {
            selectedText = targetView.getText().toString();
            int startSel = selStart, endSel = selEnd;
            if (startSel >= 0 && endSel <= selectedText.length() && startSel <= endSel) {
                selectedText = selectedText.substring(startSel, endSel);
            }
        } else {
            selStart = 0;
            selEnd = 0;
        }


        // The span checks run before the empty-text test, so they see the resolved range even when
        // the sheet is not shown.
        checkReminderSpanText(targetView,selStart,selEnd);
        if(sourceView != null) {
            if(sourceView instanceof PW_PlannerEditText) {
                checkReminderSpan(((PW_PlannerEditText) sourceView), selStart,selEnd);
            }
        }
        if(selectedText != null) {
            // Text such as "   ", or a lone zero-width space, is rejected like empty text.
            if (!selectedText.isEmpty() && !selectedText.trim().isEmpty() &&
                    !selectedText.equals("\u200B")) {

                // Returns silently when the host activity is not running.
                if (!ContextUtils.isActivityRunning(hostActivity)) {
                    return;
                }

                String text = selectedText;
                // The anchor view is held in a one-element array so the delayed runnable and the
                // close, save and delete listeners share one slot they can all read or replace.
                View[] deactivationView = {anchorView};
                // Only when there is no anchor view, the S Pen feature flag is set and the device
                // is a tablet, the keyboard is hidden before the current page is notified.
                if (deactivationView[0] == null && PlanWizApplication.hasSpenFeature && ContextUtils.isTablet(hostActivity)) {
                    AppInfoUtils.hideKeyboard(hostActivity);
                    notifyCurrentPage();
                }

                View dialogView = getLayoutInflater().inflate(R.layout.pw_bottom_sheet_text_schedule_reminder, null);
                pageTransition = new BottomSheetDialog(hostActivity, R.style.AppBottomSheetDialogTheme);
                dialog = pageTransition;
                dialog.setContentView(dialogView);
                // 3: expanded sheet state
                dialog.getSheetBehavior().setSheetState(3);
                dialog.setCanceledOnTouchOutside(false);

                dialog.show();

                // The dismiss listener is attached after show. DialogDismissUtils also receives a
                // DelayedSelectionRunnable for this sheet.
                pageTransition.setOnDismissListener(new DismissListener3(this, 2));
                DecelerateInterpolator interpolator = DialogDismissUtils.decelerateInterpolator;
                DialogDismissUtils.dismissDialog(pageTransition, new DelayedSelectionRunnable(this, 1));

                // The status bar is made transparent on every version. Above Android 11 the
                // navigation bar is transparent too; below, it is white and the layout flags let
                // content draw behind both bars. From Android 10, navigation bar contrast is
                // turned off.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.disableNavigationBarContrast(window);
                    }

                    window.clearFlags(1024);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insetsHelper = new InsetsControllerHelper(decorView);
                        // Picks the insets controller wrapper by API level (35 and up, 30 and up,
                        // or older). The status bars are set non-light and the navigation bars
                        // light.
                        EdgeToEdgeHelper insetsController = Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerApi35(window, insetsHelper) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerApi30(window, insetsHelper) : new WindowInsetsControllerLegacy(window, insetsHelper);
                        insetsController.setLightStatusBars(false);
                        insetsController.setLightNavigationBars(true);
                    }
                }

                // With no anchor view, DelayedRunnable3 runs 1000 ms later with the shared array.
                if (deactivationView[0] == null) {
                    ContextUtils.runDelayed(1000L, new DelayedRunnable3(this, deactivationView, 0));
                }

                ContinuationUtils.applyInsets(dialogView.findViewById(R.id.rootView));
                TextView txtReminderTitle = dialogView.findViewById(R.id.txtReminderTitle);
                ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                CalendarView datePicker = dialogView.findViewById(R.id.datePicker);
                TextView tvStartTime = dialogView.findViewById(R.id.tvStartTime);
                ElasticCardView btnReminderSave = dialogView.findViewById(R.id.btnReminderSave);
                LinearLayout btnReminderDelete = dialogView.findViewById(R.id.btnReminderDelete);
                ElasticCardView btnReminderUpdate = dialogView.findViewById(R.id.btnReminderUpdate);

                // CalendarView starts at the current date, so using its own date as the minimum
                // keeps past days from being picked.
                datePicker.setMinDate(datePicker.getDate());

                // In edit mode the update button starts disabled and grey. The time and date
                // listeners below are handed that button, and calendar is loaded from the stored
                // reminder's year, month, day, hour and minute.
                if (hasReminder) {
                    txtReminderTitle.setText(R.string.edit_reminder);
                    btnReminderSave.setVisibility(View.GONE);
                    btnReminderDelete.setVisibility(View.VISIBLE);
                    btnReminderUpdate.setVisibility(View.VISIBLE);
                    btnReminderUpdate.setBackgroundTintList(ColorCompat.getColorStateList(hostActivity, R.color.btn_unselected_save));
                    btnReminderUpdate.setClickable(false);
                    btnReminderUpdate.setEnabled(false);
                    btnReminderUpdate.setCardBackgroundColor(getResources().getColor(R.color.gray));
                    if (currentReminder != null) {
                        calendar = Calendar.getInstance();
                        calendar.set(currentReminder.getReminderYear(), currentReminder.getReminderMonth(), currentReminder.getReminderDay(), currentReminder.getReminderHour(), currentReminder.getReminderMinute());
                    }
                } else {
                    txtReminderTitle.setText(R.string.create_reminder);
                    btnReminderSave.setVisibility(View.VISIBLE);
                    btnReminderDelete.setVisibility(View.GONE);
                    btnReminderUpdate.setVisibility(View.GONE);

                    // Create mode rounds the current time up to the next half hour: 10:12 becomes
                    // 10:30 and 10:45 becomes 11:00. 23:50 becomes 00:00 the next day, because
                    // Calendar.add carries the hour into the date. Seconds and milliseconds are
                    // zeroed.
                    Calendar tempCalendar = Calendar.getInstance();
                    if (tempCalendar.get(Calendar.MINUTE) < 30) {
                        tempCalendar.set(Calendar.MINUTE, 30);
                    } else {
                        tempCalendar.add(Calendar.HOUR_OF_DAY, 1);
                        tempCalendar.set(Calendar.MINUTE, 0);
                    }
                    tempCalendar.set(Calendar.SECOND, 0);
                    tempCalendar.set(Calendar.MILLISECOND, 0);

                    calendar = tempCalendar;
                }

                Calendar currentCalendar = Calendar.getInstance();
                // A time already past, such as a stored reminder from yesterday, is moved to the
                // current instant, seconds included.
                if (calendar.before(currentCalendar)) {
                    calendar.setTimeInMillis(currentCalendar.getTimeInMillis());
                }

                Calendar selectedDate = calendar;

                if (selectedDate != null) {
                    long selectedDateInMillis = selectedDate.getTimeInMillis();
                    datePicker.setDate(selectedDateInMillis);
                }

                if (tvStartTime != null) {
                    Date date = (calendar != null) ? new Date(calendar.getTimeInMillis()) : null;
                    // Formats in 12-hour form with an AM/PM marker in the default locale, for
                    // example 9:05 PM.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                    tvStartTime.setText(simpleDateFormat.format(date));

                    tvStartTime.setOnClickListener(new MultiActionClickListener2(this, 6, tvStartTime, btnReminderUpdate));
                }

                datePicker.setOnDateChangeListener(new DateChangeListener(this, btnReminderUpdate, 0));

                BottomSheetDialog finalBottomSheetDialog = pageTransition;

                // Close and delete share ReminderButtonListener with modes 0 and 1. Save and
                // update share ClickHandler4 with modes 0 and 1, and receive the resolved
                // selStart, selEnd and text plus the sheet and targetView.
                btnClose.setOnClickListener(new ReminderButtonListener(this, sourceView, deactivationView, 0));
                btnReminderSave.setOnClickListener(new ClickHandler4(this, sourceView, deactivationView, selStart, selEnd, text, finalBottomSheetDialog, targetView, 0));
                btnReminderDelete.setOnClickListener(new ReminderButtonListener(this, sourceView, deactivationView, 1));
                btnReminderUpdate.setOnClickListener(new ClickHandler4(this, sourceView, deactivationView, selStart, selEnd, text, finalBottomSheetDialog, targetView, 1));
            } else {
                // Shown when the resolved text is empty or blank. The sheet does not open, but
                // isEditing was already set true at the start.
                Toast.makeText(hostActivity, "Text must not be empty", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
