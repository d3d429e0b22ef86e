package unnamed;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A SimpleDateFormat that one static instance can serve from several threads: formatting and
 * parsing take the instance's lock. ReminderScheduler reads the reminders' dates on its executor
 * thread while the calendar tab reads the same dates on the main thread; a plain SimpleDateFormat
 * shared that way mixes the two texts' fields (an early reminder read as the task's own time).
 */
public class SharedDateFormat extends SimpleDateFormat {

    public SharedDateFormat(String pattern, Locale locale) {
        super(pattern, locale);
    }

    @Override
    public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        return super.format(date, toAppendTo, pos);
    }

    @Override
    public synchronized Date parse(String text, ParsePosition pos) {
        return super.parse(text, pos);
    }
}
