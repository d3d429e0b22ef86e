package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The context, activity and keyboard checks of {@link ActivityUtils} under the name some
 * callers use, plus the date formats the rating prompt stores its dates with (written and read
 * with the same pattern).
 */
public abstract class DeviceUtils extends ActivityUtils {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
    public static final SimpleDateFormat shortDateFormat = dateFormat;
    public static final Calendar calendar = Calendar.getInstance();

    /** The day {@code text} names in {@link #dateFormat}, or null when it is no such date. */
    public static Date parseDate(String text) {
        try {
            return text == null ? null : dateFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Hides the soft keyboard shown for {@code view}. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True while the activity is alive (neither finishing nor destroyed). */
    public static boolean isSupported(Activity activity) {
        return isActivityAlive(activity);
    }
}
