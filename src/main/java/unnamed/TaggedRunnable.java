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

// Runs one of several deferred actions, selected by the tag.
public final class TaggedRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Each tag expects its own target type, and a mismatched pair
     * fails with ClassCastException when run.
     */
    public final int tag;
    public final Object target;

    public TaggedRunnable(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Dispatches on tag. Tags 0 to 28 have their own branch; any other value falls to the default,
     * which treats target as a Bundle.
     */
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
            case 1:
                PW_PlannerEditText editText = (PW_PlannerEditText) this.target;
                ContextUtils.showKeyboard(editText);
                // Places the caret after the last character once the keyboard is requested.
                editText.setSelection(editText.getText().length());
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
            case 4:
                ((SyncYourLibraryFragment) this.target).isClickHandled = false;
                return;
            case 5:
                ((PhotoEditorFragment) this.target).refreshContent();
                return;
            case 6:
                ((ClickDebouncer) this.target).isLocked = false;
                return;
            case 7:
                PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) this.target;
                Dialog splashDialog = activity.popupDialog;
                if (splashDialog != null) {
                    splashDialog.dismiss();
                    // The preview list is cleared only when a splash dialog existed.
                    ArrayList list = activity.dialogItems;
                    if (list != null) {
                        list.clear();
                    }
                }
                return;
            case 8:
                ((SharedPreferencesHolder) this.target).flush();
                return;
            case 9:
                PlanWizApplication self = (PlanWizApplication) this.target;
                // App startup. Any Throwable not caught by the inner blocks silently ends the
                // remaining steps. The alarms at the end are therefore scheduled only when every
                // earlier step completed.
                try {
                    PWTodayTasksWidgetProvider.refreshAllWidgets(self);
                    self.getApplicationContext();
                    MediaUtils.init();
                    TemplateSession.init();
                    NetworkSyncManager.getInstance().context = self.getApplicationContext();
                    // The parser is built once, and later runs keep the existing one. It accepts
                    // lenient JSON and leaves HTML characters unescaped.
                    if (JsonUtils.gson == null) {
                        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                        builder.disableHtmlEscaping();
                        builder.setLenient();
                        JsonUtils.gson = builder.create();
                    }
                    BitmapPool.getSessionInstance().initPreferences(self.getApplicationContext());
                    PlayerManager.getInstance().context = self.getApplicationContext();
                    CallbackRouter.getInstance().loadTrustRatings();
                    CallbackRouter.getInstance().register();
                    self.getApplicationContext().getAssets();
                    // The holder is created on the first run only; init is repeated on every run.
                    if (ContextTaskHolder.instance == null) {
                        ContextTaskHolder.instance = new ContextTaskHolder(23);
                    }
                    ContextTaskHolder.instance.init(self.getApplicationContext());
                    ProgressDialog progressDialog = AppUtils.progressDialog;
                    try {
                        // A sync failure is printed and does not stop the steps after it.
                        if (PlannerHost.getInstance().isSyncEnabled()) {
                            ExecutorContext limitedParallelismContext = Defaults.context;
                            JsonUtils.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), new StartupSyncTask(null));
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // An ink recognition setup failure does not stop the alarm scheduling below.
                    try {
                        DigitalInkRecognitionHelper.runWithModel(null, null);
                    } catch (Throwable th) {
                    }
                    CarryForwardAlarmReceiver.scheduleCarryForwardAlarm(self);
                    CarryForwardAlarmReceiver.scheduleNineAmAlarm(self);
                    CarryForwardAlarmReceiver.scheduleSixPmAlarm(self);
                } catch (Throwable th2) {
                }
                return;
            case 10:
                ((TaskTracker) this.target).runningCount--;
                return;
            case 11:
                ((ViewRefresher) this.target).refresh();
                return;
            case 12:
                ((PlayerView) this.target).invalidate();
                return;
            case 15:
                EditorFragment editorFragment = (EditorFragment) this.target;
                // Skipped when the host activity is no longer valid.
                if (ContextUtils.isActivityValid(editorFragment.baseActivity)) {
                    editorFragment.runPendingAction();
                    return;
                }
                return;
            case 16:
                PreTrialSecondFragment secondFragment = (PreTrialSecondFragment) this.target;
                if (ContextUtils.isActivityValid(secondFragment.baseActivity)) {
                    secondFragment.startTrial();
                    return;
                }
                return;
            case 17:
                ((ScheduledTask) this.target).run();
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
            case 21:
                ((PendingCallback) this.target).invoke();
                return;
            case 22:
                ((com.ui.fragment.link.LinkFragment) this.target).refreshLinks();
                return;
            case 23:
                ErrorAction action = (ErrorAction) this.target;
                // Holding the queue's lock keeps entries from changing while they are joined.
                synchronized ((ArrayDeque) action.queue) {
                    SharedPreferences sp = (SharedPreferences) action.preferences;
                    SharedPreferences.Editor edit = sp.edit();
                    String str2 = (String) action.key;
                    StringBuilder sb = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) action.queue) {
                        sb.append(entry);
                        // Every entry is followed by the separator, so ["a","b"] with ";" stores
                        // "a;b;". An empty queue stores "".
                        sb.append((String) action.separator);
                    }
                    // commit writes synchronously on this thread.
                    edit.putString(str2, sb.toString()).commit();
                }
                return;
            case 27:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 28:
                ToolTipPopup popup = (ToolTipPopup) this.target;
                popup.dismiss();
                return;
            // Any tag outside 0 to 28.
            default:
                UserDataStore.setUserDataAndHash((Bundle) this.target);
                return;
        }
    }
}
