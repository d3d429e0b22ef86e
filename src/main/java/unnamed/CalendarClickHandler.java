/*
 * Routes clicks from the calendar screen to a CalendarFragment. Each handler instance gets an
 * action code at construction, and each code has its own switch branch. The branches read and
 * change state owned by the fragment: the selected date and the week or month mode in
 * calendarState, the two calendar views, the reminder dialog and the tooltip popup. The week/month
 * toggle also saves the chosen mode in shared preferences. The popup branch creates more handlers
 * with codes 1 and 2, so those codes must keep their meanings.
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

public final class CalendarClickHandler implements View.OnClickListener {
   /**
    * Selects the branch in onClick. Codes 0 to 9 have their own cases, and any other value shows
    * the upgrade dialog.
    */
   public final int action;
   public final CalendarFragment fragment;

   public CalendarClickHandler(CalendarFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      switch (this.action) {
         case 0: {
            CalendarFragment fragment = this.fragment;
            ActionDispatcher2 calendarState = fragment.calendarState;
            // calendarState holds the selected date in first and the current CalendarMode in
            // second. The mode is flipped and written back before any view changes, so later reads
            // see the new mode.
            CalendarMode currentMode = (CalendarMode) calendarState.second;
            CalendarMode newMode = CalendarMode.WEEK;
            if (currentMode == newMode) {
               newMode = CalendarMode.MONTH;
            }
            calendarState.second = newMode;
            LocalDate selectedDate = (LocalDate) calendarState.first;
            TemporalAccessor targetDate = selectedDate;
            // Fails early when no date is selected.
            YearMonth.from(targetDate);
            LocalDate lastVisibleDate = null;
            YearMonth visibleMonth = null;
            if (newMode == CalendarMode.MONTH) {
               View weekView = fragment.weekCalendarView;
               if (weekView != null) {
                  // 8 is View.GONE and 0 is View.VISIBLE, so month mode hides the week strip and
                  // shows the month grid.
                  weekView.setVisibility(8);
               }

               View monthView = fragment.monthCalendarView;
               if (monthView != null) {
                  monthView.setVisibility(0);
               }

               // apply() commits the flag asynchronously, so the click does not wait on disk.
               AppPreferences preferences = AppPreferences.getInstance();
               ((SharedPreferences.Editor) preferences.editor).putBoolean("is_monthly_calendar_visible", true);
               ((SharedPreferences.Editor) preferences.editor).apply();
               View arrowIcon = fragment.calendarToggleArrow;
               if (arrowIcon != null) {
                  ViewPropertyAnimator animator = arrowIcon.animate();
                  if (animator != null) {
                     // Rotation is absolute: 180 degrees for month mode and 0 for week mode, each
                     // over 250 ms, so repeated clicks do not accumulate.
                     ViewPropertyAnimator rotated = animator.rotation(180.0F);
                     if (rotated != null) {
                        ViewPropertyAnimator timed = rotated.setDuration(250L);
                        if (timed != null) {
                           timed.start();
                        }
                     }
                  }
               }

               // The week strip's first and last visible days give the range the user was viewing
               // before the switch. Either can be null if the strip is missing or shows no days.
               WeekCalendarView weekCalendarView = fragment.weekCalendarView;
               com.kizitonwose.calendar.core.WeekDay firstVisibleDay;
               LocalDate firstVisibleDate;
               if (weekCalendarView != null && (firstVisibleDay = weekCalendarView.findFirstVisibleDay()) != null) {
                  firstVisibleDate = firstVisibleDay.getDate();
               } else {
                  firstVisibleDate = null;
               }

               WeekCalendarView weekCalendarView2 = fragment.weekCalendarView;
               if (weekCalendarView2 != null) {
                  com.kizitonwose.calendar.core.WeekDay lastVisibleDay = weekCalendarView2.findLastVisibleDay();
                  if (lastVisibleDay != null) {
                     lastVisibleDate = lastVisibleDay.getDate();
                  }
               }

               // If the selected date is outside that range, or the range is partly unknown, the
               // grid opens on the month of the last visible day. With no last visible day it uses
               // the selected date. Example: if the strip was swiped forward to a week ending in
               // the next month, the grid opens on that next month.
               if ((firstVisibleDate == null || lastVisibleDate == null || selectedDate.isBefore(firstVisibleDate) || selectedDate.isAfter(lastVisibleDate)) && lastVisibleDate != null) {
                  targetDate = lastVisibleDate;
               }

               CalendarView monthCalendarView = fragment.monthCalendarView;
               if (monthCalendarView != null) {
                  YearMonth targetMonth = YearMonth.from(targetDate);
                  p91.o(targetMonth, "from(...)");
                  monthCalendarView.scrollToMonth(targetMonth);
               }
            } else {
               View weekView = fragment.weekCalendarView;
               if (weekView != null) {
                  weekView.setVisibility(0);
               }

               View monthView = fragment.monthCalendarView;
               if (monthView != null) {
                  monthView.setVisibility(8);
               }

               AppPreferences preferences = AppPreferences.getInstance();
               ((SharedPreferences.Editor) preferences.editor).putBoolean("is_monthly_calendar_visible", false);
               ((SharedPreferences.Editor) preferences.editor).apply();
               View arrowIcon = fragment.calendarToggleArrow;
               if (arrowIcon != null) {
                  ViewPropertyAnimator animator = arrowIcon.animate();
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

               // In week mode, the grid's first visible month decides where the strip lands.
               CalendarView monthCalendarView = fragment.monthCalendarView;
               if (monthCalendarView != null) {
                  com.kizitonwose.calendar.core.CalendarMonth firstVisibleMonth = monthCalendarView.findFirstVisibleMonth();
                  if (firstVisibleMonth != null) {
                     visibleMonth = firstVisibleMonth.getYearMonth();
                  }
               }

               // When p91.d holds for the selected date's month and that visible month, the strip
               // scrolls to the selected date itself.
               if (visibleMonth != null && p91.d(YearMonth.from(targetDate), visibleMonth)) {
                  WeekCalendarView weekCalendarView = fragment.weekCalendarView;
                  if (weekCalendarView != null) {
                     p91.m(targetDate);
                     weekCalendarView.scrollToWeek(selectedDate);
                  }
               } else {
                  WeekCalendarView weekCalendarView = fragment.weekCalendarView;
                  if (weekCalendarView != null) {
                     // Otherwise the strip scrolls to the week holding day 1 of the visible month.
                     // Only the local variable changes, and calendarState.first keeps the
                     // selection. With no visible month, the strip scrolls to the selected date.
                     if (visibleMonth != null) {
                        LocalDate firstDayOfMonth = visibleMonth.atDay(1);
                        if (firstDayOfMonth != null) {
                           selectedDate = firstDayOfMonth;
                           targetDate = selectedDate;
                        }
                     }

                     p91.m(targetDate);
                     weekCalendarView.scrollToWeek(selectedDate);
                  }
               }
            }

            // Runs after either branch, once visibility and scroll targets are set.
            fragment.refreshReminderList(false);
            return;
         }
         // Action 1, set on the popup's create-reminder row, closes the tooltip before the limit
         // check.
         case 1: {
            CalendarFragment fragment = this.fragment;
            fragment.hidePopup();
            fragment.checkReminderLimit();
            return;
         }
         // Action 2, set on the popup's calendar-sync row. If preferences record that the sync
         // dialog was shown, calendar permission is requested directly. Otherwise the dialog is
         // shown with a SyncDialogCallback of code 3.
         case 2: {
            CalendarFragment fragment = this.fragment;
            fragment.hidePopup();
            if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_calendar_sync_dialog_shown", false)) {
               fragment.requestCalendarPermission();
            } else {
               // hostActivity is preferred, with getActivity() as the fallback. If both are null,
               // the click stops here.
               FragmentActivity activity = fragment.hostActivity;
               if (activity == null) {
                  activity = fragment.getActivity();
                  if (activity == null) {
                     return;
                  }
               }

               ReminderUtils.showCalendarSyncDialog(activity, new SyncDialogCallback(fragment, 3));
            }
            return;
         }
         // Actions 3 and 4 only dismiss the reminder dialog, if one is set.
         case 3: {
            Dialog dialog = this.fragment.reminderDialog;
            if (dialog != null) {
               dialog.dismiss();
            }
            return;
         }
         case 4: {
            Dialog dialog = this.fragment.reminderDialog;
            if (dialog != null) {
               dialog.dismiss();
            }
            return;
         }
         case 5: {
            CalendarFragment fragment = this.fragment;
            FragmentActivity activity = fragment.hostActivity;
            // The exact-alarm settings action is gated on API 31. If the API is older, the
            // activity is invalid or the fragment is detached, nothing is launched, but the dialog
            // is still dismissed below.
            if ((activity != null || (activity = fragment.getActivity()) != null)
                  && (AppUtils2.isActivityValid(activity) && fragment.isAdded() && Build.VERSION.SDK_INT >= 31)) {
               // Set before the launch, and left set if the launch throws.
               fragment.pendingAlarmPermissionRequest = true;

               try {
                  Intent intent = new Intent();
                  intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                  // Opens the settings screen for the package named by app_package_name, in the
                  // package: Uri form.
                  intent.setData(Uri.parse("package:" + fragment.getString(R.string.app_package_name)));
                  fragment.activityLauncherFour.launch(intent, null);
               } catch (ActivityNotFoundException e) {
                  e.printStackTrace();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }

            Dialog dialog = fragment.reminderDialog;
            if (dialog != null) {
               dialog.dismiss();
            }
            return;
         }
         // Action 6 opens the bottom sheet tagged as a reached reminder limit from the calendar
         // tab. It does so only when the activity is valid and the fragment is attached.
         case 6: {
            Fragment fragment = this.fragment;
            FragmentActivity activity = fragment.getActivity();
            if (AppUtils2.isActivityValid(activity) && fragment.isAdded()) {
               Bundle bundle = new Bundle();
               bundle.putString("come_from", "reminder_limit_reached");
               bundle.putString("is_from", "calendar_tab");
               BottomSheetManager.getInstance().open(activity, bundle);
            }
            return;
         }
         // Action 7 jumps to today, and does nothing if today is already selected.
         case 7: {
            LocalDate today = LocalDate.now();
            CalendarFragment fragment = this.fragment;
            if (!p91.d((LocalDate) fragment.calendarState.first, today)) {
               p91.m(today);
               fragment.selectDate(today);
               View monthView = fragment.monthCalendarView;
               // Only a visible month grid is scrolled here, to today's month.
               if (monthView != null && monthView.getVisibility() == 0) {
                  CalendarView monthCalendarView = fragment.monthCalendarView;
                  if (monthCalendarView != null) {
                     YearMonth month = YearMonth.from(today);
                     p91.o(month, "from(...)");
                     monthCalendarView.scrollToMonth(month);
                  }
               }
            }
            return;
         }
         case 8: {
            CalendarFragment fragment = this.fragment;
            // Action 8, the create-reminder button. With READ_CALENDAR granted (0 is
            // PERMISSION_GRANTED) it goes straight to the limit check. Otherwise the click toggles
            // the tooltip popup and closes it if it is open.
            if (t10.checkSelfPermission(fragment.requireActivity(), "android.permission.READ_CALENDAR") == 0) {
               fragment.checkReminderLimit();
            } else {
               PopupWindow popupWindow = fragment.tooltipPopup;
               if (popupWindow != null && popupWindow.isShowing()) {
                  fragment.hidePopup();
               } else {
                  FragmentActivity activity = fragment.hostActivity;
                  if (activity == null) {
                     activity = fragment.getActivity();
                     if (activity == null) {
                        return;
                     }
                  }

                  // The popup anchors to the create button, or to its layout if the button is
                  // null. With neither, nothing is shown.
                  View anchor = fragment.createReminderButton;
                  if (anchor == null) {
                     anchor = fragment.createReminderLayout;
                     if (anchor == null) {
                        return;
                     }
                  }

                  View rootView = fragment.rootView;
                  if (rootView != null && AppUtils2.isActivityValid(activity) && fragment.isAdded()) {
                     // The height animation is cancelled and any earlier popup removed first, so
                     // only one popup is in play. A popup that is set but not showing only has its
                     // stored state cleared.
                     ValueAnimator popupAnimator = fragment.heightAnimator;
                     if (popupAnimator != null) {
                        popupAnimator.cancel();
                     }

                     PopupWindow oldPopup = fragment.tooltipPopup;
                     if (oldPopup != null) {
                        if (oldPopup.isShowing()) {
                           oldPopup.dismiss();
                        } else {
                           fragment.clearPopupState();
                        }
                     }

                     // Stops the anchor's own animation and resets its alpha and offset to rest
                     // values.
                     anchor.animate().cancel();
                     anchor.setAlpha(1.0F);
                     anchor.setTranslationY(0.0F);
                     View popupView = LayoutInflater.from(activity).inflate(R.layout.pw_popup_create_reminder_click, null, false);
                     // Inflated with no parent and fully transparent.
                     popupView.setAlpha(0.0F);
                     fragment.popupTriggerView = popupView.findViewById(R.id.layCalendarSync);
                     View createReminderLayout = popupView.findViewById(R.id.layCreateReminder);
                     fragment.popupTriggerAltView = createReminderLayout;
                     if (createReminderLayout != null) {
                        // The popup rows reuse this class with codes 1 and 2.
                        createReminderLayout.setOnClickListener(new CalendarClickHandler(fragment, 1));
                     }

                     View calendarSyncLayout = fragment.popupTriggerView;
                     if (calendarSyncLayout != null) {
                        calendarSyncLayout.setOnClickListener(new CalendarClickHandler(fragment, 2));
                     }

                     // -2 is WRAP_CONTENT for both sizes, and true makes the popup focusable. The
                     // transparent background with outside touch lets a tap outside dismiss it.
                     PopupWindow newPopup = new PopupWindow(popupView, -2, -2, true);
                     newPopup.setElevation(20.0F);
                     newPopup.setBackgroundDrawable(new ColorDrawable(0));
                     newPopup.setOutsideTouchable(true);
                     newPopup.setOnDismissListener(new PopupDismissListener(1, anchor, fragment));
                     // Stored before posting, so a second click finds it and hides it.
                     fragment.tooltipPopup = newPopup;
                     // Placement is deferred to a task posted on the anchor, which runs after this
                     // click returns.
                     anchor.post(new TaskRunnable2(fragment, rootView, anchor, popupView, 8));
                  }
               }
            }
            return;
         }
         // Action 9 does the same as action 1.
         case 9: {
            CalendarFragment fragment = this.fragment;
            fragment.hidePopup();
            fragment.checkReminderLimit();
            return;
         }
         // Any other code shows the upgrade dialog, when canShowDialog allows it and the fragment
         // is attached.
         default: {
            CalendarFragment fragment = this.fragment;
            FragmentActivity activity = fragment.hostActivity;
            if (AppUtils2.canShowDialog(activity) && fragment.isAdded()) {
               String title;
               if (activity != null) {
                  title = activity.getString(R.string.info_upgrade_dialog_title);
               } else {
                  title = null;
               }

               p91.m(title);
               // The title template takes two arguments: the reminder count capped at
               // REMINDER_LIMIT, then the limit. Example: with a limit of 5, seven reminders give
               // 5 and 5, and three reminders give 3 and 5.
               Object[] args = new Object[2];
               int reminderCount = fragment.reminderCount;
               int limit = ApiConstants.REMINDER_LIMIT;
               args[0] = Math.min(reminderCount, limit);
               args[1] = limit;
               MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(String.format(title, Arrays.copyOf(args, 2)),
                     activity.getString(R.string.info_upgrade_msg), activity.getString(R.string.info_upgrade_yes),
                     activity.getString(R.string.info_upgrade_not_now));
               // The listener, a CalendarFragmentListener with code 8, is attached before the
               // dialog is built.
               dialogFragment.messageDialogListener = new CalendarFragmentListener(fragment, 8);
               // canShowDialog is checked again just before showing, and a null dialog is skipped.
               if (AppUtils2.canShowDialog(activity)) {
                  Dialog dialog = dialogFragment.createDialog(activity);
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
