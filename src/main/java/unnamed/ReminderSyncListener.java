/*
 * Applies a batch of server sync records for reminders to a calendar fragment's local reminder
 * store, then refreshes that fragment. Each record with an id is handled as a delete, a new
 * reminder that is inserted and scheduled, or an existing reminder that is replaced and
 * rescheduled only when the server copy was updated later. After the loop, even for an empty
 * batch, synced reminders are reported, and the list and its date markers reload if the fragment's
 * views exist.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public final class ReminderSyncListener implements ReminderResultListener {
    public final CalendarFragment fragment;

    public ReminderSyncListener(CalendarFragment reminderCalendarFragment) {
        this.fragment = reminderCalendarFragment;
    }

    @Override
    public final void onFinished() {
        String str = this.fragment.logTag;
    }

    @Override
    public final void onResultsLoaded(ArrayList arrayList) {
        CalendarFragment reminderCalendarFragment = this.fragment;
        ReminderDatabase reminderDao = reminderCalendarFragment.getReminderDao();
        FragmentActivity fragmentActivity = reminderCalendarFragment.hostActivity;
        // An empty batch skips straight to the reporting and refresh below.
        if (!arrayList.isEmpty()) {
            for (SyncResponse.SyncData.SyncRecord syncRecord : (ArrayList<SyncResponse.SyncData.SyncRecord>) arrayList) {
                // Records without a reminder id are ignored.
                if (syncRecord != null && syncRecord.reminderId != null) {
                    // Only non-repeating reminders are stored with a date key.
                    String dateKey = null;
                    if (syncRecord.operation.equals("delete")) {
                        // A delete needs only the id, so the date key is passed as null.
                        reminderDao.deleteReminder(null, syncRecord.reminderId);
                        continue;
                    }
                    String str = syncRecord.reminderId;
                    Reminder reminder = ReminderApi.parseReminder(syncRecord.jsonData);
                    // Data that does not parse into a reminder skips the record.
                    if (reminder == null) {
                        continue;
                    }
                    // The stored copy is marked as present on the server, with status SYNCED.
                    reminder.setReminder_id(str);
                    reminder.setAddedInServer(true);
                    reminder.uploadStatus = SyncStatus.SYNCED;
                    Reminder reminderById = reminderDao.getReminderById(str);
                    if (reminderById == null) {
                        // Any failure in date parsing, insertion or scheduling is printed, and
                        // only that record is skipped.
                        try {
                            if (reminder.getRepeatReminderMode().equals("None")) {
                                dateKey = ReminderSheetFragment.DATE_FORMAT.format(RowExistenceChecker.timestampFormat.parse(reminder.getTask_date()));
                            }
                            reminderDao.insertReminder(dateKey, GsonProvider.getGson().toJson(reminder), str, reminder);
                            new ReminderScheduler(fragmentActivity).runInBackground(reminder);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        continue;
                    }
                    try {
                        Date parse = RowExistenceChecker.timestampFormat.parse(reminder.getUpdatedAt());
                        Date parse2 = RowExistenceChecker.timestampFormat.parse(reminderById.getUpdatedAt());
                        // Only a strictly newer server timestamp replaces the local copy: server
                        // 10:05 over local 10:00 updates it, equal times keep the local copy, and
                        // an unparsable time leaves it unchanged through the ignored
                        // ParseException.
                        if (parse != null && parse2 != null && parse.after(parse2)) {
                            String format = ReminderSheetFragment.DATE_FORMAT.format(Long.valueOf(RowExistenceChecker.timestampFormat.parse(reminder.getTask_date()).getTime()));
                            if (reminder.getRepeatReminderMode().equalsIgnoreCase("None")) {
                                dateKey = format;
                            }
                            reminderDao.updateReminderDateAndJson(syncRecord.reminderId, dateKey, GsonProvider.getGson().toJson(reminder), reminder);
                            new ReminderScheduler(fragmentActivity).runInBackground(reminder);
                        }
                    } catch (ParseException e) {
                    }
                }
            }
        }
        CalendarFragment reminderCalendarFragment2 = this.fragment;
        // Runs after every batch, whatever the records held.
        reminderCalendarFragment2.getReminderDao().reportSyncedReminders();
        // The list and date markers reload only when the view and the adapter exist.
        if (reminderCalendarFragment2.rootView == null || reminderCalendarFragment2.reminderAdapter == null) {
            return;
        }
        reminderCalendarFragment2.refreshReminderList(false);
        reminderCalendarFragment2.reloadReminderDates();
    }
}
