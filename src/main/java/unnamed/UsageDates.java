/*
 * Computes how many days have passed since the first-use timestamp stored in preferences. Both
 * that timestamp and the current time are written as yyyy-MM-dd HH:mm:ss, reformatted to
 * MM.dd.yyyy and parsed back, which drops the time of day, and daysBetween then counts whole days
 * between the two dates.
 */
package unnamed;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public abstract class UsageDates {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * Returns 0 when no first-use value is stored, when either date fails to parse, or when fewer
     * than three days have passed; five days since first use returns 5, while two days returns 0.
     */
    public static long getDaysSinceFirstUse() {
        String firstUseDateStr = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("app_use_date", "");
        long result = 0;
        Date currentDate = new Date();
        String currentDateStr = dateTimeFormat.format(currentDate);

        // Only calculate if we have a valid first use date
        if (firstUseDateStr != null && !firstUseDateStr.equals("")) {
            String firstUseDateConverted = convertDateFormat(firstUseDateStr);
            String currentDateConverted = convertDateFormat(currentDateStr);

            Date firstUseDate = parseDate(firstUseDateConverted);
            Date currentConvertedDate = parseDate(currentDateConverted);

            Objects.toString(firstUseDate);
            Objects.toString(currentConvertedDate);

            if (firstUseDate != null && currentConvertedDate != null) {
                result = daysBetween(firstUseDate, currentConvertedDate);

                // Only return valid values (3 or more days)
                if (result >= 3) {
                    return result;
                }
            }
        }

        return 0;
    }

    public static long daysBetween(Date date1, Date date2) {
        try {
            Objects.toString(date1);
            Objects.toString(date2);

            TimeZone tz = TimeZone.getDefault();
            // Each instant is shifted by the zone offset in force at that instant, so a
            // daylight-saving change between the dates does not pull a whole-day gap down to the
            // day before; the absolute value makes argument order irrelevant.
            long difference = (date2.getTime() + tz.getOffset(date2.getTime()))
                    - (date1.getTime() + tz.getOffset(date1.getTime()));
            long daysDifference = TimeUnit.MILLISECONDS.toDays(difference);
            return Math.abs(daysDifference);
        } catch (Throwable e) {
            // A null date fails inside the try and ends up here, which makes the method return 0.
            e.printStackTrace();
        }
        return 0;
    }

    public static String convertDateFormat(String originalDateStr) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat targetFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.getDefault());

        if (originalDateStr != null && !originalDateStr.isEmpty()) {
            try {
                Date date = originalFormat.parse(originalDateStr);
                if (date != null) {
                    return targetFormat.format(date);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Null, empty or unparseable input all give null.
        return null;
    }

    public static Date parseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy", Locale.getDefault());
        try {
            if (dateStr != null && !dateStr.isEmpty()) {
                Date date = sdf.parse(dateStr);
                Objects.toString(date);

                return date;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
