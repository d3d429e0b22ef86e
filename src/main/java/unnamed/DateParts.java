package unnamed;

/**
 * A numeric date read from text: day and month, and the year when the text gave one (null when it
 * did not), as the structured-date rule of the date parser reads it.
 */
public class DateParts {
    public final int day;
    public final int month;
    public final Integer year;

    public DateParts(int day, int month, Integer year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }
}
