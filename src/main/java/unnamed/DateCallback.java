package unnamed;

import java.util.Date;

/**
 * What the reminder calendar is told by the sheets it opens: the day picked, and the reminder
 * the user acted on (screens that only pick days ignore the latter).
 */
public interface DateCallback {
    void onDateSelected(Date date);

    default void onReminderSelected(Reminder reminder) {
    }
}
