package unnamed;

/**
 * A day named relative to today in a typed date ("today", "tomorrow", "day_after_tomorrow" once
 * RelativeDayNormalizer has joined the phrase). The date handlers shift the base date by the
 * number of days each one stands for.
 */
public enum DayReference {
    TODAY,
    TOMORROW,
    YESTERDAY,
    DAY_AFTER_TOMORROW,
    DAY_BEFORE_YESTERDAY
}
