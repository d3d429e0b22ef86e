package unnamed;

/** Which calendar the reminders screen shows: one week row or the whole month. */
public enum CalendarMode {
    WEEK,
    MONTH
}
