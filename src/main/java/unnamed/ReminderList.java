package unnamed;

/**
 * The weekday reminder texts under the "reminders" key, as ReminderContainer reads them: the same
 * shape as WeeklyReminders (the texts of each weekday), under the name ReminderContainer uses.
 */
public class ReminderList extends WeeklyReminders {
}
