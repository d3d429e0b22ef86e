/*
 * Hosts the planner page editor: a ViewPager2 of page fragments surrounded by toolbars, drawing
 * controls and page navigation layouts. onViewCreated attaches this fragment as click listener to
 * every bound control, sets up the pager, adapts margins and toolbar rules to tablet and
 * orientation, and, when collaboration conditions hold, registers three broadcast receivers.
 * onDestroyView undoes that work in reverse: it unregisters the receivers only if isInitialized
 * says they were registered, detaches listeners and drops view references. Formatting calls are
 * forwarded to the current PageFragment only when one exists. Zoom changes are clamped and then
 * mirrored onto the neighbouring pages' zoom layouts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.ui.view.PW_LineView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements several editor listener interfaces, so one instance receives clicks, touches, page
 * changes, font selection and export callbacks; onTouch always returns true and so consumes every
 * touch on views it is attached to.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {
    /**
     * Static, so it is shared by every instance and outlives any single view; onViewCreated
     * attaches a click listener to it when it is non-null.
     */
    public static ImageView tipOverlay;
    /**
     * Static flag that hideFontSizeBar resets to false whenever it hides a visible font size bar.
     */
    public static boolean editorStarted;
    /**
     * Static and -1 until first computed; onViewCreated fills it once with 45dp in pixels, and
     * later views reuse that value instead of recomputing it.
     */
    public static float scaleFactor = -1.0F;
    public final Handler uiHandler;
    /**
     * Raw ArrayList declared final, so the list reference cannot change, though its contents can.
     */
    public final ArrayList pendingLinks;
    public float touchStartX = 0.0f;
    public float touchStartY = 0.0f;
    public float lastTouchX = 0.0f;
    /**
     * Serves as the lower bound for the first zoom value in onZoomChanged; a NaN zoomX is replaced
     * by it before clamping.
     */
    public float touchStartY2 = 0.0f;
    /**
     * Serves as the lower bound for the second zoom value in onZoomChanged, and also replaces a
     * NaN zoomY.
     */
    public float lastTouchY = 0.0f;
    /**
     * When false, onZoomChanged hides layoutContainer once the zoom has come back to its resting
     * values and is not below the minimum.
     */
    public boolean canEdit = true;
    public ImageView addAutoDateButton;
    public RelativeLayout pageContainer;
    public ImageView addAutoDateTabButton;
    /**
     * True only while the three receivers are registered; set at the end of successful
     * registration in onViewCreated and cleared in onDestroyView, so they are never unregistered
     * without having been registered.
     */
    public boolean isInitialized;
    public RelativeLayout drawingToolbarLayout;
    public ImageView closeDrawingButton2;
    public ImageView doneDrawingButton;
    public CardView cardContainer2;
    public RelativeLayout layoutContainer;
    public FrameLayout frameContainer;
    public TextView fontSizeText;
    public LinearLayout addMenuLayout;
    public ImageView alignLeftButton;
    public boolean isEditMode;
    public int currentMode;
    public HorizontalScrollView bulletScrollView;
    /**
     * Posted to delayHandler on each ACTION_DOWN in onTouch; it is created in onViewCreated before
     * any touch listener can fire.
     */
    public EditorCallback styleHelper;
    public final EditorCallback editorCallback;
    /**
     * -1 means no id has been assigned here; onSaveInstanceState then saves the id held by
     * PlannerDataManager instead.
     */
    public int reEditId = -1;
    public int customDesignFlag = -1;
    public boolean isBackPressed;
    /**
     * -1 until assigned; onViewCreated enables swiping in the pager only when this is not 15.
     */
    public int currentPage = -1;
    public boolean isEditing2;
    public int journalType;
    public int exportType;
    /**
     * Registered as a receiver for "action_collaborator_joined" and unregistered in onDestroyView.
     */
    public final EditorState pageSelectionListener;
    public String sourceFrom;
    /**
     * Registered as a receiver for "action_viewer_left" and unregistered in onDestroyView.
     */
    public final EditorState presenter;
    /**
     * Registered as a receiver for "action_design_unlocked" and unregistered in onDestroyView.
     */
    public final EditorState toolbarPresenter;
    public ImageView feedbackButton;
    public ImageView btnAddReminder;
    public RelativeLayout firstPageLayout;
    public ImageView undoButton;
    public ImageView bulletButton5;
    public ImageView redoButton;
    public ImageView maskUndoButton;
    public ImageView maskRedoButton;
    public ImageView addElementButton;
    public ViewPager2 pager;
    public FrameLayout gifContainer;
    public EditorPagerAdapter pagerAdapter;
    public RelativeLayout clickLayout;
    public LinearLayout fontSizeBar;
    public RelativeLayout bottomLayout;
    public GifImageView loadingGif;
    public ImageView addTextButton;
    public CardView cardContainer;
    public ImageView addDrawingButton;
    public ImageView addImageAnchor;
    public ImageView addTextTabButton;
    public ImageView addElementTabButton;
    public ImageView addDrawingButton2;
    public ImageView addImageTab;
    public LinearLayout toolbarRow;
    public boolean hideExtraActions;
    public RelativeLayout container;
    public ImageView closeTapAnywhereButton;
    public RelativeLayout bottomSpaceLayout;
    public View widthSpaceView;
    public ImageView closeDrawingButton;
    public Activity hostActivity;
    public View currentEditorView;
    public View overlayView;
    public PopupWindow popupWindow;
    public RelativeLayout lastPageLayout;
    public boolean hasPreviousPage;
    /**
     * Carries the posts that onTouch schedules; each new press cancels everything pending on it,
     * so at most one run of styleHelper is queued at a time.
     */
    public Handler delayHandler;
    /**
     * Position in pagerAdapter.pages; onZoomChanged uses it to decide which neighbours get their
     * zoom synced.
     */
    public int currentPageIndex;
    public MultiPageJsonList journalData;
    public ArrayList pageItems = new ArrayList<>();
    /**
     * Inclusive time bounds in milliseconds that openWeeklyPage checks a computed week against
     * before it loads the page.
     */
    public long yearStartMillis, yearEndMillis;
    public Integer activeTemplateName;
    public String categoryName;
    public boolean isImportPdf;
    public int pageIndex;
    public View floatingView;
    public ImageView backToPageButton;
    public boolean isCyo;
    public ImageView backIcon;

    /**
     * Forwards to the current PageFragment; when there is none, the call does nothing.
     */
    @Override
    public final void clearActionMode() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).clearActionMode();
        }
    }

    /**
     * Runs on every view teardown, so each reference it nulls must be bound again by the next view
     * creation before use.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws if the receiver is not registered, so this is guarded by the
        // flag set during registration, and the flag is cleared so a later destroy skips it.
        if (isInitialized) {
            hostActivity.unregisterReceiver(pageSelectionListener);
            hostActivity.unregisterReceiver(toolbarPresenter);
            hostActivity.unregisterReceiver(presenter);
            isInitialized = false;
        }

        // Resets a static flag shared with other screens, so the next editor session does not
        // start in the from-PDF state.
        EdgeToEdgeHelper.isComingFromPdf = false;

        // Each block below follows one pattern: copy the field to a local, clear its listener or
        // children, then null the field so the destroyed view tree is no longer referenced from
        // this fragment.
        View backView = backIcon;
        if (backView != null) {
            backView.setOnClickListener(null);
            backIcon = null;
        }


        if (cardContainer != null) {
            cardContainer = null;
        }

        View feedbackView = feedbackButton;
        if (feedbackView != null) {
            feedbackView.setOnClickListener(null);
            feedbackButton = null;
        }

        View btnReminderView = btnAddReminder;
        if (btnReminderView != null) {
            btnReminderView.setOnClickListener(null);
            btnAddReminder = null;
        }

        View imgView = undoButton;
        if (imgView != null) {
            imgView.setOnClickListener(null);
            undoButton = null;
        }


        View imgRedo = redoButton;
        if (imgRedo != null) {
            imgRedo.setOnClickListener(null);
            redoButton = null;
        }


        View maskUndoView = maskUndoButton;
        if (maskUndoView != null) {
            maskUndoView.setOnClickListener(null);
            maskUndoButton = null;
        }


        View rlRedoBg = maskRedoButton;
        if (rlRedoBg != null) {
            rlRedoBg.setOnClickListener(null);
            maskRedoButton = null;
        }


        View tvUndo = addElementButton;
        if (tvUndo != null) {
            tvUndo.setOnClickListener(null);
            addElementButton = null;
        }


        // removeAllViews empties the container before its reference is dropped.
        ViewGroup containerGroup = gifContainer;
        if (containerGroup != null) {
            containerGroup.removeAllViews();
            gifContainer = null;
        }


        View ivToolbarToggle = addTextButton;
        if (ivToolbarToggle != null) {
            ivToolbarToggle.setOnClickListener(null);
            addTextButton = null;
        }


        View ivToolbarProUpgrade = addTextTabButton;
        if (ivToolbarProUpgrade != null) {
            ivToolbarProUpgrade.setOnClickListener(null);
            addTextTabButton = null;
        }


        View proContainer = pageContainer;
        if (proContainer != null) {
            proContainer.setOnClickListener(null);
            pageContainer = null;
        }

        if (addDrawingButton != null) {
            addDrawingButton = null;
        }

        if (addDrawingButton2 != null) {
            addDrawingButton2 = null;
        }

        if (addElementTabButton != null) {
            addElementTabButton = null;
        }

        if (addImageAnchor != null) {
            addImageAnchor = null;
        }

        if (addImageTab != null) {
            addImageTab = null;
        }

        View ivToolbarAutoDate = addAutoDateTabButton;
        if (ivToolbarAutoDate != null) {
            ivToolbarAutoDate.setOnClickListener(null);
            addAutoDateTabButton = null;
        }
        if (floatingView != null) {
            floatingView = null;
        }

        if (overlayView != null) {
            overlayView = null;
        }


        ViewGroup layoutContainerGroup = layoutContainer;
        if (layoutContainerGroup != null) {
            layoutContainerGroup.removeAllViews();
            layoutContainer = null;
        }


        // The local names in these blocks do not match the fields they alias; the field on the
        // right side is the one being cleared.
        ViewGroup viewPager2 = container;
        if (viewPager2 != null) {
            viewPager2.removeAllViews();
            container = null;
        }


        View closeTapAnywhere = closeTapAnywhereButton;
        if (closeTapAnywhere != null) {
            closeTapAnywhere.setOnClickListener(null);
            closeTapAnywhereButton = null;
        }


        ViewGroup gifContainer = bottomSpaceLayout;
        if (gifContainer != null) {
            gifContainer.removeAllViews();
            bottomSpaceLayout = null;
        }


        if (widthSpaceView != null) {
            widthSpaceView = null;
        }


        ViewGroup containerLayout = drawingToolbarLayout;
        if (containerLayout != null) {
            containerLayout.removeAllViews();
            drawingToolbarLayout = null;
        }


        View closeDrawView = closeDrawingButton;
        if (closeDrawView != null) {
            closeDrawView.setOnClickListener(null);
            closeDrawingButton = null;
        }


        View drawView = closeDrawingButton2;
        if (drawView != null) {
            drawView.setOnClickListener(null);
            closeDrawingButton2 = null;
        }


        View doneView = doneDrawingButton;
        if (doneView != null) {
            doneView.setOnClickListener(null);
            doneDrawingButton = null;
        }


        View doneContainer = cardContainer2;
        if (doneContainer != null) {
            doneContainer.setOnClickListener(null);
            cardContainer2 = null;
        }


        // The pager's child views are removed before the pager reference itself is nulled.
        ViewGroup viewGroup = pager;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            pager = null;
        }


        ViewGroup viewGroup1 = clickLayout;
        if (viewGroup1 != null) {
            viewGroup1.removeAllViews();
            clickLayout = null;
        }

        if (popupWindow != null) {
            popupWindow = null;
        }


        ViewGroup scrollContainer = firstPageLayout;
        if (scrollContainer != null) {
            scrollContainer.removeAllViews();
            firstPageLayout = null;
        }


        ViewGroup pageSwitcher = lastPageLayout;
        if (pageSwitcher != null) {
            pageSwitcher.removeAllViews();
            lastPageLayout = null;
        }
    }

    /**
     * releaseViews runs after the base class has detached, so at that point the fragment no longer
     * has a host.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseViews();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The rating flag is consumed here: it is reset before the dialog is shown, so the dialog
        // appears at most once per time the flag is set.
        if (EdgeToEdgeHelper.shouldShowRatingOnResume) {
            EdgeToEdgeHelper.shouldShowRatingOnResume = false;
            AppUtils2.showRatingDialog(getActivity());
        }

        // Records the system's current notification permission state on every resume, so a change
        // made in system settings while the app was paused is picked up.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            new NotificationHelper2(activity);
            NotificationHelper2 notificationHelper1 = new NotificationHelper2(activity);
            boolean areNotificationEnabled = notificationHelper1.notificationManager.areNotificationsEnabled();

            AppPreferences.getInstance().setOpenNotification(areNotificationEnabled);
        }

        // The container is hidden when billing is supported and shown otherwise, re-evaluated on
        // every resume.
        if (pageContainer != null) {
            pageContainer.setVisibility(AppPreferences.getInstance().isBillingSupported() ? View.GONE : View.VISIBLE);
        }

        // FLAG_SECURE, which blocks screenshots and non-secure displays of the window, is set when
        // billing is not supported and cleared when it is; setting it on each resume keeps the
        // window flag in step with the current preference.
        if (AppUtils2.isActivityAlive(getActivity())) {
            if (!AppPreferences.getInstance().isBillingSupported()) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * Saves the re-edit id together with the two static change flags, so a recreated editor can
     * tell whether unsaved template or editor changes existed.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With reEditId still at its -1 default, the id is taken from PlannerDataManager instead.
        if (reEditId == -1) {
            outState.putInt("re_edit_id", PlannerDataManager.getInstance().getReEditId());
        } else {
            outState.putInt("re_edit_id", reEditId);
        }
        outState.putBoolean("is_any_changes_in_template", EdgeToEdgeHelper.hasTemplateChanges);
        outState.putBoolean("is_any_changes_in_editor", EdgeToEdgeHelper.hasEditorChanges);
    }

    /**
     * Implements press-and-hold: ACTION_DOWN cancels any pending post and queues styleHelper at
     * once, and ACTION_UP cancels whatever is still pending; any other action changes nothing but
     * is still consumed.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getId();
                if (delayHandler != null && styleHelper != null) {
                    // Clearing first ensures repeated presses never stack more than one queued
                    // styleHelper.
                    delayHandler.removeCallbacksAndMessages(null);
                    delayHandler.postDelayed(styleHelper, 0L);
                }
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                if (delayHandler != null) {
                    delayHandler.removeCallbacksAndMessages(null);
                }
                v.setPressed(false);
                break;
        }
        return true;
    }

    /**
     * Order matters here: listeners are bound first, styleHelper is created before setupViewPager,
     * layout tweaks follow, and receiver registration plus the collaborator call come last.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so other methods can reach the root view after creation.
        currentEditorView = view;

        if (AppUtils2.isContextAlive(hostActivity)) {
            DisplayMetrics metrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        if (backToPageButton != null) {
            backToPageButton.setOnClickListener(this);
        }

        if (backIcon != null) {
            backIcon.setOnClickListener(this);
        }

        if (cardContainer != null) {
            cardContainer.setOnClickListener(this);
        }

        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }


        if (btnAddReminder != null) {
            btnAddReminder.setOnClickListener(this);
        }
        if (addElementButton != null) {
            addElementButton.setOnClickListener(this);
        }
        if (tipOverlay != null) {
            tipOverlay.setOnClickListener(this);
        }
        if (undoButton != null) {
            undoButton.setOnClickListener(this);
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(this);
        }
        if (frameContainer != null) {
            frameContainer.setOnClickListener(this);
        }
        if (addTextButton != null) {
            addTextButton.setOnClickListener(this);
        }
        if (addDrawingButton != null) {
            addDrawingButton.setOnClickListener(this);
        }
        if (addImageAnchor != null) {
            addImageAnchor.setOnClickListener(this);
        }
        if (addAutoDateButton != null) {
            addAutoDateButton.setOnClickListener(this);
        }
        if (addTextTabButton != null) {
            addTextTabButton.setOnClickListener(this);
        }
        if (addDrawingButton2 != null) {
            addDrawingButton2.setOnClickListener(this);
        }
        if (addElementTabButton != null) {
            addElementTabButton.setOnClickListener(this);
        }
        if (addImageTab != null) {
            addImageTab.setOnClickListener(this);
        }
        if (addAutoDateTabButton != null) {
            addAutoDateTabButton.setOnClickListener(this);
        }
        if (pageContainer != null) {
            pageContainer.setOnClickListener(this);
        }

        if (closeDrawingButton != null) {
            closeDrawingButton.setOnClickListener(this);
        }

        if (closeDrawingButton2 != null) {
            closeDrawingButton2.setOnClickListener(this);
        }

        if (doneDrawingButton != null) {
            doneDrawingButton.setOnClickListener(this);
        }

        if (cardContainer2 != null) {
            cardContainer2.setOnClickListener(this);
        }

        if (pageContainer != null) {
            pageContainer.setOnClickListener(this);
        }
        if (getView() != null) {
            if (loadingGif != null) {
                // The loading GIF shows only for journalType 1 or when extra actions are hidden;
                // the click listener is attached in either case.
                if (journalType == 1 || hideExtraActions) {
                    loadingGif.setVisibility(View.VISIBLE);
                } else {
                    loadingGif.setVisibility(View.GONE);
                }
                View gifView = loadingGif;

                if (gifView != null) {
                    PageClickListener listener4 = new PageClickListener(this, 2);
                    gifView.setOnClickListener(listener4);
                }
            }
        }

        // Created before the pager and touch listeners are set up, because onTouch posts this
        // object on the first press.
        styleHelper = new EditorCallback(this, 15);
        setupViewPager();

        // Tablets hide the bottom layout entirely; phones keep it and call hideFormatIcons
        // instead.
        if (AppUtils2.isTablet(hostActivity)) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            hideFormatIcons();
        }

        // Pager swiping is turned on only when the current page sits exactly at its minimum zoom
        // and currentPage is not 15, so a zoomed-in page can pan without flipping pages.
        if (hasPageFragment()
                && ((PageFragment) getEditorFragment()).getCurrentZoom() == ((PageFragment) getEditorFragment()).getMinZoom()
                && currentPage != 15) {
            if (pager != null) {
                pager.setUserInputEnabled(true);
            }
        }

        // Both layouts share one touch listener instance, so touches on either go to the same
        // handler.
        if (clickLayout != null && bottomSpaceLayout != null) {
            ViewTouchListener touchListener = new ViewTouchListener(this, 3);
            clickLayout.setOnTouchListener(touchListener);
            bottomSpaceLayout.setOnTouchListener(touchListener);
        }

        if (layoutContainer != null) {
            layoutContainer.setOnClickListener(this);
        }

        if (bottomSpaceLayout != null) {
            // Posting the callbacks defers them until after the view has been laid out, when these
            // views have real sizes.
            EditorCallback runnable2 = new EditorCallback(this, 23);
            bottomSpaceLayout.post(runnable2);
        }

        if (widthSpaceView != null) {
            EditorCallback runnable2 = new EditorCallback(this, 25);
            widthSpaceView.post(runnable2);
        }

        // Tablets lift the first and last page layouts by dim_50 from the bottom; phones reset the
        // margin to 0, so a layout reused across configurations never keeps a stale margin.
        if (AppUtils2.isActivityAlive(hostActivity)) {
            if (AppUtils2.isTablet(hostActivity)) {
                if (firstPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) firstPageLayout.getLayoutParams();
                    savedState.bottomMargin = Math.round(getResources().getDimension(R.dimen.dim_50));
                    firstPageLayout.requestLayout();
                }

                if (lastPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) lastPageLayout.getLayoutParams();
                    savedState.bottomMargin = Math.round(getResources().getDimension(R.dimen.dim_50));
                    lastPageLayout.requestLayout();
                }
            } else {
                if (firstPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) firstPageLayout.getLayoutParams();
                    savedState.bottomMargin = 0;
                    firstPageLayout.requestLayout();
                }

                if (lastPageLayout != null) {
                    ViewGroup.MarginLayoutParams savedState = (ViewGroup.MarginLayoutParams) lastPageLayout.getLayoutParams();
                    savedState.bottomMargin = 0;
                    lastPageLayout.requestLayout();
                }
            }
        }

        if (firstPageLayout != null) {
            firstPageLayout.setOnClickListener(this);
        }

        if (lastPageLayout != null) {
            lastPageLayout.setOnClickListener(this);
        }

        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            Resources resources = getResources();
            // Computed only while the sentinel -1 is still present; applyDimension converts 45dp
            // to pixels, e.g. 90px on a display with density 2.0.
            if (scaleFactor == -1.0F) {
                scaleFactor = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0f, resources.getDisplayMetrics());
            }

            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId);
            }
        }

        PW_LineView lineView = (PW_LineView) view.findViewById(R.id.line);
        // The global layout listener gets the root view and the line view, so it runs after every
        // layout pass of this tree.
        if (view.getViewTreeObserver() != null) {
            KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityListener(this, view, lineView);
            view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }

        // When a PDF is being imported, the card is enabled and given the splash background color.
        if (cardContainer != null && isImportPdf) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }

        String baseUrl = ApiConstants.BASE_URL;

        // On tablets in landscape the toolbar row is centred horizontally; in portrait the
        // centring is removed and the row is placed between rlUndoRedo and btnPro. Removing the
        // opposite rules first stops both layouts from applying at once.
        if (AppUtils2.isActivityAlive(hostActivity) && AppUtils2.isTablet(hostActivity) && toolbarRow != null) {
            if (AppUtils2.isLandscape(hostActivity)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarRow.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.START_OF);
                layoutParams.removeRule(RelativeLayout.END_OF);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarRow.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.rlUndoRedo);
                layoutParams.addRule(RelativeLayout.END_OF, R.id.btnPro);
            }
        }
        // Receivers are registered only once per view (isInitialized), never for isCyo, and only
        // when the feature flag, sign-in and billing checks all pass and the journal has an owner
        // and a non-empty design id.
        if (!isInitialized && !isCyo && AppUtils2.isActivityAlive(hostActivity)) {
            if (FeatureFlags.isEnabled() && AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {

                if (journalData != null && journalData.getIsOwner() != null && journalData.getDesignId() != null && !journalData.getDesignId().isEmpty()) {
                    IntentFilter filter1 = new IntentFilter("action_collaborator_joined");
                    ColorCompat.registerReceiver(hostActivity, pageSelectionListener, filter1, 4);
                    IntentFilter filter2 = new IntentFilter("action_design_unlocked");
                    ColorCompat.registerReceiver(hostActivity, toolbarPresenter, filter2, 4);
                    IntentFilter filter3 = new IntentFilter("action_viewer_left");
                    ColorCompat.registerReceiver(hostActivity, presenter, filter3, 4);
                    // Set only after all three registrations, matching the three unregister calls
                    // in onDestroyView.
                    isInitialized = true;
                }

            }
        }
        // Called on every view creation, whether or not the receivers were registered.
        handleCollaboratorEvent(null, null, null, null);
    }

    /**
     * Builds the start time of a week inside the given time's month and opens that page only when
     * it falls within yearStartMillis to yearEndMillis; otherwise it logs the bounds and shows an
     * error toast.
     */
    public final void openWeeklyPage(String resourcesFormatId, long time, int hourOfDay, PageInfo pageInfo, String timeStamp) {
        // The PageInfo fields are read as week number, year and the list of page numbers passed on
        // to the load.
        int weekNumber = pageInfo.index;
        int year = pageInfo.pageIndex;
        ArrayList<Integer> pageNumber = pageInfo.pageList;

        Calendar weekCal = Calendar.getInstance();
        weekCal.setTimeInMillis(time);
        // The hourOfDay argument is used both as the first day of the week and as the day-of-week
        // that is set below, so the calendar lands on the first day of the chosen week.
        weekCal.setFirstDayOfWeek(hourOfDay);
        weekCal.setMinimalDaysInFirstWeek(1);

        // With minimal days 1, week 1 is the week containing the 1st of the month, so weekNumber
        // counts from the month's first partial week.
        weekCal.set(Calendar.WEEK_OF_MONTH, weekNumber);
        weekCal.set(Calendar.DAY_OF_WEEK, hourOfDay);
        weekCal.set(Calendar.HOUR, 9);
        weekCal.set(Calendar.MINUTE, 0);

        // Seconds and milliseconds are zeroed through the helper, which returns the resulting time
        // in milliseconds.
        long weekStartMillis = CalendarUtils.setAndGetTimeInMillis(weekCal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
        long timeWeekStartMillis = AppInfoUtils.getWeekStartMillis(hourOfDay, weekStartMillis);

        ActivityStateSaver.logMillis(weekStartMillis);
        ActivityStateSaver.logMillis(timeWeekStartMillis);

        // The range test checks the adjusted start against the lower bound and the unadjusted
        // start against the upper bound; only a week passing both is loaded.
        if (timeWeekStartMillis >= yearStartMillis && weekStartMillis <= yearEndMillis) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(weekStartMillis);
            // The page loads through startDelayedLoad with -1 as its second argument and the week
            // start as the time.
            startDelayedLoad(year, -1, weekStartMillis, timeStamp, resourcesFormatId, pageNumber);

        } else {
            ActivityStateSaver.logMillis(yearStartMillis);
            ActivityStateSaver.logMillis(yearEndMillis);

            AppUtils2.showErrorToast(hostActivity, "Week outside valid range");
        }

    }

    /**
     * Acts only when the bar exists and is not already GONE, so calling it again is a no-op.
     */
    public final void hideFontSizeBar() {
        if (fontSizeBar != null && fontSizeBar.getVisibility() != View.GONE) {
            editorStarted = false;
            // The delayed load is scheduled before the bar is hidden.
            scheduleDelayedLoad();
            fontSizeBar.setVisibility(View.GONE);
            editorStarted = false;
        }
    }

    /**
     * Forwards the color change to the current PageFragment, if any; otherwise it is dropped.
     */
    @Override
    public final void onSvgColorChanged(SvgColor svgColor) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onSvgColorChanged(svgColor);
        }
    }

    /**
     * Walks every page held by the adapter; only PageFragments whose view exists are touched, and
     * only on tablets.
     */
    public final void refreshVisiblePages() {
        if (pagerAdapter == null) return;

        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            Fragment fragment = getPageFragment2(i);
            // Pages whose fragment is missing or whose view is not created yet are skipped instead
            // of failing.
            if (fragment != null && fragment instanceof PageFragment && fragment.getView() != null) {
                PageFragment currentPage = (PageFragment) fragment;
                if (AppUtils2.isTablet(currentPage.activity)) {
                    View layout = currentPage.containerLayout;
                    if (layout != null) {
                        // A zero delay still defers the runnable until after the current message,
                        // so it runs once the page layout has been processed.
                        layout.postDelayed(new ActionRunnable2(currentPage, 4), 0L);
                    }
                }
            }
        }
    }

    /**
     * Forwards to the current PageFragment; does nothing if there is none.
     */
    public final void toggleItalic() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).toggleItalic();
        }
    }

    /**
     * Receives a new zoom and pan state, clamps it, posts it to the floating view, updates
     * layoutContainer's visibility once the state returns to rest, and then schedules zoom syncing
     * for neighbouring pages.
     */
    public final void onZoomChanged(float zoomX, float zoomY, float panX, float panY) {
        float current = 0.0f;
        // If any of the four values is exactly 0 the whole adjustment block is skipped, though
        // neighbour syncing below still runs.
        if (zoomX != current && zoomY != current && panX != current && panY != current) {
            // A NaN zoom would poison the Math.max comparison, so it is first replaced by the
            // lower bound.
            if (Double.isNaN(zoomX)) {
                zoomX = touchStartY2;
            }
            if (Double.isNaN(zoomY)) {
                zoomY = lastTouchY;
            }

            // Clamps each zoom to at least its stored lower bound, e.g. zoomX 0.8 with
            // touchStartY2 1.0 becomes 1.0.
            float zoomXVal = Math.max(zoomX, touchStartY2);
            float zoomYVal = Math.max(zoomY, lastTouchY);

            if (floatingView != null) {
                ZoomAdjustRunnable runnable2 = new ZoomAdjustRunnable(this, zoomXVal, zoomYVal, panX, panY);
                floatingView.post(runnable2);
            }

            // True only when zoom and pan all equal their stored resting values, i.e. the view has
            // returned to its base position.
            if (zoomYVal == lastTouchY && panY == touchStartY && panX == lastTouchX && zoomXVal == touchStartY2) {
                PW_ZoomLayout zoomLayout = getZoomLayout();
                // Values are rounded to two decimals before comparing, so tiny float drift does
                // not count as being below the minimum zoom.
                if (zoomLayout != null && AppUtils2.roundTo2(zoomLayout.getCurrentZoom()) < AppUtils2.roundTo2(zoomLayout.getMinZoom())) {
                    if (layoutContainer != null) {
                        layoutContainer.setAlpha(1.0f);
                        layoutContainer.setVisibility(View.VISIBLE);
                    }
                } else if (!canEdit) {
                    if (layoutContainer != null) {
                        layoutContainer.setVisibility(View.INVISIBLE);
                    }
                } else if (layoutContainer != null) {
                    layoutContainer.setAlpha(1.0f);
                    layoutContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        // Syncing needs at least three pages. Example with 5 pages: index 1 syncs page 2, index 3
        // (size - 2) syncs page 2, and index 2 syncs both pages 1 and 3. Indexes 0 and 4 sync
        // nothing.
        if (pagerAdapter.pages.size() >= 3) {
            if (currentPageIndex == 1) {
                PW_ZoomLayout nextZoomLayout = getZoomLayoutAt(currentPageIndex + 1);
                PW_ZoomLayout currentZoomLayout = getZoomLayout();
                if (currentZoomLayout != null) {
                    ZoomSyncRunnable runnable2 = new ZoomSyncRunnable(this, currentZoomLayout, nextZoomLayout, 0);
                    // Posting after the zoom animation duration lets the current page finish
                    // animating before its neighbour is matched.
                    currentZoomLayout.postDelayed(runnable2, currentZoomLayout.getZoomAnimationDuration());
                }
            }

            // With exactly 3 pages, index 1 passes both this check and the one above, so both
            // neighbours are scheduled.
            if (currentPageIndex == pagerAdapter.pages.size() - 2) {
                PW_ZoomLayout prevZoomLayout = getZoomLayoutAt(currentPageIndex - 1);
                PW_ZoomLayout zoomLayout = getZoomLayout();
                if (zoomLayout != null) {
                    ZoomSyncRunnable runnable2 = new ZoomSyncRunnable(this, zoomLayout, prevZoomLayout, 1);
                    zoomLayout.postDelayed(runnable2, zoomLayout.getZoomAnimationDuration());
                }
            }

            // Only strictly inner pages reach here; with 4 pages no index satisfies 1 < index < 2,
            // so this block never runs.
            if (currentPageIndex > 1 && currentPageIndex < pagerAdapter.pages.size() - 2) {
                PW_ZoomLayout secondPageZoomLayout = getZoomLayoutAt(currentPageIndex + 1);
                PW_ZoomLayout zoomLayout = getZoomLayoutAt(currentPageIndex - 1);
                PW_ZoomLayout currentZoomLayout = getZoomLayout();
                // Each neighbour is checked separately, so a missing zoom layout on one side does
                // not stop the other side from syncing.
                if (currentZoomLayout != null && secondPageZoomLayout != null) {
                    ZoomSyncRunnable runnable2 = new ZoomSyncRunnable(this, currentZoomLayout, secondPageZoomLayout, 2);
                    currentZoomLayout.postDelayed(runnable2, currentZoomLayout.getZoomAnimationDuration());
                }

                if (currentZoomLayout != null && zoomLayout != null) {
                    ZoomSyncRunnable runnable2 = new ZoomSyncRunnable(this, currentZoomLayout, zoomLayout, 3);
                    currentZoomLayout.postDelayed(runnable2, currentZoomLayout.getZoomAnimationDuration());
                }
            }
        }
    }
}
