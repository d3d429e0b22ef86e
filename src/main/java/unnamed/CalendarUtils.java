package unnamed;

import android.database.Cursor;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic of the planner pages: where a week, month grid, linear month or quarter
 * starts for a date and the planner's first day of the week (a Calendar day constant), and
 * the shift between UTC day stamps and local days. Abstract only because a printing sink
 * of the tree extends it (printLine does nothing here).
 */
public abstract class CalendarUtils {
    private static final String TAG = "CalendarUtils";

    /** A state flag the widget providers read before loading (0 until something sets it). */
    public static int initFlag;

    protected CalendarUtils() {
    }

    public void printLine(String line) {
    }

    private static Calendar calendarOf(int firstDayOfWeek, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.setTime(date);
        return calendar;
    }

    private static void stepBackToWeekStart(Calendar calendar) {
        while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
            calendar.add(Calendar.DATE, -1);
        }
    }

    /** The first day of the week that holds {@code date}. */
    public static Calendar getWeekStart(int firstDayOfWeek, Date date) {
        Calendar calendar = calendarOf(firstDayOfWeek, date);
        stepBackToWeekStart(calendar);
        return calendar;
    }

    /** The first cell of a 6 x 7 month grid: the week start on or before the 1st of the month. */
    public static Calendar getMonthGridStart(int firstDayOfWeek, Date date) {
        Calendar calendar = getLinearMonthStart(firstDayOfWeek, date);
        stepBackToWeekStart(calendar);
        return calendar;
    }

    /** The 1st of the month of {@code date}. */
    public static Calendar getLinearMonthStart(int firstDayOfWeek, Date date) {
        Calendar calendar = calendarOf(firstDayOfWeek, date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** The 1st of the first month of the quarter of {@code date}; callers step to the week start. */
    public static Calendar getQuarterStart(int firstDayOfWeek, Date date) {
        Calendar calendar = getLinearMonthStart(firstDayOfWeek, date);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, month - month % 3);
        return calendar;
    }

    /** Today at 00:00. */
    public static Calendar getDayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Same year and month. */
    public static boolean isSameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /** A UTC day stamp as the same wall-clock time in the local zone. */
    public static long toLocalMillis(long utcMillis) {
        return utcMillis - TimeZone.getDefault().getOffset(utcMillis);
    }

    /** A local time as the same wall-clock time in UTC. */
    public static long toUtcMillis(long localMillis) {
        return localMillis + TimeZone.getDefault().getOffset(localMillis);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** The time as yyyy-MM-dd HH:mm:ss, for logs. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis);
    }

    /** Logs a time stamp readably. */
    public static void logMillis(long millis) {
        Log.d(TAG, formatDate(millis));
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** A calendar at {@code date} whose weeks start on {@code firstDayOfWeek}. */
    public static Calendar getCalendar(int firstDayOfWeek, Date date) {
        return calendarOf(firstDayOfWeek, date);
    }

    /** A 400x400 bitmap with {@code text} centred in dark grey, for widgets that have no page image. */
    public static android.graphics.Bitmap createTextBitmap(android.content.Context context, String text) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.parseColor("#2F333E"));
        paint.setTextSize(14f * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        new android.graphics.Canvas(bitmap).drawText(text, 200f, 200f - (paint.descent() + paint.ascent()) / 2f, paint);
        return bitmap;
    }

    /** Largest power-of-two sample size that keeps the decoded image at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(android.graphics.BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        while ((options.outHeight / (sampleSize * 2)) >= reqHeight && (options.outWidth / (sampleSize * 2)) >= reqWidth) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Decodes a local image file (plain path or file:// URI) sampled down towards width x height; null if unreadable. */
    public static android.graphics.Bitmap loadLocalBitmap(int width, int height, String path) {
        String file = path.startsWith("file://") ? path.substring(7) : path;
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeFile(file, options);
    }

    /** Downloads an http(s) image and decodes it sampled down towards width x height; null on any failure. */
    public static android.graphics.Bitmap loadRemoteBitmap(android.content.Context context, int width, int height, String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            byte[] data = out.toByteArray();
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            Log.e("CalendarUtils", "loadRemoteBitmap failed: " + url, e);
            return null;
        }
    }

    /** The paywall's intro tooltip below the anchor (see MediaUtils.showTooltip). */
    public static void showTooltip(android.app.Activity activity, android.view.View anchor, String title, String subtitle) {
        MediaUtils.showTooltip(activity, anchor, title, subtitle);
    }


    /**
     * Whether a field's time type is a custom (whole-day date) time field, as
     * ActivityStateSaver.isTimeEntryType: such fields sit on the bottom edge and keep their bullet.
     */
    public static boolean isCustomTimeType(String timeType) {
        return ActivityStateSaver.isTimeEntryType(timeType);
    }

    /** Sets two calendar fields and returns the time in milliseconds (as CalendarUtils2.setFieldsAndGetMillis does, which stays out of the build for now). */
    public static long setAndGetTimeInMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }

    /** A calendar at the current time with two fields set, as the reminder step starts one (then sets the rest). */
    public static Calendar create(int field1, int value1, int field2, int value2) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }

    /**
     * The default date pattern of a planner field's time type, the table PW_PlannerEditText.getDateFormat
     * fills in for a field without its own format (null for other types). The planner sticker
     * falls back to it when a field's own format cannot be parsed.
     */
    public static String getDateFormatPattern(String timeType) {
        if (timeType == null) {
            return null;
        }
        switch (timeType) {
            case "ob_date_picker":
            case "ob_mltdate":
                return "MMM dd";
            case "ob_date":
            case "ob_start_date":
            case "ob_end_date":
                return "MMMM d, yyyy";
            case "ob_month":
                return "MMMM";
            case "ob_day":
                return "d";
            case "ob_dow":
                return "EEEE";
            case "ob_woy":
                return "w";
            case "ob_monthyear":
                return "MMMM y";
            case "ob_hour":
                return "h:mm a";
            case "ob_weekrange":
            case "ob_weekendrange":
                return "MMMM d";
            default:
                return null;
        }
    }

    /** The editor's name for getDateFormatPattern: a time type's default date pattern. */
    public static String getDefaultDateFormat(String timeType) {
        return getDateFormatPattern(timeType);
    }

    /** A calendar at the current moment in the default time zone and locale. */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /**
     * Whether a planner sticker's type is one of the dated page kinds (quarterly, monthly, weekly,
     * hourly weekly, daily and their linear forms), the kinds the pager builds neighbouring dated
     * pages for (PagerListener); only those carry a date the text panel's Edit-date tab can change.
     */
    public static boolean isTimedType(String plannerType) {
        if (plannerType == null) {
            return false;
        }
        switch (plannerType.toLowerCase(java.util.Locale.ROOT)) {
            case "ob_quarterly":
            case "ob_quarterly_linear":
            case "ob_monthly":
            case "ob_monthly_linear":
            case "ob_weekly":
            case "ob_hourly_weekly":
            case "ob_daily":
                return true;
            default:
                return false;
        }
    }

    /**
     * Read (and not used further) by the calendar-sync screen before it saves changed calendar
     * visibility, as initFlag is by the widgets; 0 until something sets it.
     */
    public static int syncFlag;

    /**
     * Read (and not used further) by ReminderRepository.removeCalendarReminders; 0 until something
     * sets it, as the code gives it no value.
     */
    public static int PERMISSION_REQUEST_CODE;


    /**
     * The number of weekday columns a planner drawing has: one per day-of-week field, at most a
     * week; a drawing without such fields shows the whole week (7, the planner's default).
     */
    public static int computeMaxWeekDay(java.util.List<?> dowTexts) {
        if (dowTexts == null || dowTexts.isEmpty()) {
            return 7;
        }
        return Math.min(dowTexts.size(), 7);
    }

    /**
     * Whether a planner field holds a date of its own that the planner editing panel sets (a date,
     * start date or end date field), rather than one the planner fills from its own dates.
     */
    public static boolean isFixedReminderType(TimeTypedField text, String plannerType) {
        String timeType = text == null ? null : text.getTimeType();
        return "ob_date".equals(timeType) || "ob_start_date".equals(timeType) || "ob_end_date".equals(timeType);
    }

    /**
     * Puts a computed date text into a planner field; a field that refuses the text (its filters or
     * a detached layout throwing) keeps its old text and the failure is logged.
     */
    public static void setTextSafely(android.widget.EditText text, String value) {
        try {
            text.setText(value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The first day a weekly planner with maxWeekDay columns shows: the week start of date moved
     * on by 7 - maxWeekDay days (a seven-column week starts on the week start itself).
     */
    public static Calendar getOffsetWeekStart(Date date, int firstDayOfWeek, int maxWeekDay) {
        Calendar calendar = getWeekStart(firstDayOfWeek, date);
        calendar.add(Calendar.DAY_OF_WEEK, 7 - maxWeekDay);
        return calendar;
    }


    /**
     * The first day of a weekend planner's range: the start of the week that holds {@code date},
     * moved on by 7 - maxWeekDay days, so the range's maxWeekDay days end the week (with
     * maxWeekDay 2 and weeks starting on Monday, Saturday). The planner sticker places its
     * weekend range the same way (PlannerStickerView.setWeekendRange).
     */
    public static Calendar getWeekdayRangeStart(Date date, int firstDayOfWeek, int maxWeekDay) {
        Calendar calendar = getWeekStart(firstDayOfWeek, date);
        calendar.add(Calendar.DAY_OF_WEEK, 7 - maxWeekDay);
        return calendar;
    }

    /**
     * Whether a planner field's time type is a date-entry field (ActivityStateSaver.isTimeEntryType):
     * the planner sticker leaves such fields out when it lays bullets on its texts
     * (PlannerStickerView.setBulletInPet).
     */
    public static boolean isDateTimeType(String timeType) {
        return ActivityStateSaver.isTimeEntryType(timeType);
    }


    /**
     * A static int of this class that the app database's schema steps read before they create the
     * advertise table (AppDatabaseHelper); they do not use its value, and nothing sets it (0).
     */
    public static int calendarValue;

    /** The first day of a weekend page's range, under the editor's name (getWeekdayRangeStart). */
    public static Calendar getWeekendStart(Date date, int firstDayOfWeek, int maxWeekDay) {
        return getWeekdayRangeStart(date, firstDayOfWeek, maxWeekDay);
    }

    /** The widget cover cache job's renderer (DelayedRefreshTask kind 14): WidgetCoverRenderer's. */
    public static void renderWidgetCover(android.content.Context context, int width, int height, String url) throws Exception {
        WidgetCoverRenderer.renderCover(context, width, height, url);
    }

    /**
     * Whether the week row starting at weekStart shows any day of month's month (same year and
     * month for one of its seven days), as a month grid's week-number column dims the rows that
     * lie wholly outside the grid's month. Neither calendar is changed.
     */
    public static boolean isWeekInMonth(Calendar month, Calendar weekStart) {
        Calendar day = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            if (isSameMonth(month, day)) {
                return true;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    /**
     * Whether a planner field's time type is a date-entry field (ActivityStateSaver.isTimeEntryType),
     * the fields the planner sticker marks with its auto-date highlight (EditorFocusListener).
     */
    public static boolean hasTimeType(String timeType) {
        return ActivityStateSaver.isTimeEntryType(timeType);
    }
}
