package unnamed;

import java.util.ArrayList;

/**
 * Answer of a reminder lookup: the ids found, or that there are none.
 */
public interface ReminderCallback {
    void onRemindersLoaded(ArrayList<String> reminderIds);

    void onNoReminders();
}
