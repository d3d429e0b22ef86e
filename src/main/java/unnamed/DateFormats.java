package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats the reminders and the database store their dates in: a task's date and time,
 * a task's day (completed days, day comparisons) and a row's created/updated time. Shared
 * SimpleDateFormat instances are not thread-safe; they are used from one thread at a time.
 */
public class DateFormats {
    /** A task's date and time, as stored in task_date. */
    public static final SimpleDateFormat TASK_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    /** The format of an early reminder's stored date (CreateReminderSheet writes it with TASK_DATE_FORMAT). */
    public static final SimpleDateFormat reminderDateFormat = TASK_DATE_FORMAT;
    /** A task's day; parsing a task_date with it reads only the day. */
    public static final SimpleDateFormat taskDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** A reminder's date key. */
    public static final SimpleDateFormat dateKeyFormat = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault());
    /** A row's created_time/updated_time. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** Now, in the form of a row's created_time/updated_time. */
    public static String currentTimestamp() {
        return dateTimeFormat.format(new Date());
    }

    /** Today, in the form of a reminder's date key (d-MMMM-yyyy). */
    public static String currentDateKey() {
        return dateKeyFormat.format(new Date());
    }

    /**
     * The context of the screen that made this instance. The sheets and sticker lists make one
     * with their activity when they are created and drop it when they are destroyed; the formats
     * themselves are static.
     */
    public final android.content.Context context;

    public DateFormats(android.content.Context context) {
        this.context = context;
    }
}
