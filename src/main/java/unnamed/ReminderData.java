package unnamed;

/**
 * The weekday reminder texts under the "reminders" key, as ReminderHolder reads them: the same
 * shape as WeeklyReminders (the texts of each weekday), under the name ReminderHolder uses.
 */
public class ReminderData extends WeeklyReminders {
}
