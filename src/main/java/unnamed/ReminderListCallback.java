package unnamed;

/**
 * Told when a batch upload of reminders (ReminderApi.uploadReminders) has finished, so the
 * reminder sync worker can go on with its next batch.
 */
public interface ReminderListCallback {
    void onComplete();
}
