/*
 * Handles clicks for the calendar screen through one listener class that covers many controls. The
 * action number given at construction picks the branch in onClick, and each branch works on the
 * owning fragment's views and state. The branches toggle between the week strip and the month grid
 * and save that choice in preferences, jump to today, show or hide the create-reminder popup, and
 * dismiss the reminder dialog. Others open the exact-alarm settings or the pro screen, or show the
 * reminder-limit dialog. Action 8 builds the popup and gives its two rows new listeners of this
 * class with actions 1 and 2, which ties the popup to the branches that handle its rows.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.planner.journal.R;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAccessor;
import java.util.Arrays;

public final class CalendarClickListener implements View.OnClickListener {
   /**
    * Selects the onClick branch: numbers 0 to 9 each have a case, and any other value shows the
    * reminder-limit upgrade dialog.
    */
   public final int action;
   public final CalendarFragment fragment;

   public CalendarClickListener(CalendarFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            // Toggle between the week and the month calendar
            CalendarFragment calendarFragment = this.fragment;
            ActionDispatcher2 calendarState = calendarFragment.calendarState;
            // calendarState holds the selected date in first and the current mode in second. The
            // mode flips from WEEK to MONTH, and from anything else to WEEK.
            CalendarMode currentMode = (CalendarMode) calendarState.second;
            CalendarMode newMode = CalendarMode.WEEK;
            if (currentMode == newMode) {
               newMode = CalendarMode.MONTH;
            }
            calendarState.second = newMode;
            LocalDate selectedDate = (LocalDate) calendarState.first;
            TemporalAccessor targetDate = selectedDate;
            YearMonth.from(targetDate);
            CalendarMode monthMode = CalendarMode.MONTH;
            LocalDate lastVisibleDate = null;
            YearMonth visibleMonth = null;
            // Switching to month hides the week strip (8 is GONE), shows the month grid (0 is
            // VISIBLE), saves the choice and turns the arrow to 180 degrees over 250 ms.
            if (newMode == monthMode) {
               View weekView = calendarFragment.weekCalendarView;
               if (weekView != null) {
                  weekView.setVisibility(8);
               }
               View monthView = calendarFragment.monthCalendarView;
               if (monthView != null) {
                  monthView.setVisibility(0);
               }
               AppPreferences preferences = AppPreferences.getInstance();
               ((SharedPreferences.Editor) preferences.editor).putBoolean("is_monthly_calendar_visible", true);
               ((SharedPreferences.Editor) preferences.editor).apply();
               View toggleArrow = calendarFragment.calendarToggleArrow;
               if (toggleArrow != null) {
                  ViewPropertyAnimator animator = toggleArrow.animate();
                  if (animator != null) {
                     ViewPropertyAnimator rotated = animator.rotation(180.0F);
                     if (rotated != null) {
                        ViewPropertyAnimator timed = rotated.setDuration(250L);
                        if (timed != null) {
                           timed.start();
                        }
                     }
                  }
               }
               WeekCalendarView weekCalendar = calendarFragment.weekCalendarView;
               com.kizitonwose.calendar.core.WeekDay firstVisibleDay;
               LocalDate firstVisibleDate;
               // Reads the range of dates the week strip currently shows, to decide which month
               // the grid opens on.
               if (weekCalendar != null && (firstVisibleDay = weekCalendar.findFirstVisibleDay()) != null) {
                  firstVisibleDate = firstVisibleDay.getDate();
               } else {
                  firstVisibleDate = null;
               }
               WeekCalendarView weekCalendarForLast = calendarFragment.weekCalendarView;
               if (weekCalendarForLast != null) {
                  com.kizitonwose.calendar.core.WeekDay lastVisibleDay = weekCalendarForLast.findLastVisibleDay();
                  if (lastVisibleDay != null) {
                     lastVisibleDate = lastVisibleDay.getDate();
                  }
               }
               // The grid scrolls to the month of the last visible day when one exists and the
               // selected date falls outside the visible week, or when either end of the range is
               // unknown; otherwise it scrolls to the selected date's month. For example, with 3
               // March selected while the strip shows 7 to 13 April, the grid opens on April.
               if ((firstVisibleDate == null || lastVisibleDate == null || selectedDate.isBefore(firstVisibleDate) || selectedDate.isAfter(lastVisibleDate)) && lastVisibleDate != null) {
                  targetDate = lastVisibleDate;
               }
               CalendarView monthCalendar = calendarFragment.monthCalendarView;
               if (monthCalendar != null) {
                  YearMonth month = YearMonth.from(targetDate);
                  Preconditions2.checkNotNullExpressionValue(month, "from(...)");
                  monthCalendar.scrollToMonth(month);
               }
            } else {
               // Switching to week reverses the visibility, saves false and turns the arrow back
               // to 0 degrees.
               View weekView = calendarFragment.weekCalendarView;
               if (weekView != null) {
                  weekView.setVisibility(0);
               }
               View monthView = calendarFragment.monthCalendarView;
               if (monthView != null) {
                  monthView.setVisibility(8);
               }
               AppPreferences preferences = AppPreferences.getInstance();
               ((SharedPreferences.Editor) preferences.editor).putBoolean("is_monthly_calendar_visible", false);
               ((SharedPreferences.Editor) preferences.editor).apply();
               View toggleArrow = calendarFragment.calendarToggleArrow;
               if (toggleArrow != null) {
                  ViewPropertyAnimator animator = toggleArrow.animate();
                  if (animator != null) {
                     ViewPropertyAnimator rotated = animator.rotation(0.0F);
                     if (rotated != null) {
                        ViewPropertyAnimator timed = rotated.setDuration(250L);
                        if (timed != null) {
                           timed.start();
                        }
                     }
                  }
               }
               CalendarView monthCalendar = calendarFragment.monthCalendarView;
               if (monthCalendar != null) {
                  // The first month the grid currently shows is the reference for where the week
                  // strip lands.
                  com.kizitonwose.calendar.core.CalendarMonth firstVisibleMonth = monthCalendar.findFirstVisibleMonth();
                  if (firstVisibleMonth != null) {
                     visibleMonth = firstVisibleMonth.getYearMonth();
                  }
               }
               // If the selected date lies in that month, the strip scrolls to the selected date's
               // week. Otherwise it scrolls to the first day of the visible month, or to the
               // selected date when no month is visible: with 15 January selected while the grid
               // shows March, it scrolls to the week of 1 March. The date stored in calendarState
               // stays unchanged.
               if (visibleMonth != null && Preconditions2.areEqual(YearMonth.from(targetDate), visibleMonth)) {
                  WeekCalendarView weekCalendar = calendarFragment.weekCalendarView;
                  if (weekCalendar != null) {
                     Preconditions2.checkNotNull(targetDate);
                     weekCalendar.scrollToWeek(selectedDate);
                  }
               } else {
                  WeekCalendarView weekCalendar = calendarFragment.weekCalendarView;
                  if (weekCalendar != null) {
                     if (visibleMonth != null) {
                        LocalDate firstOfMonth = visibleMonth.atDay(1);
                        if (firstOfMonth != null) {
                           selectedDate = firstOfMonth;
                           targetDate = selectedDate;
                        }
                     }
                     Preconditions2.checkNotNull(targetDate);
                     weekCalendar.scrollToWeek(selectedDate);
                  }
               }
            }
            // Both directions end by refreshing the reminder list with false.
            calendarFragment.refreshReminderList(false);
            return;
         }
         // Create-reminder row of the popup: closes the popup, then runs the reminder-limit check.
         case 1: {
            CalendarFragment calendarFragment = this.fragment;
            calendarFragment.hidePopup();
            calendarFragment.checkReminderLimit();
            return;
         }
         // Calendar-sync row of the popup. Once the sync dialog has been shown (a flag in shared
         // preferences), calendar permission is requested directly. Otherwise the dialog is shown
         // first, with fragment action 4 as its callback; if no activity is available, nothing
         // happens.
         case 2: {
            CalendarFragment calendarFragment = this.fragment;
            calendarFragment.hidePopup();
            if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_calendar_sync_dialog_shown", false)) {
               calendarFragment.requestCalendarPermission();
            } else {
               FragmentActivity activity = calendarFragment.hostActivity;
               if (activity == null) {
                  activity = calendarFragment.getActivity();
                  if (activity == null) {
                     return;
                  }
               }
               ReminderUtils.showCalendarSyncDialog(activity, new CalendarFragmentAction(calendarFragment, 4));
            }
            return;
         }
         // Actions 3 and 4 both just dismiss the reminder dialog if there is one.
         case 3: {
            Dialog reminderDialog = this.fragment.reminderDialog;
            if (reminderDialog != null) {
               reminderDialog.dismiss();
            }
            return;
         }
         case 4: {
            Dialog reminderDialog = this.fragment.reminderDialog;
            if (reminderDialog != null) {
               reminderDialog.dismiss();
            }
            return;
         }
         // Opens the system screen that requests exact-alarm permission for this app's package.
         // This happens only on API 31 or later, while the activity is alive and the fragment is
         // attached, and pendingAlarmPermissionRequest is set before the launch. Launch errors are
         // printed, and the reminder dialog is dismissed in every case.
         case 5: {
            CalendarFragment calendarFragment = this.fragment;
            FragmentActivity activity = calendarFragment.hostActivity;
            if ((activity != null || (activity = calendarFragment.getActivity()) != null)
                    && (AppUtils2.isContextAlive(activity) && calendarFragment.isAdded() && Build.VERSION.SDK_INT >= 31)) {
               calendarFragment.pendingAlarmPermissionRequest = true;
               try {
                  Intent intent = new Intent();
                  intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                  intent.setData(Uri.parse("package:" + calendarFragment.getString(R.string.app_package_name)));
                  calendarFragment.activityLauncherFour.launch(intent, null);
               } catch (ActivityNotFoundException e) {
                  e.printStackTrace();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
            Dialog reminderDialog = calendarFragment.reminderDialog;
            if (reminderDialog != null) {
               reminderDialog.dismiss();
            }
            return;
         }
         // Opens the pro screen with a bundle marking the reminder-limit origin on the calendar
         // tab, only while the activity is alive and the fragment is attached.
         case 6: {
            Fragment hostFragment = this.fragment;
            FragmentActivity activity = hostFragment.getActivity();
            if (AppUtils2.isContextAlive(activity) && hostFragment.isAdded()) {
               Bundle bundle = BundleUtils.bundleOf("come_from", "reminder_limit_reached", "is_from", "calendar_tab");
               ProManager.getInstance().openProScreen(activity, bundle);
            }
            return;
         }
         // Jumps to today only when today is not already the stored selection. The month grid
         // scrolls to today's month only if the grid is currently visible.
         case 7: {
            LocalDate today = LocalDate.now();
            CalendarFragment calendarFragment = this.fragment;
            if (!Preconditions2.areEqual((LocalDate) calendarFragment.calendarState.first, today)) {
               Preconditions2.checkNotNull(today);
               calendarFragment.selectDate(today);
               View monthView = calendarFragment.monthCalendarView;
               if (monthView != null && monthView.getVisibility() == 0) {
                  CalendarView monthCalendar = calendarFragment.monthCalendarView;
                  if (monthCalendar != null) {
                     YearMonth month = YearMonth.from(today);
                     Preconditions2.checkNotNullExpressionValue(month, "from(...)");
                     monthCalendar.scrollToMonth(month);
                  }
               }
            }
            return;
         }
         // With READ_CALENDAR granted (0 is PERMISSION_GRANTED), the button goes straight to the
         // reminder-limit check. Otherwise it toggles the create-reminder popup, hiding it if it
         // is already showing.
         case 8: {
            CalendarFragment calendarFragment = this.fragment;
            if (ColorResources.checkSelfPermission(calendarFragment.requireActivity(), "android.permission.READ_CALENDAR") == 0) {
               calendarFragment.checkReminderLimit();
            } else {
               PopupWindow tooltipPopup = calendarFragment.tooltipPopup;
               if (tooltipPopup != null && tooltipPopup.isShowing()) {
                  calendarFragment.hidePopup();
               } else {
                  FragmentActivity activity = calendarFragment.hostActivity;
                  if (activity == null) {
                     activity = calendarFragment.getActivity();
                     if (activity == null) {
                        return;
                     }
                  }
                  // The popup anchors to the create-reminder button and falls back to its layout;
                  // if neither exists, or there is no activity, nothing is shown.
                  View anchor = calendarFragment.createReminderButton;
                  if (anchor == null) {
                     anchor = calendarFragment.createReminderLayout;
                     if (anchor == null) {
                        return;
                     }
                  }
                  View rootView = calendarFragment.rootView;
                  if (rootView != null && AppUtils2.isContextAlive(activity) && calendarFragment.isAdded()) {
                     // Before a new popup is built, the height animation stops, a showing popup is
                     // dismissed (or the stale state of one not showing is cleared), and the
                     // anchor's alpha and translation are reset from any running animation.
                     ValueAnimator heightAnimator = calendarFragment.heightAnimator;
                     if (heightAnimator != null) {
                        heightAnimator.cancel();
                     }
                     PopupWindow previousPopup = calendarFragment.tooltipPopup;
                     if (previousPopup != null) {
                        if (previousPopup.isShowing()) {
                           previousPopup.dismiss();
                        } else {
                           calendarFragment.clearPopupState();
                        }
                     }
                     anchor.animate().cancel();
                     anchor.setAlpha(1.0F);
                     anchor.setTranslationY(0.0F);
                     View popupView = LayoutInflater.from(activity)
                             .inflate(R.layout.pw_popup_create_reminder_click, null, false);
                     // The popup view starts fully transparent. Its two rows get listeners of this
                     // class: action 2 for calendar sync and action 1 for create reminder.
                     popupView.setAlpha(0.0F);
                     calendarFragment.popupTriggerView = popupView.findViewById(R.id.layCalendarSync);
                     View createReminderView = popupView.findViewById(R.id.layCreateReminder);
                     calendarFragment.popupTriggerAltView = createReminderView;
                     if (createReminderView != null) {
                        createReminderView.setOnClickListener(new CalendarClickListener(calendarFragment, 1));
                     }
                     View calendarSyncView = calendarFragment.popupTriggerView;
                     if (calendarSyncView != null) {
                        calendarSyncView.setOnClickListener(new CalendarClickListener(calendarFragment, 2));
                     }
                     // -2 is WRAP_CONTENT for both width and height, and true makes the popup
                     // focusable. The transparent background together with outside-touchable lets
                     // a tap outside close it; the dismiss listener receives the anchor and the
                     // fragment.
                     PopupWindow popup = new PopupWindow(popupView, -2, -2, true);
                     popup.setElevation(20.0F);
                     popup.setBackgroundDrawable(new ColorDrawable(0));
                     popup.setOutsideTouchable(true);
                     popup.setOnDismissListener(new PopupDismissListener(1, anchor, calendarFragment));
                     calendarFragment.tooltipPopup = popup;
                     // Placement and reveal are posted to the anchor, so they run on the UI thread
                     // after this click handler returns; the runnable receives the root view, the
                     // anchor and the popup view.
                     anchor.post(new IndexedRunnable(calendarFragment, rootView, anchor, popupView, 7));
                  }
               }
            }
            return;
         }
         // Same as action 1: closes the popup, then runs the reminder-limit check.
         case 9: {
            CalendarFragment calendarFragment = this.fragment;
            calendarFragment.hidePopup();
            calendarFragment.checkReminderLimit();
            return;
         }
         // Any other action shows the reminder-limit upgrade dialog, only while the activity is
         // alive and the fragment is attached.
         default: {
            CalendarFragment calendarFragment = this.fragment;
            FragmentActivity activity = calendarFragment.hostActivity;
            if (AppUtils2.isActivityAlive(activity) && calendarFragment.isAdded()) {
               String title;
               if (activity != null) {
                  title = activity.getString(R.string.info_upgrade_dialog_title);
               } else {
                  title = null;
               }
               Preconditions2.checkNotNull(title);
               Object[] formatArgs = new Object[2];
               // The title's two format arguments are the reminder count capped at the limit, then
               // the limit itself: 7 reminders against a limit of 5 give 5 and 5.
               int reminderCount = calendarFragment.reminderCount;
               int reminderLimit = ApiConstants.REMINDER_LIMIT;
               formatArgs[0] = Math.min(reminderCount, reminderLimit);
               formatArgs[1] = reminderLimit;
               AlertDialogFragment dialogFragment = AlertDialogFragment.newOkCancelDialog(String.format(title, Arrays.copyOf(formatArgs, 2)),
                       activity.getString(R.string.info_upgrade_msg), activity.getString(R.string.info_upgrade_yes),
                       activity.getString(R.string.info_upgrade_not_now));
               // A fragment listener with action 8 handles the dialog's buttons. The dialog is
               // built and shown directly, after checking once more that the activity is alive.
               dialogFragment.buttonListener = new CalendarFragmentListener(calendarFragment, 8);
               if (AppUtils2.isActivityAlive(activity)) {
                  Dialog dialog = dialogFragment.onCreateDialog(activity);
                  if (dialog != null) {
                     dialog.show();
                  }
               }
            }
            return;
         }
      }
   }
}
