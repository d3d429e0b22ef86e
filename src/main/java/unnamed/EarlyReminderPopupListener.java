/*
 * Builds and shows a popup of early-reminder presets above the early reminder button of a
 * CreateReminderSheet. It opens only while the sheet holds fewer than five early reminders. The
 * listener reads and writes the sheet's shared fields: earlyReminders, popupWindow, nowCalendar,
 * customEarlyReminderView and hasChanges. On each click it first closes any open custom editor and
 * syncs the sheet from the existing reminders. It then inflates the popup, hides rows that do not
 * fit the time switch, and checkmarks the options already chosen. After showing the popup it wires
 * each option back to the sheet's selection handlers, and fills up to two recent custom reminders
 * from AppPreferences.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the early reminder popup and wires every option.
 */
public final class EarlyReminderPopupListener implements View.OnClickListener
{
    /**
     * The sheet this listener works for; every option handler below reads or changes its fields
     * rather than keeping state here.
     */
    public final CreateReminderSheet owner;

    public EarlyReminderPopupListener(CreateReminderSheet fragment) { this.owner = fragment; }

    @Override
    public void onClick(View v) {
        CreateReminderSheet fragment = owner;
        ArrayList<Reminder.EarlyReminder> earlyReminders = fragment.earlyReminders;
        // Focus is cleared before any size or activity check, so it happens on every click,
        // including clicks where no popup opens.
        fragment.clearEditorFocus(fragment.activity);
        // If the custom layout is currently open, restore it first
        if (fragment.customEarlyReminderView != null
                && fragment.customEarlyReminderView.getVisibility() == View.VISIBLE) {
            // After the custom view is moved back, the selection is dropped and the list is
            // redrawn from earlyReminders, so the popup opens over a list with nothing selected.
            fragment.moveCustomReminderView();
            fragment.selectedEarlyReminder = null;
            fragment.refreshEarlyReminderList();
        }
        // A null list or one with five or more entries opens no popup; for example, with five
        // reminders the click only clears focus and closes the custom view.
        if (earlyReminders != null && earlyReminders.size() < 5) {
            View anchorView = fragment.earlyReminderButton;
            // The activity is checked after the custom-view step above, so a dead activity still
            // has that step done but gets no popup.
            if (!AppUtils2.isActivityAlive(fragment.activity)) return;

            // sync nowCalendar with the currently selected early reminder
            if (earlyReminders != null) {
                // Only the first CUSTOM or RECENT entry is used and preset entries are skipped;
                // for example, [preset "5 minutes before", RECENT "X", CUSTOM d] passes "X" to
                // applyReminderTimeText and leaves nowCalendar unchanged, because the loop breaks
                // at "X".
                for (Reminder.EarlyReminder reminder : earlyReminders) {
                    if (reminder.getEarly_reminder_type() == Reminder.EarlyReminderType.CUSTOM) {
                        fragment.nowCalendar.setTimeInMillis(reminder.getEarly_reminder_date_utc());
                        break;
                    }
                    if (reminder.getEarly_reminder_type() == Reminder.EarlyReminderType.RECENT) {
                        fragment.applyReminderTimeText(reminder.getEarly_reminder());
                        break;
                    }
                }
            }

            // The popup layout is inflated with no parent, so its size comes only from the width
            // and height given to the PopupWindow below.
            LayoutInflater inflater = (LayoutInflater) fragment.activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(
                    R.layout.pw_popup_cr_early_reminder, null);

            CardView layPopupCardView = (CardView) popupView.findViewById(
                    R.id.lay_popup_card_view);
            layPopupCardView.setCardElevation(5);

            // There is one row, one label and one checkmark per option; clicks are attached to the
            // labels (txt*), while visibility is set on the rows (ll*) and icons (iv*).
            LinearLayout llNone = (LinearLayout) popupView.findViewById(R.id.llNone);
            LinearLayout ll5Minutes = (LinearLayout) popupView.findViewById(R.id.ll5Minutes);
            LinearLayout ll10Minutes = (LinearLayout) popupView.findViewById(R.id.ll10Minutes);
            LinearLayout ll15Minutes = (LinearLayout) popupView.findViewById(R.id.ll15Minutes);
            LinearLayout ll30Minutes = (LinearLayout) popupView.findViewById(R.id.ll30Minutes);
            LinearLayout ll1Hour = (LinearLayout) popupView.findViewById(R.id.ll1Hour);
            LinearLayout ll2Hours = (LinearLayout) popupView.findViewById(R.id.ll2Hours);
            LinearLayout llOnDay = (LinearLayout) popupView.findViewById(R.id.llOnDay);
            LinearLayout ll1Day5PM = (LinearLayout) popupView.findViewById(R.id.ll1Day5PM);
            LinearLayout ll1Day = (LinearLayout) popupView.findViewById(R.id.ll1Day);
            LinearLayout ll2Days = (LinearLayout) popupView.findViewById(R.id.ll2Days);
            LinearLayout ll1Week = (LinearLayout) popupView.findViewById(R.id.ll1Week);
            LinearLayout ll2Weeks = (LinearLayout) popupView.findViewById(R.id.ll2Weeks);
            LinearLayout ll1Month = (LinearLayout) popupView.findViewById(R.id.ll1Month);
            LinearLayout ll3Months = (LinearLayout) popupView.findViewById(R.id.ll3Months);
            LinearLayout ll6Months = (LinearLayout) popupView.findViewById(R.id.ll6Months);
            LinearLayout llCustom = (LinearLayout) popupView.findViewById(R.id.llCustom);

            TextView txtNone = (TextView) popupView.findViewById(R.id.txtNone);
            TextView txt5Minutes = (TextView) popupView.findViewById(R.id.txt5Minutes);
            TextView txt10Minutes = (TextView) popupView.findViewById(R.id.txt10Minutes);
            TextView txt15Minutes = (TextView) popupView.findViewById(R.id.txt15Minutes);
            TextView txt30Minutes = (TextView) popupView.findViewById(R.id.txt30Minutes);
            TextView txt1Hour = (TextView) popupView.findViewById(R.id.txt1Hour);
            TextView txt2Hours = (TextView) popupView.findViewById(R.id.txt2Hours);
            TextView txtOnDay = (TextView) popupView.findViewById(R.id.txtOnDay);
            TextView txt1Day5PM = (TextView) popupView.findViewById(R.id.txt1Day5PM);
            TextView txt1Day = (TextView) popupView.findViewById(R.id.txt1Day);
            TextView txt2Days = (TextView) popupView.findViewById(R.id.txt2Days);
            TextView txt1Week = (TextView) popupView.findViewById(R.id.txt1Week);
            TextView txt2Weeks = (TextView) popupView.findViewById(R.id.txt2Weeks);
            TextView txt1Month = (TextView) popupView.findViewById(R.id.txt1Month);
            TextView txt3Months = (TextView) popupView.findViewById(R.id.txt3Months);
            TextView txt6Months = (TextView) popupView.findViewById(R.id.txt6Months);
            TextView txtCustom = (TextView) popupView.findViewById(R.id.txtCustom);

            ImageView ivNone = (ImageView) popupView.findViewById(R.id.ivNone);
            ImageView iv5Minutes = (ImageView) popupView.findViewById(R.id.iv5Minutes);
            ImageView iv10Minutes = (ImageView) popupView.findViewById(R.id.iv10Minutes);
            ImageView iv15Minutes = (ImageView) popupView.findViewById(R.id.iv15Minutes);
            ImageView iv30Minutes = (ImageView) popupView.findViewById(R.id.iv30Minutes);
            ImageView iv1Hour = (ImageView) popupView.findViewById(R.id.iv1Hour);
            ImageView iv2Hours = (ImageView) popupView.findViewById(R.id.iv2Hours);
            ImageView ivOnDay = (ImageView) popupView.findViewById(R.id.ivOnDay);
            ImageView iv1Day5PM = (ImageView) popupView.findViewById(R.id.iv1Day5PM);
            ImageView iv1Day = (ImageView) popupView.findViewById(R.id.iv1Day);
            ImageView iv2Days = (ImageView) popupView.findViewById(R.id.iv2Days);
            ImageView iv1Week = (ImageView) popupView.findViewById(R.id.iv1Week);
            ImageView iv2Weeks = (ImageView) popupView.findViewById(R.id.iv2Weeks);
            ImageView iv1Month = (ImageView) popupView.findViewById(R.id.iv1Month);
            ImageView iv3Months = (ImageView) popupView.findViewById(R.id.iv3Months);
            ImageView iv6Months = (ImageView) popupView.findViewById(R.id.iv6Months);
            ImageView ivCustom = (ImageView) popupView.findViewById(R.id.ivCustom);

            // Hide options based on timeSwitch state
            if (fragment.timeSwitch != null && fragment.timeSwitch.isChecked()) {
                // Time switch is ON: hide the on-the-day, 5 PM and multi-month options
                llOnDay.setVisibility(View.GONE);
                ll1Day5PM.setVisibility(View.GONE);
                ll3Months.setVisibility(View.GONE);
                ll6Months.setVisibility(View.GONE);
            } else {
                // Time switch is OFF: hide the minute/hour options
                ll5Minutes.setVisibility(View.GONE);
                ll10Minutes.setVisibility(View.GONE);
                ll15Minutes.setVisibility(View.GONE);
                ll30Minutes.setVisibility(View.GONE);
                ll1Hour.setVisibility(View.GONE);
                ll2Hours.setVisibility(View.GONE);
            }

            // Every checkmark starts INVISIBLE rather than GONE, so each row keeps its icon space;
            // only entries matched below turn theirs on. The custom row is always shown.
            ivNone.setVisibility(View.INVISIBLE);
            iv5Minutes.setVisibility(View.INVISIBLE);
            iv10Minutes.setVisibility(View.INVISIBLE);
            iv15Minutes.setVisibility(View.INVISIBLE);
            iv30Minutes.setVisibility(View.INVISIBLE);
            iv1Hour.setVisibility(View.INVISIBLE);
            iv2Hours.setVisibility(View.INVISIBLE);
            ivOnDay.setVisibility(View.INVISIBLE);
            iv1Day5PM.setVisibility(View.INVISIBLE);
            iv1Day.setVisibility(View.INVISIBLE);
            iv2Days.setVisibility(View.INVISIBLE);
            iv1Week.setVisibility(View.INVISIBLE);
            iv2Weeks.setVisibility(View.INVISIBLE);
            iv1Month.setVisibility(View.INVISIBLE);
            iv3Months.setVisibility(View.INVISIBLE);
            iv6Months.setVisibility(View.INVISIBLE);
            ivCustom.setVisibility(View.INVISIBLE);
            llCustom.setVisibility(View.VISIBLE);

            // Get recent custom reminders
            List<String> recentCustomReminders = AppPreferences.getInstance()
                    .getRecentCustomReminders();

            // With no reminders, the None row is forced visible and checked; otherwise the None
            // checkmark stays invisible.
            if (earlyReminders != null) {
                if (earlyReminders.isEmpty()) {
                    llNone.setVisibility(View.VISIBLE);
                    ivNone.setVisibility(View.VISIBLE);
                } else {
                    for (Reminder.EarlyReminder reminder : earlyReminders) {
                        String earlyRemindMsg = reminder.getEarly_reminder();
                        // The match is on exact display text, and these strings must equal those
                        // passed to handlePresetReminderSelection below. Text that matches no
                        // case, such as a custom reminder's own text, marks no preset row.
                        switch (earlyRemindMsg) {
                            case "5 minutes before":
                                ll5Minutes.setVisibility(View.VISIBLE);
                                iv5Minutes.setVisibility(View.VISIBLE);
                                break;

                            case "10 minutes before":
                                ll10Minutes.setVisibility(View.VISIBLE);
                                iv10Minutes.setVisibility(View.VISIBLE);
                                break;

                            case "15 minutes before":
                                ll15Minutes.setVisibility(View.VISIBLE);
                                iv15Minutes.setVisibility(View.VISIBLE);
                                break;
                            case "30 minutes before":
                                ll30Minutes.setVisibility(View.VISIBLE);
                                iv30Minutes.setVisibility(View.VISIBLE);
                                break;
                            case "1 hour before":
                                ll1Hour.setVisibility(View.VISIBLE);
                                iv1Hour.setVisibility(View.VISIBLE);
                                break;
                            case "2 hours before":
                                ll2Hours.setVisibility(View.VISIBLE);
                                iv2Hours.setVisibility(View.VISIBLE);
                                break;
                            case "On the day, 9 AM":
                                llOnDay.setVisibility(View.VISIBLE);
                                ivOnDay.setVisibility(View.VISIBLE);
                                break;
                            case "Day before, 5 PM":
                                ll1Day5PM.setVisibility(View.VISIBLE);
                                iv1Day5PM.setVisibility(View.VISIBLE);
                                break;
                            case "Day before, 9 AM":
                                ll1Day.setVisibility(View.VISIBLE);
                                iv1Day.setVisibility(View.VISIBLE);
                                break;
                            case "2 days before, 9 AM":
                                ll2Days.setVisibility(View.VISIBLE);
                                iv2Days.setVisibility(View.VISIBLE);
                                break;
                            case "1 Week before, 9 AM":
                                ll1Week.setVisibility(View.VISIBLE);
                                iv1Week.setVisibility(View.VISIBLE);
                                break;
                            case "2 Weeks before, 9 AM":
                                ll2Weeks.setVisibility(View.VISIBLE);
                                iv2Weeks.setVisibility(View.VISIBLE);
                                break;
                            case "1 month before, 9 AM":
                                ll1Month.setVisibility(View.VISIBLE);
                                iv1Month.setVisibility(View.VISIBLE);
                                break;
                            case "3 months before, 9 AM":
                                ll3Months.setVisibility(View.VISIBLE);
                                iv3Months.setVisibility(View.VISIBLE);
                                break;
                            case "6 months before, 9 AM":
                                ll6Months.setVisibility(View.VISIBLE);
                                iv6Months.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }

            // The popup is 250 dp wide, converted to pixels for the current display density.
            int width = (int) DimensionUtils2.dpToPx(fragment.activity, 250);
            // The window is stored on the sheet so the option handlers here, and code elsewhere in
            // the sheet, can dismiss it; the last argument makes it focusable.
            fragment.popupWindow = new PopupWindow(
                    popupView,
                    width,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    true
            );
            fragment.popupWindow.setElevation(20);

            // Position the popup above the anchor view (Early Reminder button)
            int[] location = new int[2];
            // Window coordinates match what showAtLocation with NO_GRAVITY expects, where x and y
            // are offsets from the window's top-left corner.
            anchorView.getLocationInWindow(location);
            int anchorX = location[0];
            int anchorY = location[1];
            int anchorWidth = anchorView.getWidth();

            // Calculate popup position - above the anchor view and aligned to the right
            int popupX = anchorX + anchorWidth - (int) DimensionUtils2.dpToPx(fragment.activity, 250);
            int popupY = anchorY - (int) DimensionUtils2.dpToPx(fragment.activity, 310) - anchorView.getHeight();

            // The click listeners below are attached after the popup is shown; they only take
            // effect on later taps.
            fragment.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    popupX, popupY);

            // "None" empties fragment.earlyReminders, the same list read above, then reapplies the
            // date/time selection, sets the label and marks the sheet as changed. The custom view
            // is moved back first.
            txtNone.setOnClickListener(view -> {
                fragment.moveCustomReminderView();
                if (fragment.popupWindow != null) {
                    fragment.popupWindow.dismiss();
                }

                // Clear all existing early reminders
                fragment.earlyReminders.clear();
                fragment.applyDateTimeSelection();
                fragment.earlyReminderTxt.setText("None");
                fragment.hasChanges = true;
            });

            // Each preset hands its display string to the sheet's handler; it is the same text the
            // selection switch above compares against.
            txt5Minutes.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("5 minutes before"));

            txt10Minutes.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("10 minutes before"));

            txt15Minutes.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("15 minutes before"));

            txt30Minutes.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("30 minutes before"));

            txt1Hour.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("1 hour before"));

            txt2Hours.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("2 hours before"));

            txtOnDay.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("On the day, 9 AM"));

            txt1Day5PM.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("Day before, 5 PM"));

            txt1Day.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("Day before, 9 AM"));

            txt2Days.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("2 days before, 9 AM"));

            txt1Week.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("1 Week before, 9 AM"));

            txt2Weeks.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("2 Weeks before, 9 AM"));

            txt1Month.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("1 month before, 9 AM"));

            txt3Months.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("3 months before, 9 AM"));

            txt6Months.setOnClickListener(view ->
                    fragment.handlePresetReminderSelection("6 months before, 9 AM"));

            // The popup is dismissed only if it is still showing. The custom layout is then made
            // visible and loaded for the early-reminder alarm type with an empty value.
            txtCustom.setOnClickListener(view -> {
                // Hide popup window first
                if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
                    fragment.popupWindow.dismiss();
                }

                // Show the custom layout
                fragment.customEarlyReminderView.setVisibility(View.VISIBLE);

                // Load reminder section with the early reminder button
                fragment.loadReminderSection(fragment.earlyReminderButton, "", AlarmType.EARLY_REMINDER);
            });

            // Handle recent custom reminders
            View recentCustomReminderDivider = popupView.findViewById(R.id.recentCustomReminderDivider);
            // Each of these lookups is null-checked below, because findViewById returns null when
            // the inflated layout has no view with that id.
            LinearLayout llRecentText = (LinearLayout) popupView.findViewById(R.id.llRecentText);
            LinearLayout llRecent1 = (LinearLayout) popupView.findViewById(R.id.llRecent1);
            LinearLayout llRecent2 = (LinearLayout) popupView.findViewById(R.id.llRecent2);
            TextView txtRecent1 = (TextView) popupView.findViewById(R.id.txtRecent1);
            TextView txtRecent2 = (TextView) popupView.findViewById(R.id.txtRecent2);
            ImageView ivRecent1 = (ImageView) popupView.findViewById(R.id.ivRecent1);
            ImageView ivRecent2 = (ImageView) popupView.findViewById(R.id.ivRecent2);

            // Show/hide recent custom reminders section
            if (recentCustomReminders != null && !recentCustomReminders.isEmpty()) {
                if (recentCustomReminderDivider != null) {
                    recentCustomReminderDivider.setVisibility(View.VISIBLE);
                }
                if (llRecentText != null) {
                    llRecentText.setVisibility(View.VISIBLE);
                }

                // Show first recent custom reminder
                if (!recentCustomReminders.isEmpty()) {
                    String recent1 = recentCustomReminders.get(0);
                    if (llRecent1 != null) {
                        llRecent1.setVisibility(View.VISIBLE);
                    }
                    if (txtRecent1 != null) {
                        txtRecent1.setText(recent1);
                    }
                    // Show checkmark if this recent reminder is already selected
                    boolean isRecent1Selected = fragment.hasEarlyReminder(recent1);
                    if (ivRecent1 != null) {
                        ivRecent1.setVisibility(isRecent1Selected ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (llRecent1 != null) {
                        llRecent1.setOnClickListener(view -> fragment.handleCustomReminderSelection(recent1, AlarmType.EARLY_REMINDER));
                    }
                } else {
                    if (llRecent1 != null) {
                        llRecent1.setVisibility(View.GONE);
                    }
                }

                // Show second recent custom reminder
                if (recentCustomReminders.size() >= 2) {
                    String recent2 = recentCustomReminders.get(1);
                    if (llRecent2 != null) {
                        llRecent2.setVisibility(View.VISIBLE);
                    }
                    if (txtRecent2 != null) {
                        txtRecent2.setText(recent2);
                    }
                    // Show checkmark if this recent reminder is already selected
                    boolean isRecent2Selected = fragment.hasEarlyReminder(recent2);
                    if (ivRecent2 != null) {
                        ivRecent2.setVisibility(isRecent2Selected ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (llRecent2 != null) {
                        llRecent2.setOnClickListener(view -> fragment.handleCustomReminderSelection(recent2, AlarmType.EARLY_REMINDER));
                    }
                } else {
                    if (llRecent2 != null) {
                        llRecent2.setVisibility(View.GONE);
                    }
                }
            } else {
                // Hide recent custom reminders section if no recent reminders exist
                if (recentCustomReminderDivider != null) {
                    recentCustomReminderDivider.setVisibility(View.GONE);
                }
                if (llRecentText != null) {
                    llRecentText.setVisibility(View.GONE);
                }
                if (llRecent1 != null) {
                    llRecent1.setVisibility(View.GONE);
                }
                if (llRecent2 != null) {
                    llRecent2.setVisibility(View.GONE);
                }
            }
        }
    }
}
