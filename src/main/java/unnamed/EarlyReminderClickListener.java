/*
 * Handles a tap on the reminder sheet's early-reminder button by building and showing a popup of
 * early-reminder choices. First it closes a visible custom-reminder view and clears the selection.
 * Then, only while fewer than five early reminders exist and the activity is alive, it inflates
 * the popup, hides presets that don't suit the time switch, checks the ones already chosen and
 * places the popup above the button. Each option gets its own listener bound to the sheet, and up
 * to two recent custom reminders from AppPreferences appear below. All state read or changed lives
 * on the CreateReminderSheet: its earlyReminders list, popupWindow, nowCalendar and views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EarlyReminderClickListener implements View.OnClickListener {
    /**
     * The sheet supplies all data and helpers; the listener keeps no state of its own.
     */
    public final CreateReminderSheet sheet;

    public EarlyReminderClickListener(CreateReminderSheet createReminderFragment) {
        this.sheet = createReminderFragment;
    }

    @Override
    public final void onClick(View v) {
        CreateReminderSheet sheet = this.sheet;
        // The list reference is taken before the custom view is closed, and the rest of the method
        // works from it.
        ArrayList earlyReminders = sheet.earlyReminders;
        // Runs on every click, even when the reminder limit or a dead activity stops the popup.
        sheet.clearEditorFocus(sheet.activity);
        View customEarlyReminderView = sheet.customEarlyReminderView;
        // An open custom-reminder view is closed and the selection cleared, so the popup starts
        // from no pending selection.
        if (customEarlyReminderView != null && customEarlyReminderView.getVisibility() == View.VISIBLE) {
            sheet.moveCustomReminderView();
            sheet.selectedEarlyReminder = null;
            sheet.refreshEarlyReminderList();
        }

        // No popup opens once five early reminders exist; a null list also shows nothing.
        if (earlyReminders != null && earlyReminders.size() < 5) {
            // The button serves as both the anchor and the reference position for the popup.
            View earlyReminderButton = sheet.earlyReminderButton;
            if (ContextUtils.isActivityAlive(sheet.activity)) {
                if (earlyReminders != null) {
                    // The scan stops at the first CUSTOM or RECENT entry. A custom one sets
                    // nowCalendar to its UTC date, and a recent one passes its text to
                    // applyReminderTimeText. Entries of other types are skipped.
                    Iterator iterator = earlyReminders.iterator();
                    while (iterator.hasNext()) {
                        Reminder.EarlyReminder earlyReminder = (Reminder.EarlyReminder) iterator.next();
                        if (earlyReminder.getEarly_reminder_type() == Reminder.EarlyReminderType.CUSTOM) {
                            sheet.nowCalendar.setTimeInMillis(earlyReminder.getEarly_reminder_date_utc());
                            break;
                        }
                        if (earlyReminder.getEarly_reminder_type() == Reminder.EarlyReminderType.RECENT) {
                            sheet.applyReminderTimeText(earlyReminder.getEarly_reminder());
                            break;
                        }
                    }
                }

                // The inflater comes from the sheet's activity, which was just confirmed alive.
                LayoutInflater layoutInflater = (LayoutInflater) sheet.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent; the PopupWindow constructor below sets the size.
                View v2 = layoutInflater.inflate(R.layout.pw_popup_cr_early_reminder, null);
                CardView cardView = (CardView) v2.findViewById(R.id.lay_popup_card_view);
                cardView.setCardElevation(5.0f);
                // A row, a text and a check icon are looked up for each of the 17 options: None,
                // 15 presets and Custom.
                LinearLayout llNone = (LinearLayout) v2.findViewById(R.id.llNone);
                LinearLayout ll5min = (LinearLayout) v2.findViewById(R.id.ll5Minutes);
                LinearLayout ll10min = (LinearLayout) v2.findViewById(R.id.ll10Minutes);
                LinearLayout ll15min = (LinearLayout) v2.findViewById(R.id.ll15Minutes);
                LinearLayout ll30Min = (LinearLayout) v2.findViewById(R.id.ll30Minutes);
                LinearLayout ll1Hour = (LinearLayout) v2.findViewById(R.id.ll1Hour);
                LinearLayout ll2Hours = (LinearLayout) v2.findViewById(R.id.ll2Hours);
                LinearLayout llOnDay = (LinearLayout) v2.findViewById(R.id.llOnDay);
                LinearLayout ll1Day5Pm = (LinearLayout) v2.findViewById(R.id.ll1Day5PM);
                LinearLayout ll1Day = (LinearLayout) v2.findViewById(R.id.ll1Day);
                LinearLayout ll2Days = (LinearLayout) v2.findViewById(R.id.ll2Days);
                LinearLayout ll1Week = (LinearLayout) v2.findViewById(R.id.ll1Week);
                LinearLayout ll2Weeks = (LinearLayout) v2.findViewById(R.id.ll2Weeks);
                LinearLayout ll1Month = (LinearLayout) v2.findViewById(R.id.ll1Month);
                LinearLayout ll3Months = (LinearLayout) v2.findViewById(R.id.ll3Months);
                LinearLayout ll6Months = (LinearLayout) v2.findViewById(R.id.ll6Months);
                LinearLayout llCustom = (LinearLayout) v2.findViewById(R.id.llCustom);
                TextView txtNone = (TextView) v2.findViewById(R.id.txtNone);
                TextView txt5Min = (TextView) v2.findViewById(R.id.txt5Minutes);
                TextView txt10min = (TextView) v2.findViewById(R.id.txt10Minutes);
                TextView txt15min = (TextView) v2.findViewById(R.id.txt15Minutes);
                TextView txt30min = (TextView) v2.findViewById(R.id.txt30Minutes);
                TextView txt1Hour = (TextView) v2.findViewById(R.id.txt1Hour);
                TextView txt2Hours = (TextView) v2.findViewById(R.id.txt2Hours);
                TextView txtOnDay = (TextView) v2.findViewById(R.id.txtOnDay);
                TextView txt1Day5PM = (TextView) v2.findViewById(R.id.txt1Day5PM);
                TextView txt1Day = (TextView) v2.findViewById(R.id.txt1Day);
                TextView txt2Days = (TextView) v2.findViewById(R.id.txt2Days);
                TextView txt1Week = (TextView) v2.findViewById(R.id.txt1Week);
                TextView txt2Weeks = (TextView) v2.findViewById(R.id.txt2Weeks);
                TextView txt1Month = (TextView) v2.findViewById(R.id.txt1Month);
                TextView txt3Months = (TextView) v2.findViewById(R.id.txt3Months);
                TextView txt6Months = (TextView) v2.findViewById(R.id.txt6Months);
                TextView txtCustom = (TextView) v2.findViewById(R.id.txtCustom);
                ImageView ivNone = (ImageView) v2.findViewById(R.id.ivNone);
                ImageView iv5Min = (ImageView) v2.findViewById(R.id.iv5Minutes);
                ImageView iv10Min = (ImageView) v2.findViewById(R.id.iv10Minutes);
                ImageView iv15Min = (ImageView) v2.findViewById(R.id.iv15Minutes);
                ImageView iv30Min = (ImageView) v2.findViewById(R.id.iv30Minutes);
                ImageView iv1Hour = (ImageView) v2.findViewById(R.id.iv1Hour);
                ImageView iv2Hours = (ImageView) v2.findViewById(R.id.iv2Hours);
                ImageView ivOnDay = (ImageView) v2.findViewById(R.id.ivOnDay);
                ImageView iv1Day5PM = (ImageView) v2.findViewById(R.id.iv1Day5PM);
                ImageView iv1Day = (ImageView) v2.findViewById(R.id.iv1Day);
                ImageView iv2Days = (ImageView) v2.findViewById(R.id.iv2Days);
                ImageView iv1Week = (ImageView) v2.findViewById(R.id.iv1Week);
                ImageView iv2Weeks = (ImageView) v2.findViewById(R.id.iv2Weeks);
                ImageView iv1Month = (ImageView) v2.findViewById(R.id.iv1Month);
                ImageView iv3Months = (ImageView) v2.findViewById(R.id.iv3Months);
                ImageView iv6Months = (ImageView) v2.findViewById(R.id.iv6Months);
                ImageView ivCustom = (ImageView) v2.findViewById(R.id.ivCustom);

                // With a time set, day-based presets are hidden; otherwise the minute/hour presets are.
                CompoundButton timeSwitch = sheet.timeSwitch;
                // The switch hides On the day, Day before 5 PM, 3 months and 6 months, while Day
                // before 9 AM, 2 days, 1 week, 2 weeks and 1 month show in both cases.
                if (timeSwitch != null && timeSwitch.isChecked()) {
                    llOnDay.setVisibility(View.GONE);
                    ll1Day5Pm.setVisibility(View.GONE);
                    ll3Months.setVisibility(View.GONE);
                    ll6Months.setVisibility(View.GONE);
                } else {
                    ll5min.setVisibility(View.GONE);
                    ll10min.setVisibility(View.GONE);
                    ll15min.setVisibility(View.GONE);
                    ll30Min.setVisibility(View.GONE);
                    ll1Hour.setVisibility(View.GONE);
                    ll2Hours.setVisibility(View.GONE);
                }

                // Every check icon starts INVISIBLE rather than GONE, so each row keeps its space;
                // only icons for chosen entries are shown again.
                ivNone.setVisibility(View.INVISIBLE);
                iv5Min.setVisibility(View.INVISIBLE);
                iv10Min.setVisibility(View.INVISIBLE);
                iv15Min.setVisibility(View.INVISIBLE);
                iv30Min.setVisibility(View.INVISIBLE);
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
                // The Custom row shows whatever the time switch says.
                llCustom.setVisibility(View.VISIBLE);

                // Read here but used only after the popup is shown.
                List recentCustomReminders = AppPreferences.getInstance().getRecentCustomReminders();
                // The list cannot be null here because of the size check above; None is checked
                // only when the list is empty.
                if (earlyReminders != null && !earlyReminders.isEmpty()) {
                    Iterator iterator2 = earlyReminders.iterator();
                    while (iterator2.hasNext()) {
                        Reminder.EarlyReminder earlyReminder2 = (Reminder.EarlyReminder) iterator2.next();
                        String earlyReminder3 = earlyReminder2.getEarly_reminder();
                        // A match shows both the row and its check, so a chosen preset reappears
                        // even if the time switch hid its row. Labels must match exactly,
                        // including case: "1 Week before, 9 AM" has a capital W, "1 month before,
                        // 9 AM" does not. Text that matches no label changes nothing, and a null
                        // text makes the string switch throw NullPointerException.
                        switch (earlyReminder3) {
                            case "10 minutes before":
                                ll10min.setVisibility(View.VISIBLE);
                                iv10Min.setVisibility(View.VISIBLE);
                                break;
                            case "15 minutes before":
                                ll15min.setVisibility(View.VISIBLE);
                                iv15Min.setVisibility(View.VISIBLE);
                                break;
                            case "1 month before, 9 AM":
                                ll1Month.setVisibility(View.VISIBLE);
                                iv1Month.setVisibility(View.VISIBLE);
                                break;
                            case "1 Week before, 9 AM":
                                ll1Week.setVisibility(View.VISIBLE);
                                iv1Week.setVisibility(View.VISIBLE);
                                break;
                            case "1 hour before":
                                ll1Hour.setVisibility(View.VISIBLE);
                                iv1Hour.setVisibility(View.VISIBLE);
                                break;
                            case "2 Weeks before, 9 AM":
                                ll2Weeks.setVisibility(View.VISIBLE);
                                iv2Weeks.setVisibility(View.VISIBLE);
                                break;
                            case "2 days before, 9 AM":
                                ll2Days.setVisibility(View.VISIBLE);
                                iv2Days.setVisibility(View.VISIBLE);
                                break;
                            case "2 hours before":
                                ll2Hours.setVisibility(View.VISIBLE);
                                iv2Hours.setVisibility(View.VISIBLE);
                                break;
                            case "30 minutes before":
                                ll30Min.setVisibility(View.VISIBLE);
                                iv30Min.setVisibility(View.VISIBLE);
                                break;
                            case "3 months before, 9 AM":
                                ll3Months.setVisibility(View.VISIBLE);
                                iv3Months.setVisibility(View.VISIBLE);
                                break;
                            case "5 minutes before":
                                ll5min.setVisibility(View.VISIBLE);
                                iv5Min.setVisibility(View.VISIBLE);
                                break;
                            case "6 months before, 9 AM":
                                ll6Months.setVisibility(View.VISIBLE);
                                iv6Months.setVisibility(View.VISIBLE);
                                break;
                            case "Day before, 5 PM":
                                ll1Day5Pm.setVisibility(View.VISIBLE);
                                iv1Day5PM.setVisibility(View.VISIBLE);
                                break;
                            case "Day before, 9 AM":
                                ll1Day.setVisibility(View.VISIBLE);
                                iv1Day.setVisibility(View.VISIBLE);
                                break;
                            case "On the day, 9 AM":
                                llOnDay.setVisibility(View.VISIBLE);
                                ivOnDay.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    llNone.setVisibility(View.VISIBLE);
                    ivNone.setVisibility(View.VISIBLE);
                }

                // The popup is 250 dp wide and wraps its content height (-2 is
                // ViewGroup.LayoutParams.WRAP_CONTENT). The final true makes it focusable.
                sheet.popupWindow = new PopupWindow(v2, (int) DensityUtils.dpToPx(250.0f, sheet.activity), -2, true);
                sheet.popupWindow.setElevation(20.0f);

                // The popup's right edge lines up with the button's right edge: x is the button's
                // x plus its width minus the popup width. y is the button's top minus its height
                // minus 310 dp. For example, a button at window position (600, 1400), 200 by 100
                // px, with 250 dp and 310 dp converting to 500 and 620 px, gives x = 300 and y =
                // 680.
                int[] locationInt = new int[2];
                earlyReminderButton.getLocationInWindow(locationInt);
                int viewWidth = earlyReminderButton.getWidth();
                int viewHeight = earlyReminderButton.getHeight();
                int i = locationInt[0] + viewWidth;
                int dp250 = (int) DensityUtils.dpToPx(250.0f, sheet.activity);
                int x = i - dp250;
                int y = locationInt[1] - viewHeight - (int) DensityUtils.dpToPx(310.0f, sheet.activity);

                // Gravity 0 treats x and y as offsets from the window's top-left corner, the same
                // frame that getLocationInWindow returned.
                sheet.popupWindow.showAtLocation(earlyReminderButton, 0, x, y);

                // Listeners are attached after the popup is shown, and each is bound to the sheet.
                // Presets are wired on their text views, None uses RecurrenceClickListener with
                // argument 3, and the recent entries below are wired on their rows.
                txtNone.setOnClickListener(new RecurrenceClickListener(sheet, 3));
                txt5Min.setOnClickListener(new FiveMinutesClickListener(sheet));
                txt10min.setOnClickListener(new TenMinutesClickListener(sheet));
                txt15min.setOnClickListener(new FifteenMinutesClickListener(sheet));
                txt30min.setOnClickListener(new ThirtyMinutesClickListener(sheet));
                txt1Hour.setOnClickListener(new OneHourClickListener(sheet));
                txt2Hours.setOnClickListener(new TwoHoursClickListener(sheet));
                txtOnDay.setOnClickListener(new OnDayClickListener(sheet));
                txt1Day5PM.setOnClickListener(new OneDayFivePmClickListener(sheet));
                txt1Day.setOnClickListener(new OneDayClickListener(sheet));
                txt2Days.setOnClickListener(new TwoDaysClickListener(sheet));
                txt1Week.setOnClickListener(new OneWeekClickListener(sheet));
                txt2Weeks.setOnClickListener(new TwoWeeksClickListener(sheet));
                txt1Month.setOnClickListener(new OneMonthClickListener(sheet));
                txt3Months.setOnClickListener(new PresetClickListener(sheet));
                txt6Months.setOnClickListener(new SixMonthsClickListener(sheet));
                txtCustom.setOnClickListener(new CustomClickListener(sheet));

                // Each recent-section view is null-checked before use, so the section works even
                // if the layout lacks some of them.
                View recentDivider = v2.findViewById(R.id.recentCustomReminderDivider);
                LinearLayout llRecentText = (LinearLayout) v2.findViewById(R.id.llRecentText);
                LinearLayout llRecent1 = (LinearLayout) v2.findViewById(R.id.llRecent1);
                LinearLayout llRecent2 = (LinearLayout) v2.findViewById(R.id.llRecent2);
                TextView txtRecent1 = (TextView) v2.findViewById(R.id.txtRecent1);
                TextView txtRecent2 = (TextView) v2.findViewById(R.id.txtRecent2);
                ImageView ivRecent1 = (ImageView) v2.findViewById(R.id.ivRecent1);
                ImageView ivRecent2 = (ImageView) v2.findViewById(R.id.ivRecent2);


                // With no recent reminders, the divider, the heading and both rows are hidden.
                if (recentCustomReminders == null || recentCustomReminders.isEmpty()) {
                    if (recentDivider != null) {
                        recentDivider.setVisibility(View.GONE);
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
                } else {
                    if (recentDivider != null) {
                        recentDivider.setVisibility(View.VISIBLE);
                    }
                    if (llRecentText != null) {
                        llRecentText.setVisibility(View.VISIBLE);
                    }
                    if (!recentCustomReminders.isEmpty()) {
                        // The first saved entry fills row 1. Its check shows when the sheet
                        // already has an early reminder with that text, and tapping the row passes
                        // the text to RecentOneClickListener.
                        String firstRecentReminder = (String) recentCustomReminders.get(0);
                        if (llRecent1 != null) {
                            llRecent1.setVisibility(View.VISIBLE);
                        }
                        if (txtRecent1 != null) {
                            txtRecent1.setText(firstRecentReminder);
                        }
                        boolean selectedReminder = sheet.hasEarlyReminder(firstRecentReminder);
                        if (ivRecent1 != null) {
                            ivRecent1.setVisibility(selectedReminder ? View.VISIBLE : View.INVISIBLE);
                        }
                        if (llRecent1 != null) {
                            llRecent1.setOnClickListener(new RecentOneClickListener(sheet, firstRecentReminder));
                        }
                    } else if (llRecent1 != null) {
                        llRecent1.setVisibility(View.GONE);
                    }

                    // A second row appears only with two or more entries; entries after the second
                    // are never shown.
                    if (recentCustomReminders.size() >= 2) {
                        String secondRecentReminder = (String) recentCustomReminders.get(1);
                        if (llRecent2 != null) {
                            llRecent2.setVisibility(View.VISIBLE);
                        }
                        if (txtRecent2 != null) {
                            txtRecent2.setText(secondRecentReminder);
                        }
                        boolean selectedReminder2 = sheet.hasEarlyReminder(secondRecentReminder);
                        if (ivRecent2 != null) {
                            ivRecent2.setVisibility(selectedReminder2 ? View.VISIBLE : View.INVISIBLE);
                        }
                        if (llRecent2 != null) {
                            llRecent2.setOnClickListener(new ReminderClickListener(sheet, secondRecentReminder));
                            return;
                        }
                        return;
                    }
                    // With exactly one recent entry, the second row is hidden.
                    if (llRecent2 != null) {
                        llRecent2.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
