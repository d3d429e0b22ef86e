package unnamed;

/**
 * The deferred end of PlannerEditorFragment.saveReminder (when the editor has no stored row yet,
 * reEditId -1), posted 750 ms later: the reminder is saved and its notification scheduled, as the
 * immediate branch there does (ReminderSaveTask, then ReminderScheduler.scheduleTextNotification
 * with the reminder the save left in reminder[0]).
 */
public final class ScheduleReminderTask implements ConsumerCallback {
    public final PlannerEditorFragment editor;
    public final ReminderSaveTask saveTask;
    public final int reminderId;
    public final int pageUniqueId;
    public final Reminder[] reminder;

    public ScheduleReminderTask(PlannerEditorFragment editor, ReminderSaveTask saveTask, int reminderId, int pageUniqueId,
                                Reminder[] reminder) {
        this.editor = editor;
        this.saveTask = saveTask;
        this.reminderId = reminderId;
        this.pageUniqueId = pageUniqueId;
        this.reminder = reminder;
    }

    @Override
    public void accept(Object value) {
        ReminderScheduler reminderScheduler = new ReminderScheduler(editor.hostActivity);
        saveTask.run();
        reminderScheduler.scheduleTextNotification(reminderId, editor.savedReminderId, pageUniqueId, reminder[0]);
    }
}
