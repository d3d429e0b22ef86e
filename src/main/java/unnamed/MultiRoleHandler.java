/*
 * Bundles several unrelated callbacks into one class, and the type integer fixed at construction
 * picks the branch that each callback method runs. The largest part, resolveTimeParts, reads a
 * list of ParseResult tokens for one date or time pattern and applies it to a FragmentSyncBinding
 * as a relative shift, a calendar date or a time of day. It returns false when the tokens do not
 * fit the pattern. The other methods store the app instance id, record that its API call finished,
 * lift a view above the keyboard and cancel a dialog on its positive button.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.ActivityResultCallback;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.DateTimeException;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class MultiRoleHandler implements DateRuleHandler, ActivityResultCallback, ActionListener2, OnCompleteListener, Response.Listener, OnApplyWindowInsetsListener, DialogInterface.OnClickListener {
    /**
     * Selects the branch in every callback. resolveTimeParts handles 15 to 18, 23 and 25 to 28 and
     * treats every other value as the pattern of at, hour, minute and meridiem.
     */
    public final int type;

    public MultiRoleHandler(int i) {
        this.type = i;
    }

    /**
     * Each case reads token values at fixed list positions with fixed types, so a shorter list or
     * a value of another type throws instead of returning false. A false result means only that a
     * keyword or range check did not match.
     */
    @Override
    public boolean resolveTimeParts(List list, FragmentSyncBinding fragmentSyncBinding) {
        switch (this.type) {
            case 15:
                // Named day offsets: yesterday is -1 and the day before yesterday -2, tomorrow is
                // +1 and the day after tomorrow +2, and any other reference shifts by 0 days. This
                // case always returns true.
                switch ((DayReference) ((ParseResult) list.get(0)).value) {
                    case YESTERDAY:
                        fragmentSyncBinding.shift(-1, ChronoUnit.DAYS);
                        break;
                    case DAY_BEFORE_YESTERDAY:
                        fragmentSyncBinding.shift(-2, ChronoUnit.DAYS);
                        break;
                    case TOMORROW:
                        fragmentSyncBinding.shift(1, ChronoUnit.DAYS);
                        break;
                    case DAY_AFTER_TOMORROW:
                        fragmentSyncBinding.shift(2, ChronoUnit.DAYS);
                        break;
                    default:
                        fragmentSyncBinding.shift(0, ChronoUnit.DAYS);
                        break;
                }
                return true;
            case 16:
                // Pattern "in N unit": for example, IN, 3, DAYS gives shift(3, DAYS).
                if (((ParseResult) list.get(0)).value != DateKeyword.IN) {
                    return false;
                }
                fragmentSyncBinding.shift((Integer) ((ParseResult) list.get(1)).value, (ChronoUnit) ((ParseResult) list.get(2)).value);
                return true;
            case 17:
                DateKeyword keyword = (DateKeyword) ((ParseResult) list.get(0)).value;
                ChronoUnit unit = (ChronoUnit) ((ParseResult) list.get(1)).value;
                DateKeyword thisKeyword = DateKeyword.THIS;
                DateKeyword comingKeyword = DateKeyword.COMING;
                DateKeyword upcomingKeyword = DateKeyword.UPCOMING;
                DateKeyword nextKeyword = DateKeyword.NEXT;
                DateKeyword lastKeyword = DateKeyword.LAST;
                // Only THIS, COMING, UPCOMING, NEXT and LAST are accepted, and the set is rebuilt
                // on each call.
                Object[] keywords = {thisKeyword, comingKeyword, upcomingKeyword, nextKeyword, lastKeyword};
                HashSet keywordSet = new HashSet(5);
                for (int i = 0; i < 5; i++) {
                    Object element = keywords[i];
                    Objects.requireNonNull(element);
                    if (!keywordSet.add(element)) {
                        throw new IllegalArgumentException("duplicate element: " + element);
                    }
                }
                if (!Collections.unmodifiableSet(keywordSet).contains(keyword)) {
                    return false;
                }
                // NEXT maps to +1 and LAST to -1, while THIS, COMING and UPCOMING map to 0, so
                // "next week" gives shift(1, WEEKS).
                fragmentSyncBinding.shift(keyword == nextKeyword ? 1 : keyword == lastKeyword ? -1 : 0, unit);
                return true;
            case 18:
                // Pattern "N unit ago": AGO is checked at position 2 before the amount is read,
                // and "2 days ago" gives shift(-2, DAYS).
                if (((ParseResult) list.get(2)).value != DateKeyword.AGO) {
                    return false;
                }
                Integer amount = (Integer) ((ParseResult) list.get(0)).value;
                fragmentSyncBinding.shift(-amount.intValue(), (ChronoUnit) ((ParseResult) list.get(1)).value);
                return true;
            case 23:
                DateParts dateParts = (DateParts) ((ParseResult) list.get(0)).value;
                // Month.of rejects months outside 1 to 12, and MonthDay.of rejects days the month
                // cannot hold, such as April 31. Both throw DateTimeException, which becomes
                // false. February 29 passes because MonthDay allows it.
                try {
                    Month month = Month.of(dateParts.month);
                    MonthDay monthDay = MonthDay.of(month, dateParts.day);
                    Integer year = dateParts.year;
                    // A missing year is passed on as null rather than as a default Year.
                    fragmentSyncBinding.setDate(monthDay, month, year != null ? Year.of(year.intValue()) : null);
                } catch (DateTimeException e) {
                    return false;
                }
                return true;
            case 25:
                LocalTime localTime = (LocalTime) ((ParseResult) list.get(0)).value;
                int hour = localTime.getHour();
                // Hours 13 to 23 are already 24-hour and the meridiem is ignored. Below 12, PM
                // adds 12, so 3:15 PM becomes 15:15. At 12, AM subtracts 12 to give hour 0, while
                // 12 PM stays at 12.
                if (hour > 12) {
                    fragmentSyncBinding.time = localTime;
                } else {
                    if (hour < 12 && ((ParseResult) list.get(1)).value == Meridiem.PM) {
                        localTime = localTime.plusHours(12L);
                    }
                    if (hour == 12 && ((ParseResult) list.get(1)).value == Meridiem.AM) {
                        localTime = localTime.minusHours(12L);
                    }
                    fragmentSyncBinding.time = localTime;
                }
                return true;
            case 26:
                // Pattern "at time" takes the time as given, with no meridiem adjustment.
                if (((ParseResult) list.get(0)).value != DateKeyword.AT) {
                    return false;
                }
                fragmentSyncBinding.time = (LocalTime) ((ParseResult) list.get(1)).value;
                return true;
            case 27:
                // Same meridiem adjustment as the bare time case, but after AT, so the meridiem
                // sits at position 2; "at 12:30 AM" gives 00:30.
                if (((ParseResult) list.get(0)).value != DateKeyword.AT) {
                    return false;
                }
                LocalTime atTime = (LocalTime) ((ParseResult) list.get(1)).value;
                int atHour = atTime.getHour();
                if (atHour > 12) {
                    fragmentSyncBinding.time = atTime;
                } else {
                    if (atHour < 12 && ((ParseResult) list.get(2)).value == Meridiem.PM) {
                        atTime = atTime.plusHours(12L);
                    }
                    if (atHour == 12 && ((ParseResult) list.get(2)).value == Meridiem.AM) {
                        atTime = atTime.minusHours(12L);
                    }
                    fragmentSyncBinding.time = atTime;
                }
                return true;
            case 28:
                if (((ParseResult) list.get(0)).value != DateKeyword.AT) {
                    return false;
                }
                Integer hourValue = (Integer) ((ParseResult) list.get(1)).value;
                // Hours and minutes are range-checked first, so an out-of-range value returns
                // false instead of making LocalTime.of throw; for example, hour 24 fails here.
                if (hourValue.intValue() < 0 || hourValue.intValue() > 23) {
                    return false;
                }
                Integer minuteValue = (Integer) ((ParseResult) list.get(2)).value;
                if (minuteValue.intValue() < 0 || minuteValue.intValue() > 59) {
                    return false;
                }
                fragmentSyncBinding.time = LocalTime.of(hourValue.intValue(), minuteValue.intValue());
                return true;
            default:
                // "at" followed by a 12-hour clock hour, minutes and AM/PM
                if (((ParseResult) list.get(0)).value != DateKeyword.AT) {
                    return false;
                }
                Integer clockHour = (Integer) ((ParseResult) list.get(1)).value;
                // Clock hours must be 1 to 12 in this pattern, so 0 or 13 returns false.
                if (clockHour.intValue() < 1 || clockHour.intValue() > 12) {
                    return false;
                }
                Integer clockMinute = (Integer) ((ParseResult) list.get(2)).value;
                if (clockMinute.intValue() < 0 || clockMinute.intValue() > 59) {
                    return false;
                }
                // PM hours under 12 are combined with 12 through IntegerOps.plus, and 12 AM
                // becomes hour 0, so 12:05 AM yields 00:05 while 12 PM stays at 12.
                if (((ParseResult) list.get(3)).value == Meridiem.PM && clockHour.intValue() < 12) {
                    clockHour = IntegerOps.plus(12, clockHour);
                }
                if (((ParseResult) list.get(3)).value == Meridiem.AM && clockHour.intValue() == 12) {
                    clockHour = 0;
                }
                fragmentSyncBinding.time = LocalTime.of(clockHour.intValue(), clockMinute.intValue());
                return true;
        }
    }

    /**
     * Both branches do the same thing: only button -1, the positive button, cancels the dialog,
     * and a null dialog is ignored.
     */
    @Override
    public void onDialogClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 10:
                if (i == -1 && dialogInterface != null) {
                    dialogInterface.cancel();
                }
                return;
            default:
                if (i == -1 && dialogInterface != null) {
                    dialogInterface.cancel();
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.type;
        ActivityResult result = (ActivityResult) obj;
        switch (i) {
            case 5: {
                int bottomInset = PW_EditActivity.bottomInset;
                int code = result.getResultCode();
                return;
            }
            case 6: {
                int bottomInset = PW_EditActivity.bottomInset;
                int code = result.getResultCode();
                return;
            }
            case 7: {
                int code = result.getResultCode();
                return;
            }
            default: {
                int code = result.getResultCode();
                return;
            }
        }
    }

    /**
     * Type 12 handles the app instance id lookup; every other type starts the application services
     * whether or not the task succeeded.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.type) {
            case 12:
                String folderPath = PlanWizApplication.imageFolderPath;
                if (task.isSuccessful()) {
                    String result = (String) task.getResult();
                    // A null or empty id is not stored; a non-empty id is written under
                    // app_instance_id and applied at once.
                    if (result != null && !result.isEmpty()) {
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putString("app_instance_id", result);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                    }
                    return;
                }
                // A failed task leaves preferences untouched and only reports the failure with the
                // application context and class name.
                AppUtils2.logAppInstanceIdFailure(PlanWizApplication.appContext, PlanWizApplication.class.getName());
                return;
            default:
                task.isSuccessful();
                PlanWizApplication.initAppServices();
                return;
        }
    }

    /**
     * The response is cast but its contents are not read. Any response marks the API as called and
     * then clears the in-progress flag, each with its own apply.
     */
    @Override
    public void onResponse(Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("app_instance_id_api_called", true);
        ((SharedPreferences.Editor) preferences.editor).apply();
        AppPreferences progressPreferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) progressPreferences.editor).putBoolean("app_instance_id_api_in_progress", false);
        ((SharedPreferences.Editor) progressPreferences.editor).apply();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Type masks 8 and 2 are the IME and navigation bar insets, so the view moves up by the
        // keyboard height beyond the navigation bar. For example, 900 minus 120 gives a
        // translation of -780, and a hidden keyboard gives 0 through the max with zero.
        view.setTranslationY(-Math.max(0, windowInsets.getInsets(8).bottom - windowInsets.getInsets(2).bottom));
        // Passing the insets on keeps the view's default inset handling.
        return ViewCompat.onApplyWindowInsets(view, windowInsets);
    }

    /** A dialog button given as a plain click listener (AlertDialogFragment.callback): onDialogClick. */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        onDialogClick(dialogInterface, i);
    }
}
