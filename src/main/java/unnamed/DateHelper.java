package unnamed;

import android.widget.EditText;

/**
 * The page's date-field helpers: the default pattern of a planner field's time type and writing
 * a freshly formatted date into a field the caller has just cleared.
 */
public final class DateHelper {
    private DateHelper() {
    }

    /** The default date pattern of a time type (CalendarUtils.getDateFormatPattern; null for other types). */
    public static String getDefaultPattern(String timeType) {
        return CalendarUtils.getDateFormatPattern(timeType);
    }

    /** Appends the text to the field; the page clears the field first, so the new date replaces the old. */
    public static void appendText(EditText editText, String text) {
        editText.append(text);
    }
}
