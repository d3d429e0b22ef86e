package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * Small shared helpers of the editor and the lifecycle callbacks: the planner date the editor
 * last worked on, the time-type test for reminder fields, parameter checks and view sizing. An
 * instance restores a list's scroll position and a text view's typeface once they are known.
 */
public final class ActivityStateSaver {
    /** Repeat interval the reminder sheet reads before building a repeat rule; unset here. */
    public static int defaultInterval;
    /** The planner date (millis) the editor last moved a page to; 0 until one is set. */
    public static long plannerDate;

    public TextView textView;
    public RecyclerView recyclerView;

    /** Remembers {@code date} as the planner date the editor works on. */
    public static void updatePlannerDate(long date) {
        plannerDate = date;
    }

    /** A calendar at the stored planner date, or at now when none is stored. */
    public static Calendar currentCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (plannerDate != 0L) {
            calendar.setTimeInMillis(plannerDate);
        }
        return calendar;
    }

    /** Whether a field's time type is a whole-day date (fixed or repeating date). */
    public static boolean isTimeEntryType(String timeType) {
        return timeType != null && (timeType.startsWith("ob_fixed_date") || timeType.equals("ob_repeat_date"));
    }

    /** Whether an AssertionError is Android's getsockname failure, which means an I/O error. */
    public static boolean isAndroidAssertionError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }

    /** Sets a view's width and height to {@code size} pixels. */
    public static void applySize(ImageView view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /** Throws a NullPointerException with {@code message} when {@code value} is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** The save-state callback keeps nothing; it only checks its parameters as Kotlin does. */
    public static void saveState(Activity activity, Bundle outState) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        KotlinIntrinsics.checkNotNullParameter(outState, "outState");
    }

    /** Same as {@link #saveState}: nothing is stored for the activity. */
    public static void handleSaveState(Activity activity, Bundle outState) {
        saveState(activity, outState);
    }

    /** Applies a typeface that finished loading to the text view, if one is set. */
    public void applyTypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    /** Scrolls the list back to {@code position}, if one is set. */
    public void restorePosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }
}
