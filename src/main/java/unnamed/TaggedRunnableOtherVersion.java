package unnamed;

import androidx.lifecycle.Lifecycle;
import android.app.Dialog;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.UserDataStore;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.rulerpicker.PW_RulerValuePicker;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tags of TaggedRunnable that nothing in the running app constructs (0, 2, 3, 5, 6, 8, 10, 11, 15,
 * 19, 20 and 22: ruler, page-load and zoom hand-offs, photo editor, debouncer, preference flush,
 * task tracker, editor fragment, refresh and link screens of other versions, library pending
 * calls), moved here unchanged. They name classes and members nobody holds; this file stays on
 * left-out.txt.
 */
final class TaggedRunnableOtherVersion implements Runnable {
    public int tag;
    public Object target;

    @Override
    public final void run() {
        switch (this.tag) {
            case 0:
                PW_RulerValuePicker rulerPicker = ((RulerPickerHost) this.target).rulerPicker;
                if (rulerPicker != null) {
                    // The cast truncates toward zero, so a stored value of 12.9 selects 12.
                    rulerPicker.setCurrentValue((int) EdgeToEdgeHelper.rulerValue);
                }
                return;
            case 2:
                // The page has finished loading. The loading indicator is hidden and isPageLoaded
                // is set before the callback runs, so the callback sees a loaded page.
                PageFragment pageFragment = ((PageLoadListener) this.target).fragment;
                PlannerEditorFragment masterPlanner = pageFragment.editorFragment;
                pageFragment.setLoadingVisible(false);
                pageFragment.isPageLoaded = true;
                ConsumerCallback pageSelectedCallback = pageFragment.pageLoadedCallback;
                if (pageSelectedCallback != null) {
                    pageSelectedCallback.accept(pageFragment);
                }
                if (masterPlanner != null) {
                    int pageIndex = pageFragment.pageIndex;
                    if (masterPlanner.isCyo) {
                        // Direct-save settings come from the editor's arguments. With no
                        // arguments, nothing is scheduled here.
                        Bundle args = masterPlanner.getArguments();
                        if (args != null) {
                            masterPlanner.exportType = args.getInt("direct_save_type");
                            boolean isSaveAll = args.getBoolean("direct_is_save_all", false);
                            // Save-all posts for every page that loads. A single save posts only
                            // for the page currently shown, and only while no save is in progress.
                            if (isSaveAll) {
                                View rootView = masterPlanner.rootView;
                                if (rootView != null) {
                                    rootView.post(new PageLoadRunnable(pageIndex, isSaveAll, 0, masterPlanner));
                                }
                            } else if (!masterPlanner.isSaving && masterPlanner.isCyo
                                    && masterPlanner.currentPageIndex == pageIndex) {
                                View rootView = masterPlanner.rootView;
                                if (rootView != null) {
                                    rootView.post(new EditorRunnable(masterPlanner, isSaveAll, 3));
                                }
                            }
                        }
                    } else {
                        View rootView2 = masterPlanner.getContentView();
                        // Posts only once the editor's view has been created.
                        if (rootView2 != null && masterPlanner.isViewCreated()) {
                            rootView2.post(new PageIndexRunnable(pageIndex, masterPlanner, 15));
                        }
                    }
                    // Highlighting and the tooltip apply only to the page currently shown.
                    if (pageFragment.pageIndex == masterPlanner.currentPageIndex) {
                        // Default source for the monthly case, which does not set its own.
                        String tooltipSource = "ob_monthly";
                        PlannerEditorFragment masterPlanner2 = pageFragment.editorFragment;
                        ArrayList<PW_PlannerEditText> highlightedViews = pageFragment.highlightedViews;
                        // The highlight runs only while highlightDone is unset and the page is
                        // resumed. It also needs either no requested page (-1) or pageMode 1.
                        if (pageFragment.isResumed() && !PlannerEditorFragment.highlightDone && (pageFragment.requestedPage == -1 || pageFragment.pageMode == 1)) {
                            PlannerEditorFragment.isHighlighting = true;
                            int highlightColor = Color.parseColor("#33007AFF");
                            // Fades from the translucent highlight color to 0, which is fully
                            // transparent.
                            pageFragment.animator = ValueAnimator.ofObject(new ArgbEvaluator(), highlightColor, 0);
                            pageFragment.animator.setDuration(600L);
                            // Repeat count 2 with reverse mode plays three 600 ms passes: fade
                            // out, back in, then out again. That is about 1800 ms, ending
                            // transparent.
                            pageFragment.animator.setRepeatCount(2);
                            pageFragment.animator.setRepeatMode(2);
                            // Drops fields from an earlier pass so only this pass's views are
                            // tracked.
                            highlightedViews.clear();
                            ArrayList<StickerView> stickers = pageFragment.stickerView.getAllSticker();
                            for (StickerView sticker : stickers) {
                                if (sticker instanceof PlannerStickerView) {
                                    for (PW_PlannerEditText editTextView : (ArrayList<PW_PlannerEditText>) ((PlannerStickerView) sticker).editTexts) {
                                        // In time-fields-only mode, only highlightable fields with
                                        // a time type set are lit. Otherwise every field of every
                                        // hyperlink sticker is lit.
                                        if (masterPlanner2 != null && masterPlanner2.highlightTimeFieldsOnly) {
                                            if (editTextView.isHighlightable && !ColorInterpolator.isUnset(editTextView.getTimeType())) {
                                                editTextView.setBackgroundColor(highlightColor);
                                                // All fields share one animator, so they fade
                                                // together.
                                                pageFragment.animator.addUpdateListener(new HighlightUpdateListener(editTextView, 0));
                                                pageFragment.animator.start();
                                                highlightedViews.add(editTextView);
                                            }
                                        } else {
                                            editTextView.setBackgroundColor(highlightColor);
                                            pageFragment.animator.addUpdateListener(new HighlightUpdateListener(editTextView, 1));
                                            pageFragment.animator.start();
                                            highlightedViews.add(editTextView);
                                        }
                                    }
                                }
                            }
                            // If anything was highlighted, the end listener finishes the sequence.
                            // If nothing was, it finishes now: the flag is cleared, progress is
                            // dismissed and the page-shown callback runs.
                            if (!highlightedViews.isEmpty()) {
                                pageFragment.animator.addListener(new HighlightEndListener(pageFragment, 4));
                            } else {
                                PlannerEditorFragment.isHighlighting = false;
                                masterPlanner.hideDefaultProgressBar();
                                PageShownCallback callback = pageFragment.pageShownCallback;
                                if (callback != null) {
                                    callback.accept(pageFragment);
                                }
                            }
                        } else {
                            // No highlight on this path. Progress is dismissed and the page may
                            // get the change-date tooltip instead.
                            PlannerEditorFragment.isHighlighting = false;
                            masterPlanner.hideDefaultProgressBar();
                            // Offers a tooltip for picking another day, week or month when the page is not the current one.
                            showTooltip:
                            if (pageFragment.currentData != null
                                    && masterPlanner2 != null
                                    && !masterPlanner2.isReadOnly
                                    && pageFragment.currentData.getPlannerJson() != null
                                    && !pageFragment.currentData.getPlannerJson().isEmpty()
                                    && pageFragment.currentData.getPlannerJson().get(0) != null
                                    && pageFragment.currentData.getPlannerJson().get(0).getPlannerType() != null
                                    && (!PageFragment.isSameDay(pageFragment.currentData.getPlannerJson().get(0).getPlannerDate())
                                            || !PageFragment.isSameWeek(pageFragment.currentData.getPlannerJson().get(0).getFirstDayOfWeek(), pageFragment.currentData.getPlannerJson().get(0).getPlannerDate())
                                            || !PageFragment.isSameMonth(pageFragment.currentData.getPlannerJson().get(0).getPlannerDate()))
                                    && masterPlanner2.selectedPage == pageFragment.pageIndex - 1
                                    && ((("ob_daily".equals(pageFragment.currentData.getPlannerJson().get(0).getPlannerType())
                                            || "ob_weekly".equals(pageFragment.currentData.getPlannerJson().get(0).getPlannerType())
                                            || "ob_monthly".equals(pageFragment.currentData.getPlannerJson().get(0).getPlannerType()))
                                            && (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_change_date_tooltip", false)
                                                    || !((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_change_week_tooltip", false)
                                                    || !((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_change_month_tooltip", false))))) {
                                if (pageFragment.getParentFragment() instanceof PlannerEditorFragment) {
                                    PlannerEditorFragment parentFragment = (PlannerEditorFragment) pageFragment.getParentFragment();
                                }
                                String title = "";
                                String message = "";
                                // The guard above accepts a page if any of the three tooltips is
                                // still unseen. This switch narrows that to the tooltip for this
                                // planner type and its period. Any mismatch jumps past the tooltip
                                // to the page-shown callback.
                                switch (pageFragment.currentData.getPlannerJson().get(0).getPlannerType()) {
                                    case "ob_daily":
                                        if (!((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_change_date_tooltip", false)
                                                && !PageFragment.isSameDay(pageFragment.currentData.getPlannerJson().get(0).getPlannerDate())) {
                                            // The lower-cased word completes the message, e.g.
                                            // "Tap here to choose the day you want to plan."
                                            message = "Day".toLowerCase();
                                            title = "Planning a Different Day ?";
                                            tooltipSource = "ob_daily";
                                            break;
                                        }
                                        break showTooltip;
                                    case "ob_weekly":
                                        if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_change_week_tooltip", false)
                                                || PageFragment.isSameWeek(pageFragment.currentData.getPlannerJson().get(0).getFirstDayOfWeek(), pageFragment.currentData.getPlannerJson().get(0).getPlannerDate())) {
                                            break showTooltip;
                                        }
                                        message = "Week".toLowerCase();
                                        title = "Planning a Different Week ?";
                                        tooltipSource = "ob_weekly";
                                        break;
                                    case "ob_monthly":
                                        if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_change_month_tooltip", false)
                                                || PageFragment.isSameMonth(pageFragment.currentData.getPlannerJson().get(0).getPlannerDate())) {
                                            break showTooltip;
                                        }
                                        message = "Month".toLowerCase();
                                        title = "Planning a Different Month ?";
                                        break;
                                    default:
                                        break showTooltip;
                                }
                                String finalMessage = "Tap here to choose the " + message + " you want to plan.";
                                // A blocked editor shows no tooltip, but the callback below still
                                // runs.
                                if (!masterPlanner2.isTooltipBlocked) {
                                    // In right-to-left layouts the date button sits on the other
                                    // side, so the matching view anchors the tooltip.
                                    ImageView buttonView = ContextUtils.isRtl(pageFragment.activity) ? masterPlanner2.rtlDateButton : masterPlanner2.ltrDateButton;
                                    // Visibility 0 is View.VISIBLE. isTooltipShown is set first,
                                    // so the tooltip appears at most once per page fragment.
                                    if (buttonView != null && buttonView.getVisibility() == 0 && !pageFragment.isTooltipShown) {
                                        pageFragment.isTooltipShown = true;
                                        Activity hostActivity = pageFragment.activity;
                                        EditorEventHandler dismissHandler = new EditorEventHandler(pageFragment, 3);
                                        StringSeparator separator = new StringSeparator(tooltipSource);
                                        // Clears the previous tooltip reference before the new one
                                        // is posted.
                                        ContextUtils.activeTooltip = null;
                                        // The popup is posted only while isActivityAlive holds for
                                        // the host. Progress is dismissed either way.
                                        if (ContextUtils.isActivityAlive(hostActivity)) {
                                            buttonView.post(new TooltipRunnable(hostActivity, title, buttonView, dismissHandler, finalMessage, separator));
                                        }
                                        masterPlanner.hideDefaultProgressBar();
                                    }
                                }
                            }
                            // Runs whether or not a tooltip was shown.
                            PageShownCallback callback2 = pageFragment.pageShownCallback;
                            if (callback2 != null) {
                                callback2.accept(pageFragment);
                            }
                        }
                        // Called only for the currently shown page, after the highlight or tooltip
                        // path.
                        pageFragment.onPageReady();
                    }
                }
                return;
            case 3:
                PageFragment zoomChild = ((ZoomReadyListener) this.target).fragment;
                // Marks zooming as ready, then recomputes the bounds.
                zoomChild.isZoomReady = true;
                zoomChild.zoomLayout.refreshBounds();
                Objects.toString(zoomChild.zoomLayout.getTranslateDeltaBounds());
                Objects.toString(zoomChild.zoomLayout.getDrawRect());
                return;
            case 5:
                ((PhotoEditorFragment) this.target).refreshContent();
                return;
            case 6:
                ((ClickDebouncer) this.target).isLocked = false;
                return;
            case 8:
                ((SharedPreferencesHolder) this.target).flush();
                return;
            case 10:
                ((TaskTracker) this.target).runningCount--;
                return;
            case 11:
                ((ViewRefresher) this.target).refresh();
                return;
            case 15:
                EditorFragment editorFragment = (EditorFragment) this.target;
                // Skipped when the host activity is no longer valid.
                if (ContextUtils.isActivityValid(editorFragment.baseActivity)) {
                    editorFragment.runPendingAction();
                    return;
                }
                return;
            case 19:
                SwipeRefreshLayout refreshLayout = ((RefreshableFragment) this.target).swipeRefreshLayout;
                if (refreshLayout != null) {
                    // Re-enables pull-to-refresh.
                    refreshLayout.setEnabled(true);
                    return;
                }
                return;
            case 20:
                ((PendingInvocation) this.target).invoke();
                return;
            case 22:
                ((com.ui.fragment.link.LinkFragment) this.target).refreshLinks();
                return;
        }
    }
}
