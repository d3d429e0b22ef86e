/*
 * Defers one of many UI steps, chosen by an integer kind, to run later on a target object:
 * dismissing dialogs and sheets, refreshing the planner editor, prompting for exact-alarm
 * permission, snapping a ruler picker, showing an error toast or scheduling the app-use reminder.
 * The constructor only stores the pair. run casts the target to the type its kind expects, so a
 * mismatched target throws ClassCastException. Kind 15 reposts itself every 50 ms until the ruler
 * stops scrolling, and any kind without its own case takes the splash-screen reminder branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.fragment.ScholarshipBottomSheetFragment;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.view.rulerpicker.PW_RulerValuePicker;

import java.util.Date;

/**
 * Runs one of several deferred UI actions, selected by its type.
 */
public class DelayedTask implements Runnable {
    /**
     * Picks the branch of run: only 0, 1, 7, 8, 10 to 15, 18, 19 and 26 have their own case, and
     * every other value takes the default branch.
     */
    public final int type;
    /**
     * The object the chosen branch acts on. Kinds 13 and 14 reach the editor fragment through a
     * wrapper's fragment field, and kinds 18 and 19 reach their real target through a wrapper's
     * target field.
     */
    public final Object target;

    public DelayedTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((Dialog) target).dismiss();
                break;
            case 1:
                ((GraphicsSheetFragment) target).closeSheet();
                break;
            case 7:
                ((InterviewScheduleDialog) target).closeDialog();
                break;
            case 8:
                ((ScholarshipBottomSheetFragment) target).dismissSheet();
                break;
            // Dismisses the intro screen's exit dialog and then logs the close event, so
            // exitDialog must already be set when this runs.
            case 10:
                PW_IntroActivity activity = (PW_IntroActivity) target;
                activity.exitDialog.dismiss();
                Analytics2.getDefaultInstance().logEvent(null, "close_welcome_exit_dialog");
                break;
            case 11:
                ((SearchOwner) target).applyText(" ");
                break;
            // Kind 12 serves two targets: a purchase-success dialog gets the confetti burst, and
            // any other target is taken as the multi-page move screen, whose bottom sheet is
            // dismissed only if one exists.
            case 12:
                if (target instanceof PurchaseSuccessDialog) {
                    // The success sheet posts kind 12 too (refreshColors): its confetti burst in
                    // its palette, built with konfetti's PartyFactory for the 1500 ms and the
                    // 1/300 emission rate the calendar's confetti step uses.
                    PurchaseSuccessDialog successDialog = (PurchaseSuccessDialog) target;
                    if (successDialog.konfettiView != null) {
                        successDialog.konfettiView.start(new nl.dionsegijn.konfetti.core.PartyFactory(
                                new nl.dionsegijn.konfetti.core.emitter.Emitter(1500L, java.util.concurrent.TimeUnit.MILLISECONDS).max(300))
                                .colors(successDialog.colors).build());
                    }
                    break;
                }
                PW_MultiPageMoveActivity multiPageMoveActivity = (PW_MultiPageMoveActivity) target;
                if (multiPageMoveActivity.bottomSheetDialog != null)
                    multiPageMoveActivity.bottomSheetDialog.dismiss();
                break;
            case 13:
                ((ActivityUnregisterCallback) target).fragment.refreshEditorView();
                break;
            // The editor considers a prompt only when its context is alive and exact alarms cannot
            // be scheduled. It calls showWidgetDialog only if the permission dialog has not been
            // shown and the open-notification setting is on. In every other case it refreshes the
            // editor view, so exactly one of the two runs.
            case 14:
                PlannerEditorFragment diaryEditorFragment = ((ActivityUnregisterCallback) target).fragment;
                if (AppUtils2.isContextAlive(diaryEditorFragment.activity) && !AppUtils2.canScheduleExactAlarms(diaryEditorFragment.activity)) {
                    if (!AppPreferences.getInstance().isAlarmPermissionDialogShown() && AppPreferences.getInstance().isOpenNotificationEnabled()) {
                        diaryEditorFragment.showWidgetDialog();
                    } else
                        diaryEditorFragment.refreshEditorView();
                } else {
                    diaryEditorFragment.refreshEditorView();
                }
                break;
            // Polls the ruler's scroll position: two reads 50 ms apart that agree count as
            // scrolling having stopped.
            case 15:
                RulerScrollView scrollView = (RulerScrollView) target;
                final int scrollX = scrollView.getScrollX();
                if (scrollX == scrollView.lastScrollX) {
                    // scrolling has stopped, snap to the nearest gap
                    PW_RulerValuePicker rulerOnValueChangeListener = scrollView.rulerPicker;
                    if (rulerOnValueChangeListener != null) {
                        // Snaps to the nearest multiple of valueSpacing. With a gap of 20, a
                        // scrollX of 47 leaves 7, below 10, so it scrolls back by 7 to 40; a
                        // scrollX of 55 leaves 15, so it scrolls forward by 5 to 60. A remainder
                        // of exactly gap / 2 snaps forward, and a gap of 0 would make the
                        // remainder throw ArithmeticException.
                        int gap = rulerOnValueChangeListener.rulerRenderer.valueSpacing;
                        int scrollToXPosition = rulerOnValueChangeListener.scrollView.getScrollX() % gap;
                        if (scrollToXPosition < (gap / 2)) {
                            rulerOnValueChangeListener.scrollView.scrollBy(-scrollToXPosition, 0);
                        } else {
                            rulerOnValueChangeListener.scrollView.scrollBy(gap - scrollToXPosition, 0);
                        }
                        //on scroll stopped picker current value
                        ValuePickerListener listener = rulerOnValueChangeListener.valueListener;
                        if (listener != null) {
                            rulerOnValueChangeListener.getCurrentValue();
                            listener.onValueSettled();
                        }
                    }

                } else {
                    // Still moving: the position is recorded and a fresh kind-15 task is posted on
                    // the same view after 50 ms, so the check repeats until the position holds.
                    scrollView.lastScrollX = scrollX;
                    scrollView.lastScrollX = scrollView.getScrollX();
                    scrollView.postDelayed(new DelayedTask(scrollView, 15), 50);
                }
                break;
            // Kind 17 (ZoomRulerFragment's default value, which only that stay-out screen posts):
            // moved unchanged to DelayedTaskOtherVersion.
            case 18:
                // Uses the same alarm and preference conditions as kind 14 but has no fallback:
                // the reminder sheet shows its upgrade dialog when they hold and otherwise nothing
                // happens.
                CreateReminderSheet createReminderSheet = (CreateReminderSheet) ((ActivityLifecycleDispatcher) target).target;
                if (AppUtils2.isContextAlive(createReminderSheet.activity) && !AppUtils2.canScheduleExactAlarms(createReminderSheet.activity)) {
                    if (!AppPreferences.getInstance().isAlarmPermissionDialogShown() && AppPreferences.getInstance().isOpenNotificationEnabled()) {
                        createReminderSheet.showUpgradeDialog();
                    }
                }
                break;
            case 19:
                RenameCoverDialog dialog = (RenameCoverDialog) ((ActionDispatcher) target).target;
                final String err_cover_image_pick_failed = dialog.getString(R.string.err_cover_image_pick_failed);
                AppUtils2.showErrorToast(dialog.activity, err_cover_image_pick_failed);
                break;
            case 26:
                ((ScholarshipFragment) target).close();
                break;
            // Any unlisted kind treats the target as the splash screen. It schedules the app-use
            // reminder, then stores today's date, formatted with ReminderUtils.DATE_FORMAT, under
            // app_use_date.
            default:
                Date currentDate;
                String currentDateStr;
                new ReminderScheduler((PW_SplashActivity) target).scheduleAppUseReminder();
                AppPreferences preferences = AppPreferences.getInstance();
                currentDate = new Date();
                // The editor's apply writes the preference asynchronously, so the stored date may
                // not be on disk yet when run returns.
                currentDateStr = ReminderUtils.DATE_FORMAT.format(currentDate);
                ((SharedPreferences.Editor) preferences.editor).putString("app_use_date", currentDateStr);
                ((SharedPreferences.Editor) preferences.editor).apply();
                break;
        }
    }
}
