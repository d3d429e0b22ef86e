package unnamed;

/**
 * Where an early-reminder choice comes from: the presets, the recent choices or a custom entry.
 */
public enum EarlyReminderType {
    PRESET,
    RECENT,
    CUSTOM
}
