/*
 * Runs one background job picked by kind, casting the four untyped slots to the types that job
 * expects. Kind 0 queries the device calendar for the event instances on one day and builds a
 * Reminder from each usable row. It inserts new reminders or rewrites changed ones in
 * ReminderDatabase, then posts a completion runnable on the supplied Handler. Kind 7 computes a
 * position above an anchor view, stores it on a CalendarFragment and shows that fragment's tooltip
 * PopupWindow there. Kind 8 parses XML sources from files, URLs or assets, gathers the
 * comma-separated data-fontpath values and posts the list to the main thread.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;


import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * All state is final and set in a constructor, so run reads the same inputs each time it is
 * called.
 */
public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run and must match what was placed in the four slots, because each
     * branch casts them without checks and a mismatch throws ClassCastException.
     */
    public final int kind;
    /**
     * Untyped inputs whose meaning depends on kind. For kind 0 they are an activity, a date, a
     * handler and a completion runnable; for kind 7 a fragment and three views; for kind 8 a
     * source list, a context, an output list and a callback.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores context in first, callback in second, handler in third and executor in fourth, so
     * callback and handler land in the opposite order from their parameters. Because run reads
     * slots by position, the chosen kind must expect that layout.
     */
    public BackgroundTask2(Context context, Handler handler, Object callback, ExecutorService executorService, int kind) {
        this.kind = kind;
        this.first = context;
        this.third = handler;
        this.second = callback;
        this.fourth = executorService;
    }

    /**
     * Each argument goes to the slot of the same name, in order.
     */
    public BackgroundTask2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        BufferedWriter bufferedWriter = null;
        // Kinds 0 and 8 do blocking content-provider, file and network reads, while kind 7 calls
        // View and PopupWindow methods, which Android allows only on the UI thread.
        switch (kind) {
            case 0:
                FragmentActivity fragmentActivity = (FragmentActivity) first;
                Date date = (Date) second;
                Handler handler = (Handler) third;
                ActionRunnable actionRunnable = (ActionRunnable) fourth;
                // A missing activity or date skips all work but still posts the completion
                // runnable, so the caller hears back on this path too. This return comes before
                // the try, so the finally below does not post a second time.
                if (fragmentActivity == null || date == null) {
                    handler.post(new DispatchRunnable3(actionRunnable, 12));
                    return;
                }
                try {
                    ContentResolver contentResolver = fragmentActivity.getContentResolver();
                    // Calendar settings are loaded once per run and then looked up for each row by
                    // calendar id.
                    HashMap calendarSettings = CalendarReminderUtils.loadCalendarSettings(contentResolver);
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the date
                    // is cut back to local midnight and any time of day in the input is dropped.
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    instance.set(14, 0);
                    long timeInMillis = instance.getTimeInMillis();
                    // The last millisecond of that day is midnight plus 86,400,000 minus 1; a
                    // midnight of 1,000,000 ms gives an end of 87,399,999 ms.
                    long millis = (timeInMillis + TimeUnit.DAYS.toMillis(1)) - 1;
                    // The Instances URI takes the range as two path segments, begin then end, so
                    // recurring events come back once for each occurrence inside the day.
                    Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
                    ContentUris.appendId(uriBuilder, timeInMillis);
                    ContentUris.appendId(uriBuilder, millis);
                    ReminderDatabase reminderRepository = new ReminderDatabase(fragmentActivity);
                    // Holds the ids of the usable events seen for this day; it is handed to
                    // removeExcludedDate once the cursor is fully read.
                    HashSet eventIds = new HashSet();
                    // Rows come back ordered by instance begin time, and this order decides which
                    // palette color each event gets.
                    Cursor cursor = contentResolver.query(uriBuilder.build(), new String[]{"event_id", "title", "dtstart", "begin", "allDay", "rrule", "calendar_id", "eventTimezone", "hasAlarm"}, null, null, "begin ASC");
                    if (cursor != null) {
                        try {
                            ArrayList colors = new ArrayList();
                            colors.add("#BAF0EF");
                            colors.add("#FACCEB");
                            colors.add("#D5D8FF");
                            colors.add("#D0DEAE");
                            colors.add("#F5D3CD");
                            colors.add("#E7C6F0");
                            colors.add("#F2E4BB");
                            // The palette is shuffled once per run, so the color order differs
                            // between runs. Within one run the seven colors are handed out in turn
                            // before any color repeats.
                            Collections.shuffle(colors);
                            int colorIndex = 0;
                            while (cursor.moveToNext()) {
                                Reminder reminder = new Reminder();
                                // This random id is used for new reminders; for a stored reminder
                                // that changed, the stored id replaces it below.
                                reminder.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));
                                reminder.setTag_id(TagType.calendar);
                                reminder.setFromCalendar(true);
                                reminder.setColor((String) colors.get(colorIndex));
                                int nextIndex = colorIndex + 1;
                                // The index wraps to 0 after the last palette entry, so with seven
                                // colors the eighth row reuses the first row's color. It also
                                // advances for rows that are skipped below.
                                colorIndex = nextIndex == colors.size() ? 0 : nextIndex;
                                // getColumnIndex returns -1 for a column the cursor lacks, and
                                // each read below falls back to an empty, zero, false or null
                                // value in that case.
                                int eventIdIndex = cursor.getColumnIndex("event_id");
                                int titleIndex = cursor.getColumnIndex("title");
                                int dtstartIndex = cursor.getColumnIndex("dtstart");
                                int beginIndex = cursor.getColumnIndex("begin");
                                int allDayIndex = cursor.getColumnIndex("allDay");
                                int rruleIndex = cursor.getColumnIndex("rrule");
                                int calendarIdIndex = cursor.getColumnIndex("calendar_id");
                                int timezoneIndex = cursor.getColumnIndex("eventTimezone");
                                int hasAlarmIndex = cursor.getColumnIndex("hasAlarm");
                                String eventId = eventIdIndex != -1 ? cursor.getString(eventIdIndex) : "";
                                String title = titleIndex != -1 ? cursor.getString(titleIndex) : "";
                                // Rows without an event id or title are skipped entirely: they are
                                // neither stored nor added to eventIds.
                                if (eventId != null && !eventId.isEmpty() && title != null && !title.isEmpty()) {
                                    eventIds.add(eventId);
                                    long startMillis = dtstartIndex != -1 ? cursor.getLong(dtstartIndex) : 0;
                                    long beginMillis = beginIndex != -1 ? cursor.getLong(beginIndex) : 0;
                                    // allDay treats any non-zero value as true, whereas hasAlarm
                                    // below requires exactly 1.
                                    boolean allDay = allDayIndex != -1 && cursor.getInt(allDayIndex) != 0;
                                    String timezone = timezoneIndex != -1 ? cursor.getString(timezoneIndex) : null;
                                    String rrule = rruleIndex != -1 ? cursor.getString(rruleIndex) : null;
                                    String calendarId = calendarIdIndex != -1 ? cursor.getString(calendarIdIndex) : "";
                                    boolean hasAlarm = hasAlarmIndex != -1 && cursor.getInt(hasAlarmIndex) == 1;
                                    // For a calendar missing from the settings map, the account,
                                    // calendar name and visibility keep the Reminder's defaults.
                                    CalendarAccountInfo calendarAccountInfo = (CalendarAccountInfo) calendarSettings.get(calendarId);
                                    if (calendarAccountInfo != null) {
                                        reminder.setCalendarAccount(calendarAccountInfo.accountName);
                                        reminder.setCalendarName(calendarAccountInfo.calendarName);
                                        reminder.setVisible(calendarAccountInfo.visible);
                                    }
                                    // The event id serves as both the reminder id and the external
                                    // id, so later runs find this row again through
                                    // getReminderById.
                                    reminder.setReminder_id(eventId);
                                    reminder.setExternalReminderId(eventId);
                                    reminder.setTitle(title);
                                    reminder.setAllDayTask(allDay);
                                    reminder.setRepeatReminderMode(CalendarReminderUtils.toRepeatMode(rrule));
                                    Reminder reminderById = reminderRepository.getReminderById(reminder.getReminder_id());
                                    // Without a start time, use the stored date of a repeating reminder, else the instance begin time
                                    if (startMillis <= 0) {
                                        startMillis = beginMillis;
                                        if (reminderById != null && reminderById.getTask_date() != null && reminderById.getRepeatReminderMode() != null && !reminderById.getRepeatReminderMode().equals("None")) {
                                            // A stored task date that cannot be parsed is ignored,
                                            // and the begin time chosen above stays.
                                            try {
                                                Date parsedDate = RowExistenceChecker.timestampFormat.parse(reminderById.getTask_date());
                                                Objects.requireNonNull(parsedDate);
                                                startMillis = parsedDate.getTime();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    // Only a timezone named UTC, in any letter case, is shifted
                                    // through utcToLocalMillis; other zones keep the provider's
                                    // milliseconds.
                                    if (timezone != null && timezone.equalsIgnoreCase("UTC")) {
                                        startMillis = CalendarReminderUtils.utcToLocalMillis(startMillis);
                                    }
                                    // The start is stored as a formatted string, and the change
                                    // check below compares that string, not the millisecond value,
                                    // with the stored reminder.
                                    reminder.setTask_date(RowExistenceChecker.timestampFormat.format(Long.valueOf(startMillis)));
                                    // The repeat end date is derived from the rule and the final
                                    // start, so this call has to come after the start fallback and
                                    // the UTC shift above.
                                    CalendarReminderUtils.setEndDateFromRule(reminder, rrule, startMillis);
                                    if (hasAlarm) {
                                        // Early reminders are read only when hasAlarm is 1.
                                        // Otherwise the new Reminder has none, which counts as a
                                        // change if the stored one had some.
                                        CalendarReminderUtils.loadEarlyReminders(contentResolver, eventId, reminder);
                                    }
                                    if (reminderById != null) {
                                        // A stored reminder is rewritten only when its title,
                                        // date, repeat mode, all-day flag, repeat end, early
                                        // reminders or visibility differ; an unchanged event
                                        // causes no write.
                                        if (!Objects.equals(reminderById.getTitle(), reminder.getTitle()) || !Objects.equals(reminderById.getTask_date(), reminder.getTask_date()) || !Objects.equals(reminderById.getRepeatReminderMode(), reminder.getRepeatReminderMode()) || !Objects.equals(reminderById.getAllDayTask(), reminder.getAllDayTask()) || !Objects.equals(reminderById.getEndDateForRepeat(), reminder.getEndDateForRepeat()) || !Objects.equals(reminderById.getEarly_reminder(), reminder.getEarly_reminder()) || !CalendarReminderUtils.sameEarlyReminders(reminderById.getEarly_reminders(), reminder.getEarly_reminders()) || reminderById.isVisible() != reminder.isVisible()) {
                                            // The stored notification id, color and excluded dates
                                            // are carried over, so an update keeps them instead of
                                            // the random id and palette color picked for this row.
                                            reminder.setNotification_id(reminderById.getNotification_id());
                                            reminder.setColor(reminderById.getColor());
                                            reminder.setExcludedDates(reminderById.getExcludedDates());
                                            // Only non-repeating reminders (mode "None") get a
                                            // date column, reformatted from the task date with
                                            // DATE_FORMAT; repeating ones pass null. A
                                            // ParseException here jumps to the outer catch, which
                                            // ends the loop for the remaining rows and skips
                                            // removeExcludedDate.
                                            reminderRepository.updateReminderDateAndJson(reminder.getReminder_id(), reminder.getRepeatReminderMode().equals("None") ? ReminderSheetFragment.DATE_FORMAT.format(RowExistenceChecker.timestampFormat.parse(reminder.getTask_date())) : null, JsonUtils.getGson().toJson(reminder), reminder);
                                        }
                                        reminder.getTitle();
                                    } else {
                                        // New reminders follow the same date rule, and each one
                                        // also logs an add_reminders analytics event tagged as
                                        // coming from the calendar tab.
                                        reminderRepository.insertReminder(reminder.getRepeatReminderMode().equals("None") ? ReminderSheetFragment.DATE_FORMAT.format(RowExistenceChecker.timestampFormat.parse(reminder.getTask_date())) : null, JsonUtils.getGson().toJson(reminder), reminder.getReminder_id(), reminder);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("reminder_type", TagType.calendar.toString());
                                        bundle.putString("is_from", "calendar_tab");
                                        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "add_reminders");
                                    }
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        cursor.close();
                        // Reached only after every row has been handled; removeExcludedDate then
                        // receives the day and the event ids gathered above.
                        CalendarReminderUtils.removeExcludedDate(fragmentActivity, contentResolver, reminderRepository, date, eventIds);
                    } else if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                } finally {
                    // This runs on success and on failure alike, so each run that passed the null
                    // check posts the completion runnable exactly once.
                    handler.post(new DispatchRunnable3(actionRunnable, 12));
                }
                return;
            case 1:
                // Library code (see BackgroundTask2Copies); nothing in the app constructs this kind.
                return;
            case 2:
                // Moved unchanged to BackgroundTask2OtherVersion: nothing in the tree constructs this kind.
                return;
            case 3:
                // Library code (see BackgroundTask2Copies); nothing in the app constructs this kind.
                return;
            case 4:
                // Library code (see BackgroundTask2Copies); nothing in the app constructs this kind.
                return;
            case 5:
                // Moved unchanged to BackgroundTask2OtherVersion: nothing in the tree constructs this kind.
                return;
            case 6:
                // Moved unchanged to BackgroundTask2OtherVersion: nothing in the tree constructs this kind.
                return;
            case 7:
                CalendarFragment reminderCalendarFragment = (CalendarFragment) first;
                View parentView = (View) second;
                View anchorView = (View) third;
                View contentView = (View) fourth;
                PopupWindow popupWindow = reminderCalendarFragment.tooltipPopup;
                // Returns silently when the popup is missing, the fragment is not added, the popup
                // is already showing or either view is detached, so repeated posts cannot show the
                // popup twice.
                if (popupWindow == null || !reminderCalendarFragment.isAdded() || popupWindow.isShowing() || !parentView.isAttachedToWindow() || !anchorView.isAttachedToWindow()) {
                    return;
                }
                // Content that has not been measured yet is measured with UNSPECIFIED specs (mode
                // 0), giving its natural size for the position maths.
                if (contentView.getMeasuredWidth() <= 0 || contentView.getMeasuredHeight() <= 0) {
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                }
                int[] location = new int[2];
                anchorView.getLocationInWindow(location);
                float density = reminderCalendarFragment.getResources().getDisplayMetrics().density;
                // Takes the anchor's right edge and pulls it in by 17 dp; with density 2, an
                // anchor at x 100 and a width of 60, this is 100 + 60 - 34 = 126.
                int anchorRight = (location[0] + anchorView.getWidth()) - ((int) (17.0f * density));
                // Sets the popup top 12 dp below the anchor's top, minus the content height;
                // anchor y 400, density 2 and a content height of 80 give 400 + 24 - 80 = 344.
                int popupTop = (location[1] + ((int) (density * 12.0f))) - contentView.getMeasuredHeight();
                // Lines the content's right side up with that edge and adds the paddings; with a
                // width of 200 and zero padding the pair is (126 - 200, 344) = (-74, 344).
                Pair2 editorResult = new Pair2(Integer.valueOf(anchorRight + contentView.getPaddingRight() + (-contentView.getMeasuredWidth())), Integer.valueOf(contentView.getPaddingBottom() + popupTop));
                // The computed x and y are kept on the fragment in pendingWeekCount and
                // pendingMonthCount, and showAtLocation below reads them back from there.
                reminderCalendarFragment.pendingWeekCount = ((Number) editorResult.getFirst()).intValue();
                reminderCalendarFragment.pendingMonthCount = ((Number) editorResult.getSecond()).intValue();
                if (contentView.getMeasuredWidth() <= 0 || contentView.getMeasuredHeight() <= 0) {
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                }
                int measuredHeight = contentView.getMeasuredHeight();
                // If measuring still gives no height, 82 dp is used instead.
                if (measuredHeight <= 0) {
                    measuredHeight = (int) (82.0f * reminderCalendarFragment.getResources().getDisplayMetrics().density);
                }
                // Gravity 0 places the popup at absolute window coordinates. Adding the height
                // back gives y = 344 + 80 = 424 in the example, which is 12 dp below the anchor's
                // top plus the bottom padding.
                popupWindow.showAtLocation(parentView, 0, reminderCalendarFragment.pendingWeekCount, measuredHeight + reminderCalendarFragment.pendingMonthCount);
                // animatePopupHeight is called with the measured height, 0, a 180 ms duration and
                // a null last argument.
                reminderCalendarFragment.animatePopupHeight(popupWindow, contentView, measuredHeight, 0, 180L, null);
                return;
            case 8:
                ArrayList fontSources = (ArrayList) first;
                Context assetContext = (Context) second;
                ArrayList fontPaths = (ArrayList) third;
                ConsumerCallback consumerCallback = (ConsumerCallback) fourth;
                // Sources are handled one at a time; a failure on one is printed and the loop
                // moves on, so fontPaths holds results from every source that parsed.
                Iterator iterator = fontSources.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        fontPaths.size();
                        // Once all sources are read, the collected list is posted to the main
                        // looper, wrapped in a kind-24 ActionRunnable together with the callback.
                        new Handler(Looper.getMainLooper()).post(new ActionRunnable(24, consumerCallback, fontPaths));
                        return;
                    }
                    String source = (String) iterator.next();
                    try {
                        DocumentBuilder documentBuilder = PlannerStickerView.builderFactory.newDocumentBuilder();
                        InputStream inputStream = source.startsWith("file://") ? new FileInputStream(source.replace("file://", "")) : source.startsWith("http") ? new URL(source).openStream() : assetContext.getAssets().open(source);
                        Document document;
                        try {
                            document = documentBuilder.parse(new InputSource(inputStream));
                        } finally {
                            inputStream.close();
                        }
                        if (document != null) {
                            // Normalizing merges adjacent text nodes; the scan below skips
                            // non-element nodes in any case and stops at the first element.
                            document.getDocumentElement().normalize();
                            NodeList childNodes = document.getDocumentElement().getChildNodes();
                            String fontPath = "";
                            // The font paths come from the first element child of the root
                            for (int index = 0; index < childNodes.getLength(); index++) {
                                Node node = childNodes.item(index);
                                if (node instanceof Element) {
                                    // getAttribute returns an empty string when the attribute is
                                    // absent.
                                    fontPath = ((Element) node).getAttribute("data-fontpath");
                                    break;
                                }
                            }
                            // Splitting keeps each comma-separated piece as written, so "a.ttf,
                            // b.ttf" adds "a.ttf" and " b.ttf". An empty fontPath splits to a
                            // single empty string, which is still added.
                            fontPaths.addAll(Arrays.asList(fontPath.split(",")));
                        } else {
                            return;
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                }
            case 9:
                // Library code (see BackgroundTask2Copies); nothing in the app constructs this kind.
                return;
            default:
                // Every kind other than 0 to 9 lands here.
                // Its library call (the Facebook SDK's suggested events) stands in BackgroundTask2Copies.
                return;
        }
    }
}
