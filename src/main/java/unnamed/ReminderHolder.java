package unnamed;

/**
 * Holds the reminder settings read under the "reminders" key. No setter is defined here.
 */
public class ReminderHolder {
    @ConfigField
    @JsonKey("reminders")
    private ReminderData reminders;

    public final ReminderData getReminders() {
        return reminders;
    }
}
