/*
 * Handles clicks on a reminder row by reaching the adapter's recyclerView field, cast to
 * NotificationHandler. Modes 0 and 1 both pass the reminder to onPaywallDismissed. Every other
 * mode asks before deleting: a non-repeating reminder gets an OK/Cancel dialog handled by
 * DialogActionHandler kind 7. A repeating one gets a three-button dialog handled by
 * ResponseHandler kind 8, and its middle button label depends on the repeat rule and the selected
 * calendar day.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ReminderDeleteListener implements View.OnClickListener {
    public final int mode;
    public final Reminder reminder;
    public final MultiViewAdapter adapter;

    public ReminderDeleteListener(MultiViewAdapter multiViewAdapter, Reminder reminder, int mode) {
        this.mode = mode;
        this.reminder = reminder;
        this.adapter = multiViewAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A null handler makes the click do nothing.
                NotificationHandler notificationHandler = (NotificationHandler) this.adapter.recyclerView;
                if (notificationHandler != null) {
                    notificationHandler.onPaywallDismissed(this.reminder);
                    return;
                }
                return;
            case 1:
                NotificationHandler notificationHandler2 = (NotificationHandler) this.adapter.recyclerView;
                if (notificationHandler2 != null) {
                    notificationHandler2.onPaywallDismissed(this.reminder);
                    return;
                }
                return;
            default:
                NotificationHandler notificationHandler3 = (NotificationHandler) this.adapter.recyclerView;
                if (notificationHandler3 != null) {
                    CalendarFragment reminderCalendarFragment = (CalendarFragment) notificationHandler3.target;
                    FragmentActivity fragmentActivity = reminderCalendarFragment.hostActivity;
                    // Dialogs are built only for a live host activity, and liveness is checked
                    // again right before each dialog is created.
                    if (AppUtils2.isContextAlive(fragmentActivity)) {
                        Reminder reminder = this.reminder;
                        // A null mode or the literal "None" counts as non-repeating.
                        if (reminder.getRepeatReminderMode() == null || reminder.getRepeatReminderMode().equals("None")) {
                            AlertDialogFragment confirmDialog = AlertDialogFragment.newOkCancelDialog("Confirm", "Are you sure you want to delete this reminder?", "Delete", "Cancel");
                            confirmDialog.callback = new DialogActionHandler(reminder, 7, reminderCalendarFragment, fragmentActivity);
                            if (AppUtils2.isContextAlive(fragmentActivity)) {
                                Dialog onCreateDialog = confirmDialog.onCreateDialog(fragmentActivity);
                                if (onCreateDialog != null) {
                                    onCreateDialog.show();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Days are compared as yyyyMMdd strings, so the time of day never affects
                        // the match.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        String repeatReminderMode = reminder.getRepeatReminderMode();
                        Date date = null;
                        if (repeatReminderMode != null) {
                            String repeatReminderMode2 = reminder.getRepeatReminderMode();
                            Preconditions2.checkNotNull(repeatReminderMode2);
                            Locale locale = Locale.ROOT;
                            String upperCase = repeatReminderMode2.toUpperCase(locale);
                            Preconditions2.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                            // Reads the date part of an UNTIL= rule, e.g. UNTIL=20240131T000000Z
                            if (StringUtils.contains(upperCase, "UNTIL=", false)) {
                                try {
                                    String upperCase2 = repeatReminderMode2.toUpperCase(locale);
                                    Preconditions2.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                                    // The match is found in the upper-cased copy, so the search
                                    // ignores case, and 6 is the length of "UNTIL=" to skip past
                                    // it. The value is then cut at the next ';', then at 'T',
                                    // trimmed and limited to 8 characters, so
                                    // "UNTIL=yyyyMMddThhmmssZ;X=1" leaves "yyyyMMdd".
                                    String substring = repeatReminderMode2.substring(StringUtils.indexOf(upperCase2, "UNTIL=", 0, false, 6) + 6);
                                    Preconditions2.checkNotNullExpressionValue(substring, "substring(...)");
                                    int end = StringUtils.indexOf(substring, ";", 0, false, 6);
                                    if (end != -1) {
                                        substring = substring.substring(0, end);
                                        Preconditions2.checkNotNullExpressionValue(substring, "substring(...)");
                                    }
                                    if (StringUtils.contains(substring, "T", false)) {
                                        substring = StringUtils.split(substring, new String[]{"T"}, 0, 6).get(0);
                                    }
                                    String datePart = StringUtils.trim(substring).toString();
                                    if (datePart.length() > 8) {
                                        datePart = datePart.substring(0, 8);
                                        Preconditions2.checkNotNullExpressionValue(datePart, "substring(...)");
                                    }
                                    date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(datePart);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        String format = date != null ? simpleDateFormat.format(date) : null;
                        String format2 = simpleDateFormat.format(reminderCalendarFragment.selectedCalendar.getTime());
                        // True only when the rule's UNTIL date and the selected calendar day
                        // format to the same string.
                        boolean isUntilDay = format != null && format.equals(format2);
                        // Held in a Ref so the ResponseHandler built below reads the same label
                        // this method chose.
                        Ref.ObjectRef elementRef = new Ref.ObjectRef();
                        elementRef.element = "";
                        // The middle button is offered for an open-ended series (no end date,
                        // count or UNTIL), for a count above 1, or for an UNTIL rule when the
                        // selected day is not its last day. A count of 1, an end date alone, or
                        // the UNTIL day itself leaves the label empty.
                        if (reminder.getEndDateForRepeat() == null && CalendarFragment.parseRepeatCount(reminder) == 0 && !CalendarFragment.hasUntilRule(reminder)
                                || CalendarFragment.parseRepeatCount(reminder) > 1
                                || CalendarFragment.hasUntilRule(reminder) && !isUntilDay) {
                            elementRef.element = "Just Future Reminders";
                        }
                        AlertDialogFragment newThreeButtonDialog = AlertDialogFragment.newThreeButtonDialog("Confirm", "Are you sure you want to delete this recurring reminder?", "Delete All", (String) elementRef.element, "Cancel");
                        newThreeButtonDialog.callback = new ResponseHandler(reminderCalendarFragment, reminder, fragmentActivity, elementRef, 8);
                        if (AppUtils2.isContextAlive(fragmentActivity)) {
                            Dialog onCreateDialog2 = newThreeButtonDialog.onCreateDialog(fragmentActivity);
                            if (onCreateDialog2 != null) {
                                onCreateDialog2.show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
