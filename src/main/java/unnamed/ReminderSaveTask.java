package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * The save step of PlannerEditorFragment.saveReminder: the text reminder record the editor
 * inserted empty (editor.savedReminderId) is filled and stored. The reminder is a one-off text
 * reminder (TagType.text, repeat "None") titled with the reminded text, due at the chosen day and
 * time, with the editor's notification id and one "10 minutes before" early reminder at the
 * notification time the editor worked out (earlyCalendar), as the reminder sheets build their
 * default early reminder (ReminderSheetFragment). It belongs to the editor's design, planner row
 * (template id, as the other reminder savers store it) and page. The
 * built reminder is left in out[0] for the scheduling step (ReminderScheduler.scheduleTextNotification).
 * The views and sticker are kept as the editor hands them over.
 */
public final class ReminderSaveTask implements Runnable {
    public final PlannerEditorFragment editor;
    public final String title;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int reminderId;
    public final View[] views;
    public final View view;
    public final TextSticker2 sticker;
    public final int notificationId;
    public final Calendar earlyCalendar;
    public final Reminder[] out;

    public ReminderSaveTask(PlannerEditorFragment editor, String title, int year, int month, int day, int hour, int minute,
                            int reminderId, View[] views, View view, TextSticker2 sticker, int notificationId,
                            Calendar earlyCalendar, Reminder[] out) {
        this.editor = editor;
        this.title = title;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.reminderId = reminderId;
        this.views = views;
        this.view = view;
        this.sticker = sticker;
        this.notificationId = notificationId;
        this.earlyCalendar = earlyCalendar;
        this.out = out;
    }

    @Override
    public void run() {
        String recordId = editor.savedReminderId;
        Calendar due = Calendar.getInstance();
        due.set(year, month, day, hour, minute, 0);
        due.set(Calendar.MILLISECOND, 0);

        Reminder reminder = new Reminder();
        reminder.setReminder_id(recordId);
        reminder.setTitle(title);
        reminder.setTag_id(TagType.text);
        reminder.setRepeatReminderMode("None");
        reminder.setTask_date(RowExistenceChecker.timestampFormat.format(due.getTime()));
        reminder.setNotification_id(notificationId);
        if (editor.journalData != null) {
            reminder.setDesign_id(editor.journalData.getDesignId());
        }
        // The planner's own row (tbl_re_edit id), which the notification's tap opens on home.
        if (editor.reEditId != -1) {
            reminder.setTemplate_id(String.valueOf(editor.reEditId));
        }
        if (editor.hasPageFragment()) {
            PageTemplate page = ((PageFragment) editor.getEditorFragment()).currentData;
            if (page != null) {
                reminder.setPage_id(page.getPageId());
            }
        }
        Reminder.EarlyReminder early = new Reminder.EarlyReminder("10 minutes before", Reminder.EarlyReminderType.PRESET,
                Math.abs(UUID.randomUUID().hashCode()), RowExistenceChecker.timestampFormat.format(earlyCalendar.getTime()),
                earlyCalendar.getTimeInMillis());
        ArrayList<Reminder.EarlyReminder> earlyReminders = new ArrayList<>();
        earlyReminders.add(early);
        reminder.setEarly_reminders(earlyReminders);
        reminder.setEarly_reminder(early.getEarly_reminder());
        reminder.setEarly_reminder_date(early.getEarly_reminder_date());
        reminder.setEarly_reminder_notification_id(early.getEarly_reminder_notification_id());
        reminder.setEarlyReminderDateUtc(early.getEarly_reminder_date_utc());

        editor.getTemplateManager().updateReminderDateAndJson(recordId,
                ReminderSheetFragment.DATE_FORMAT.format(due.getTime()), JsonUtils.getInstance().toJson(reminder), reminder);
        out[0] = reminder;
    }
}
