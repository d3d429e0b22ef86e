package unnamed;

/**
 * What a reminder sheet section sets: the early reminder popup opens its custom section and
 * picks recent entries as EARLY_REMINDER (EarlyReminderPopupListener).
 */
public enum AlarmType {
    EARLY_REMINDER
}
