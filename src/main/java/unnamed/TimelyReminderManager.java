package unnamed;

import java.util.List;

/** Holds the timely reminder texts the remote config gives, shuffled once at start. */
public class TimelyReminderManager {
    public static TimelyReminderManager instance;
    public List<ReminderContent> reminders;
}
