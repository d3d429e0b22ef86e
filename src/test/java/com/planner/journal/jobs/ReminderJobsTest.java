package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.reminder.broadcastreceiver.AlarmReceiver;
import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import com.ui.activity.PW_EnableNotificationsActivity;
import unnamed.AppPreferences;
import unnamed.CalendarFragment;
import unnamed.CreateReminderSheet;
import unnamed.GsonProvider;
import unnamed.NotificationsFragment;
import unnamed.Reminder;
import unnamed.ReminderDatabase;
import unnamed.ReminderScheduler;
import unnamed.RowExistenceChecker;
import unnamed.TagType;

/** Area J: the calendar tab, reminder storage, planning reminders and alarm notifications. */
@RunWith(AppTestRunner.class)
public class ReminderJobsTest {
    private Application app;
    private TimeZone savedZone;

    /** As on Android, a default uncaught-exception handler exists (see SettingsJobsTest). */
    @org.junit.BeforeClass
    public static void deviceDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    @Before
    public void setUp() throws Exception {
        // As in a new process, no scheduling run of an earlier test is still queued or running
        // (ReminderScheduler's executor and isRunning are static).
        ReminderScheduler.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        app = RuntimeEnvironment.getApplication();
        savedZone = TimeZone.getDefault();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The app's database helper is a process-wide singleton, so rows outlive one test.
        app.getContentResolver().delete(BusinessCardContentProvider.REMINDERS_URI, null, null);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /** A one-off reminder for the day of cal, at its time, stored the way the reminder sheet saves it. */
    private Reminder store(String title, Calendar cal) {
        Reminder r = new Reminder();
        r.setTitle(title);
        r.setTag_id(TagType.custom);
        r.setTask_date(RowExistenceChecker.timestampFormat.format(cal.getTime()));
        String dayKey = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault()).format(cal.getTime());
        String id = new ReminderDatabase(app).insertReminder(dayKey, GsonProvider.getGson().toJson(r), null, r);
        r.setReminder_id(id);
        return r;
    }

    private static Calendar inMinutes(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The alarms armed for receiver whose intent carries the given action (null: any) and "code" (-1: any). */
    private List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver, String action, int code) {
        List<ShadowAlarmManager.ScheduledAlarm> out = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() == null || !receiver.getName().equals(i.getComponent().getClassName())) continue;
            if (action != null && !action.equals(i.getAction())) continue;
            if (code != -1 && i.getIntExtra("code", -1) != code) continue;
            out.add(a);
        }
        return out;
    }

    /**
     * The alarms alarmsFor gives once the scheduling runs the app has queued are done: read on
     * ReminderScheduler's single-thread executor, after them and never halfway through one.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarmsOnceScheduled(Class<?> receiver, String action, int code) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return ReminderScheduler.executor.submit(() -> alarmsFor(receiver, action, code)).get(10, TimeUnit.SECONDS);
    }

    /** Home's Calendar tab, as a user opens it: home, then the tab in its bottom bar. */
    static CalendarFragment openCalendarTab() {
        com.ui.activity.PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tapInSight(home.findViewById(R.id.home_calendar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment && f.isResumed()) return (CalendarFragment) f;
        }
        throw new AssertionError("the Calendar tab shows");
    }

    /** A tap on the day's cell in the tab's week strip, swiped on a week while the day lies further. */
    static void tapDay(CalendarFragment f, LocalDate day) {
        RecyclerView week = f.getView().findViewById(R.id.week_calendar_view);
        for (int swipe = 0; swipe < 6; swipe++) {
            ArrayList<View> cells = new ArrayList<>();
            week.findViewsWithText(cells, day.toString(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View cell : cells) {
                if (cell.getGlobalVisibleRect(new android.graphics.Rect())) {
                    UserTap.tapInSight(cell);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            week.scrollBy(week.getWidth(), 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no cell shows " + day);
    }

    // ---- J1: the calendar tab ----

    /**
     * A reminder made as a user makes one: the calendar tab on the given day, its create button,
     * a title, Save. Returns the row stored in tbl_reminder.
     */
    private Reminder createInTheSheet(String title, LocalDate day) throws Exception {
        CalendarFragment f = openCalendarTab();
        tapDay(f, day);
        CreateReminderSheet sheet = tapCreateReminder(f);
        ((TextView) sheet.getView().findViewById(R.id.edtReminderTitle)).setText(title);
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnSaveReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Reminder r = storedReminder(title);
        assertNotNull("the sheet stored it", r);
        return r;
    }

    @Test
    public void calendarTab_showsTodaysTaskAndTicksItOff() throws Exception {
        Reminder r = createInTheSheet("Buy milk", LocalDate.now());
        CalendarFragment f = openCalendarTab();

        RecyclerView list = f.getView().findViewById(R.id.listAllReminders);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Buy milk", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());

        assertEquals("the box shows unticked", R.drawable.ic_reminder_uncheck, checkBoxPicture(list));

        UserTap.tapInSight(row.findViewById(R.id.ivCheckBox));
        shadowOf(Looper.getMainLooper()).idle();
        Reminder saved = new ReminderDatabase(app).getReminderById(r.getReminder_id());
        assertTrue(saved.getIs_completed());
        assertEquals("the box shows ticked", R.drawable.ic_reminder_check, checkBoxPicture(list));

        UserTap.tapInSight(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivCheckBox));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new ReminderDatabase(app).getReminderById(r.getReminder_id()).getIs_completed());
        assertEquals("the box shows unticked again", R.drawable.ic_reminder_uncheck, checkBoxPicture(list));
    }

    /** The resource the first row's tick box draws. */
    private static int checkBoxPicture(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView box = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivCheckBox);
        assertNotNull("the box draws a picture", box.getDrawable());
        return shadowOf(box.getDrawable()).getCreatedFromResId();
    }

    /** The titles the tab's list shows, top to bottom. */
    private static List<String> shownTitles(CalendarFragment f) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = f.getView().findViewById(R.id.listAllReminders);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /** The sort button's popup, as a user opens it, and a tap on one of its two choices. */
    private static void pickSorting(CalendarFragment f, int choice) {
        UserTap.tapInSight(f.requireActivity().findViewById(R.id.btnSort));
        UserTap.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice));
    }

    @Test
    public void calendarTab_manualSortingPickedAgainShowsTheListInItsOrderAtOnce() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.HOUR_OF_DAY, 20);
        today.set(Calendar.MINUTE, 0);
        store("Evening walk", today);
        today.set(Calendar.HOUR_OF_DAY, 7);
        store("Morning run", today);
        CalendarFragment f = openCalendarTab();
        List<String> opened = shownTitles(f);
        assertEquals(Arrays.asList("Morning run", "Evening walk"), opened);

        pickSorting(f, R.id.txtSortByTime);
        pickSorting(f, R.id.txtManualSorting);
        assertEquals("the list is shown again as manual sorting orders it", opened, shownTitles(f));
    }

    @Test
    public void calendarTab_deleteConfirmedRemovesTheTask() throws Exception {
        Reminder r = createInTheSheet("Old errand", LocalDate.now());
        CalendarFragment f = openCalendarTab();
        RecyclerView list = f.getView().findViewById(R.id.listAllReminders);
        UserTap.tapInSight(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivDelete));
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        UserTap.tapInSight(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(new ReminderDatabase(app).getReminderById(r.getReminder_id()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void calendarTab_monthViewIsRememberedAndDaysWithTasksAreMarked() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        createInTheSheet("Tomorrow's task", LocalDate.now().plusDays(1));
        CalendarFragment f = openCalendarTab();
        String key = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault()).format(tomorrow.getTime());
        assertTrue(f.reminderDateSet.contains(key));
        assertFalse(f.pastReminderDateSet.contains(key));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.week_calendar_view).getVisibility());

        UserTap.tapInSight(f.getView().findViewById(R.id.ll_calendar_toggle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, f.getView().findViewById(R.id.week_calendar_view).getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.monthly_calendar).getVisibility());

        CalendarFragment again = openCalendarTab();
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.monthly_calendar).getVisibility());
    }

    @Test
    public void calendarTab_emptyDayShowsTheEmptyView() throws Exception {
        createInTheSheet("Tomorrow's task", LocalDate.now().plusDays(1));
        CalendarFragment f = openCalendarTab();
        assertEquals(View.GONE, f.getView().findViewById(R.id.listAllReminders).getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.emptyViewReminders).getVisibility());

        tapDay(f, LocalDate.now().plusDays(1));
        RecyclerView list = f.getView().findViewById(R.id.listAllReminders);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tomorrow", ((TextView) f.getView().findViewById(R.id.tv_day)).getText().toString());
    }

    // ---- J6: storage ----

    @Test
    public void storage_reminderRoundTripsThroughTblReminder() {
        Reminder r = store("Call the bank", inMinutes(30));
        assertFalse("-1".equals(r.getReminder_id()));
        try (Cursor c = app.getContentResolver().query(BusinessCardContentProvider.REMINDERS_URI,
                null, "unique_id = ?", new String[]{r.getReminder_id()}, null)) {
            assertEquals(1, c.getCount());
        }
        ReminderDatabase db = new ReminderDatabase(app);
        Reminder back = db.getReminderById(r.getReminder_id());
        assertEquals("Call the bank", back.getTitle());

        back.setTitle("Call the bank again");
        db.updateReminderJson(r.getReminder_id(), GsonProvider.getGson().toJson(back), back);
        assertEquals("Call the bank again", db.getReminderById(r.getReminder_id()).getTitle());

        db.deleteReminder(back, r.getReminder_id());
        assertNull(db.getReminderById(r.getReminder_id()));
    }

    // ---- J5: alarms and their notifications ----

    @Test
    public void scheduler_armsTheNextReminderAlarm() {
        Calendar when = inMinutes(90);
        store("Dentist", when);
        new ReminderScheduler(app).scheduleNextReminder();

        List<ShadowAlarmManager.ScheduledAlarm> armed = alarmsFor(AlarmReceiver.class, null, 98742541);
        assertEquals(1, armed.size());
        ShadowAlarmManager.ScheduledAlarm alarm = armed.get(0);
        assertEquals(when.getTimeInMillis(), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("ReminderModule", fired.getStringExtra("isFrom"));
    }

    @Test
    public void alarmReceiver_postsTheReminderNotification() {
        Reminder r = new Reminder();
        r.setTitle("Water the plants");
        Intent i = new Intent(app, AlarmReceiver.class)
                .putExtra("isFrom", "ReminderModule").putExtra("code", 98742541)
                .putExtra("reminder_obj", GsonProvider.getGson().toJson(r));
        new AlarmReceiver().onReceive(app, i);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(98742541);
        assertNotNull(n);
        assertEquals("Water the plants", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("CalendarFragment", open.getStringExtra("redirection_fragment"));
    }

    @Test
    public void sixPmAlarm_listsTodaysOpenTasksAndArmsTomorrow() throws Exception {
        // Today at noon: the task is today's wherever the clock stands.
        Calendar noon = inMinutes(0);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        store("Send the report", noon);
        Intent i = new Intent(app, CarryForwardAlarmReceiver.class).setAction("com.planner.journal.ACTION_DAILY_SIX_PM");
        app.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = null;
        for (int k = 0; k < 100 && (n = shadowOf(nm).getNotification(9004)) == null; k++) {
            Thread.sleep(50);
        }
        assertNotNull(n);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Send the report"));

        List<ShadowAlarmManager.ScheduledAlarm> sixPm = alarmsFor(CarryForwardAlarmReceiver.class, "com.planner.journal.ACTION_DAILY_SIX_PM", -1);
        assertEquals(1, sixPm.size());
        ShadowAlarmManager.ScheduledAlarm next = sixPm.get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void midnightAlarm_carriesYesterdaysOpenTaskToTodayOncePerDay() throws Exception {
        Calendar yesterday = inMinutes(-24 * 60);
        Reminder r = new Reminder();
        r.setTitle("Finish the essay");
        r.setTag_id(TagType.custom);
        r.setCarryForward(true);
        r.setTask_date(RowExistenceChecker.timestampFormat.format(yesterday.getTime()));
        String dayKey = new SimpleDateFormat("d-MMMM-yyyy", Locale.getDefault()).format(yesterday.getTime());
        String id = new ReminderDatabase(app).insertReminder(dayKey, GsonProvider.getGson().toJson(r), null, r);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        android.content.SharedPreferences prefs = AppPreferences.getInstance().preferences;
        prefs.edit().remove("last_carry_forward_run_date").commit();
        app.sendBroadcast(new Intent(app, CarryForwardAlarmReceiver.class).setAction("com.planner.journal.ACTION_CARRY_FORWARD"));
        shadowOf(Looper.getMainLooper()).idle();
        for (int k = 0; k < 100 && !today.equals(prefs.getString("last_carry_forward_run_date", "")); k++) {
            Thread.sleep(50);
        }
        assertEquals(today, prefs.getString("last_carry_forward_run_date", ""));

        ReminderDatabase db = new ReminderDatabase(app);
        List<Reminder> carried = db.getCarryForwardReminders();
        assertEquals(1, carried.size());
        assertEquals(id, carried.get(0).getReminder_id());
        boolean inToday = false;
        for (Reminder t : db.getTodayReminders()) inToday |= "Finish the essay".equals(t.getTitle());
        assertTrue(inToday);

        // Ticked off today, it is carried no further.
        Reminder done = db.getReminderById(id);
        done.setIs_completed(true);
        db.updateReminderJson(id, GsonProvider.getGson().toJson(done), done);
        assertTrue(db.getCarryForwardReminders().isEmpty());
        // The midnight alarm is armed again for the coming midnight.
        assertEquals(1, alarmsFor(CarryForwardAlarmReceiver.class, "com.planner.journal.ACTION_CARRY_FORWARD", -1).size());
    }

    // ---- J3: planning reminders ----

    @Test
    public void planningReminders_armOneAlarmPerChosenWeekdayAndNotifyWithTheDaysText() {
        // What the planning sheet (ReminderScheduleFragment) saves: its day labels, the time, and
        // the text picked for each chosen day.
        android.content.SharedPreferences prefs = AppPreferences.getInstance().preferences;
        prefs.edit().putString("get_reminder_days", "[\"Mon\",\"Thu\"]").putString("get_reminder_time", "07:30")
                .putString("get_reminder_content_details",
                        "[{\"dayName\":\"Mon\",\"title\":\"Plan the week\",\"description\":\"Five minutes now\"},"
                        + "{\"dayName\":\"Thu\",\"title\":\"Check in\",\"description\":\"How is it going?\"}]")
                .commit();

        new ReminderScheduler(app).rescheduleAllReminders(app);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (int code = 1; code <= 7; code++) alarms.addAll(alarmsFor(AlarmReceiver.class, null, code));
        assertEquals(2, alarms.size());
        List<Integer> days = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.getTriggerAtMs());
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, at.get(Calendar.MINUTE));
            assertTrue(a.getTriggerAtMs() > System.currentTimeMillis());
            assertTrue(a.getTriggerAtMs() <= System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
            days.add(at.get(Calendar.DAY_OF_WEEK));
            // The request code and the "code" extra are the Calendar weekday.
            assertEquals(at.get(Calendar.DAY_OF_WEEK), shadowOf(a.operation).getSavedIntent().getIntExtra("code", 0));
        }
        assertTrue(days.containsAll(Arrays.asList(Calendar.MONDAY, Calendar.THURSDAY)));

        // Thursday's alarm fires.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("code", Calendar.THURSDAY));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Calendar.THURSDAY);
        assertNotNull(n);
        assertEquals("Check in", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(1, alarmsFor(AlarmReceiver.class, null, Calendar.THURSDAY).size());
    }

    @Test
    public void planningSheet_saveWithNotificationsOnPicksEachDaysTextAndArmsItsAlarms() {
        // The notification screen as the splash opens it; its second page is the planning sheet.
        ActivityController<PW_EnableNotificationsActivity> c = Robolectric.buildActivity(PW_EnableNotificationsActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup();
        c.get().proceedToNextScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationsFragment sheet = null;
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationsFragment) sheet = (NotificationsFragment) f;
        }
        assertNotNull(sheet);
        // Notifications are on, so the sheet's "get reminders" switch starts on.
        assertTrue(sheet.reminderSwitch.isChecked());
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnReminderSave));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Daily (the sheet's default): a text for each of the seven days, from the bundled texts.
        android.content.SharedPreferences prefs = AppPreferences.getInstance().preferences;
        String picked = prefs.getString("get_reminder_content_details", "");
        for (String day : new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) {
            assertTrue(picked, picked.contains("\"dayName\":\"" + day + "\""));
        }
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (int code = 1; code <= 7; code++) alarms.addAll(alarmsFor(AlarmReceiver.class, null, code));
        assertEquals(7, alarms.size());
    }

    // ---- rules ----

    @Test
    public void weekdayCodes_matchCalendarDaysAndRuleEntries() {
        String[] expected = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            assertEquals(expected[d - 1], CreateReminderSheet.weekdayCode(d));
        }
        Calendar friday = Calendar.getInstance();
        friday.set(2026, Calendar.DECEMBER, 18);
        assertTrue(ReminderDatabase.matchesWeekday(friday, "MO, -1FR"));
        assertFalse(ReminderDatabase.matchesWeekday(friday, "MO,TU"));
        assertFalse(ReminderDatabase.matchesWeekday(friday, " "));
    }

    @Test
    public void repeatRules_weeklyByDayIntervalAndCount() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date monday = f.parse("2026-12-14");
        // Every other week on Tuesday: the next Tuesday (one week on) is skipped.
        assertEquals("2026-12-15", f.format(ReminderDatabase.nextOccurrence(monday, "WEEKLY", 2, "TU")));
        Date tuesday = f.parse("2026-12-15");
        assertEquals("2026-12-29", f.format(ReminderDatabase.nextOccurrence(tuesday, "WEEKLY", 2, "TU")));
        // COUNT=5 on MO,WE,FR from a Monday ends on the next week's Wednesday.
        assertEquals("2026-12-23", f.format(ReminderDatabase.occurrenceDate(monday, "WEEKLY", 1, 5, "MO,WE,FR")));
        // Monthly from the 31st clamps to the shorter month's end.
        assertEquals("2027-02-28", f.format(ReminderDatabase.occurrenceDate(f.parse("2027-01-31"), "MONTHLY", 1, 2, null)));
        Reminder r = new Reminder();
        r.setRepeatReminderMode("CUSTOM;FREQ=DAILY;COUNT= 6 ;INTERVAL=2");
        assertEquals(6, CalendarFragment.parseRepeatCount(r));
        r.setRepeatReminderMode("CUSTOM;FREQ=DAILY;COUNT=x");
        assertEquals(0, CalendarFragment.parseRepeatCount(r));
    }

    @Test
    public void carryForward_setOnlyWhenTheEndedSeriesLastDayIsOpen() {
        Reminder r = new Reminder();
        r.setTask_date("2026-12-01 09:00:00.000");
        r.setRepeatReminderMode("CUSTOM;FREQ=WEEKLY;UNTIL=20261212;BYDAY=TH");
        // Thursday the 10th: the next Thursday lies after UNTIL, so the series has ended.
        ReminderDatabase.updateCarryForward(r, "2026-12-10");
        assertTrue(r.isCarryForward());
        r.setRepeatTaskCompletedDates(new ArrayList<>(Arrays.asList("2026-12-10")));
        ReminderDatabase.updateCarryForward(r, "2026-12-10");
        assertFalse(r.isCarryForward());

        Reminder running = new Reminder();
        running.setTask_date("2026-12-01 09:00:00.000");
        running.setRepeatReminderMode("CUSTOM;FREQ=DAILY;COUNT=30");
        ReminderDatabase.updateCarryForward(running, "2026-12-10");
        assertFalse(running.isCarryForward());
    }

    @Test
    public void dayBoundaries_holdInFarTimeZones() {
        for (String zone : new String[]{"Pacific/Kiritimati", "Pacific/Pago_Pago"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            LocalDate d = LocalDate.of(2026, 3, 29);
            assertEquals(d, CalendarFragment.toLocalDate(CalendarFragment.toSqlDate(d)));
        }
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // DST starts on 29 March 2026 in Berlin: every other Sunday keeps its wall-clock hour.
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 22, 8, 0, 0);
        Date next = ReminderDatabase.nextOccurrence(start.getTime(), "WEEKLY", 2, "SU");
        Calendar c = Calendar.getInstance();
        c.setTime(next);
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.APRIL, c.get(Calendar.MONTH));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void nineAmAlarm_landsOnTheComingNineOClockOnce() {
        CarryForwardAlarmReceiver.scheduleNineAmAlarm(app);
        List<ShadowAlarmManager.ScheduledAlarm> nine = alarmsFor(CarryForwardAlarmReceiver.class, "com.planner.journal.ACTION_DAILY_NINE_AM", -1);
        assertEquals(1, nine.size());
        ShadowAlarmManager.ScheduledAlarm a = nine.get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(a.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        assertTrue(a.getTriggerAtMs() > now && a.getTriggerAtMs() <= now + 24L * 3600 * 1000);
    }

    // ---- J2: add or edit a reminder, and the free allowance ----

    /** The calendar tab's + button: its popup, shown. */
    private static View tapPlus(CalendarFragment f) {
        UserTap.tapInSight(f.getView().findViewById(R.id.iv_create_reminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull("the + popup shows", f.tooltipPopup);
        assertTrue("the + popup shows", f.tooltipPopup.isShowing());
        View popup = f.tooltipPopup.getContentView();
        assertNotNull("its rows lie on a card", popup.getBackground());
        assertEquals("its rows have faded in", 1f, popup.getAlpha(), 0f);
        return popup;
    }

    /** The calendar tab's + button, then its popup's "Create reminder": the sheet it opens. */
    private CreateReminderSheet tapCreateReminder(CalendarFragment f) {
        UserTap.tapInSight(tapPlus(f).findViewById(R.id.layCreateReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("the popup closes", f.tooltipPopup);
        return (CreateReminderSheet) f.requireActivity().getSupportFragmentManager().findFragmentByTag("th4");
    }

    /** The + popup's Calendar sync: its explanation first, then the calendar permission asked for. */
    @Test
    public void calendarTab_plusPopupsCalendarSyncExplainsThenAsksForTheCalendar() {
        CalendarFragment f = openCalendarTab();
        UserTap.tapInSight(tapPlus(f).findViewById(R.id.layCalendarSync));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("the popup closes", f.tooltipPopup);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.findViewById(R.id.tvCalSyncTitle).isShown());
        assertFingerSized(d.findViewById(R.id.btnCalSyncNow));
        UserTap.tapInSight(d.findViewById(R.id.btnCalSyncNow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(d.isShowing());
        assertEquals(android.Manifest.permission.READ_CALENDAR,
                shadowOf(f.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The calendar sync dialog's button: at least 48 dp high and 200 dp wide, its label on one readable line. */
    static void assertFingerSized(View button) {
        float dp = button.getResources().getDisplayMetrics().density;
        assertTrue("button height " + button.getHeight(), button.getHeight() >= 48 * dp);
        assertTrue("button width " + button.getWidth(), button.getWidth() >= 200 * dp);
    }

    private Reminder storedReminder(String title) throws Exception {
        for (int k = 0; k < 100; k++) {
            for (Reminder r : new ReminderDatabase(app).queryReminders(null, null)) {
                if (title.equals(r.getTitle())) return r;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void reminderSheet_savesARepeatingReminderWithAnEarlyReminderArmsItAndEditsItTwice() throws Exception {
        CalendarFragment f = openCalendarTab();
        // The repeat rule is a paid feature (RecurrenceClickListener kind 1): the purchase is
        // stored here, once home's start (which checks the store) is done.
        AppPreferences.getInstance().setPurchasedAdFree(true);
        LocalDate day = LocalDate.now().plusDays(2);
        tapDay(f, day);
        CreateReminderSheet sheet = tapCreateReminder(f);
        assertNotNull("the sheet opens", sheet);
        View v = sheet.getView();
        ((TextView) v.findViewById(R.id.edtReminderTitle)).setText("Water the plants");
        ((android.widget.CompoundButton) v.findViewById(R.id.switchReminderTime)).setChecked(true);
        setTime(v, 7, 15);
        UserTap.tapInSight(v.findViewById(R.id.layReminderRepeat));
        UserTap.tapInSight(sheet.popupWindow.getContentView().findViewById(R.id.txtWeekly));
        UserTap.tapInSight(v.findViewById(R.id.layEarlyReminder));
        UserTap.tapInSight(sheet.popupWindow.getContentView().findViewById(R.id.txt1Day));
        assertEquals("Day before, 9 AM", ((TextView) v.findViewById(R.id.txtEarlyReminder)).getText().toString());
        UserTap.tapInSight(v.findViewById(R.id.btnSaveReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Reminder saved = storedReminder("Water the plants");
        assertNotNull("the reminder is in tbl_reminder", saved);
        assertEquals("Weekly", saved.getRepeatReminderMode());
        assertEquals("Day before, 9 AM", saved.getEarly_reminder());
        assertEquals(day + " 07:15", saved.getTask_date().substring(0, 16));
        Calendar early = Calendar.getInstance();
        early.clear();
        early.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), 9, 0, 0);
        early.add(Calendar.DAY_OF_MONTH, -1);
        List<ShadowAlarmManager.ScheduledAlarm> armed = alarmsOnceScheduled(AlarmReceiver.class, null, 98742541);
        assertEquals(1, armed.size());
        assertEquals("the early reminder's alarm", early.getTimeInMillis(), armed.get(0).getTriggerAtMs());

        // Edit: the task's edit button opens the sheet on it, at its time; the hour changed is
        // saved into the same row with its minutes.
        tapDay(f, day);
        View edit = tapEdit(f);
        assertEquals("Water the plants", ((TextView) edit.findViewById(R.id.edtReminderTitle)).getText().toString());
        assertEquals("7:15 AM", ((TextView) edit.findViewById(R.id.txtReminderTime)).getText().toString());
        setTime(edit, 8, 15);
        UserTap.tapInSight(edit.findViewById(R.id.btnSaveReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Reminder edited = new ReminderDatabase(app).getReminderById(saved.getReminder_id());
        assertEquals(day + " 08:15", edited.getTask_date().substring(0, 16));
        assertEquals("Weekly", edited.getRepeatReminderMode());

        // A second edit in the same visit of the tab: a new title.
        edit = tapEdit(f);
        assertEquals("8:15 AM", ((TextView) edit.findViewById(R.id.txtReminderTime)).getText().toString());
        ((TextView) edit.findViewById(R.id.edtReminderTitle)).setText("Water the garden");
        UserTap.tapInSight(edit.findViewById(R.id.btnSaveReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Water the garden", new ReminderDatabase(app).getReminderById(saved.getReminder_id()).getTitle());
        assertNull(storedReminder("Water the plants"));
    }

    /** The sheet's time picker turned to hour:minute, as a user turns its dials. */
    private static void setTime(View sheet, int hour, int minute) {
        android.widget.TimePicker picker = sheet.findViewById(R.id.reminderTimePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    /** The edit button of the day's first task: the sheet it opens. */
    private static View tapEdit(CalendarFragment f) {
        RecyclerView list = f.getView().findViewById(R.id.listAllReminders);
        assertEquals(1, list.getAdapter().getItemCount());
        UserTap.tapInSight(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ivEdit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CreateReminderSheet edit = (CreateReminderSheet) f.requireActivity().getSupportFragmentManager().findFragmentByTag("th4");
        assertNotNull("the edit sheet opens", edit);
        return edit.getView();
    }

    @Test
    public void freeAllowance_aFreeUserAddsAReminderAndSeesTheCountAndTheCreateBar() throws Exception {
        CalendarFragment f = openCalendarTab();
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.llCreateReminder).getVisibility());
        CreateReminderSheet sheet = tapCreateReminder(f);
        ((TextView) sheet.getView().findViewById(R.id.edtReminderTitle)).setText("Call the bank");
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnSaveReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(storedReminder("Call the bank"));

        CalendarFragment again = openCalendarTab();
        assertEquals("1 of 3 reminders used",
                ((TextView) again.getView().findViewById(R.id.txtReminderCount)).getText().toString());
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.llCreateReminder).getVisibility());
        assertEquals(View.GONE, again.getView().findViewById(R.id.containerUpgradeNow).getVisibility());
    }

    @Test
    public void reminderSheet_customRepeatWithAChosenFrequencyIsStoredAsItsRule() throws Exception {
        CreateReminderSheet sheet = tapCreateReminder(openCalendarTab());
        View v = sheet.getView();
        ((TextView) v.findViewById(R.id.edtReminderTitle)).setText("Team sync");
        // The repeat rule is a paid feature (RecurrenceClickListener kind 1): the purchase is stored here.
        AppPreferences.getInstance().setPurchasedAdFree(true);
        UserTap.tapInSight(v.findViewById(R.id.layReminderRepeat));
        UserTap.tapInSight(sheet.popupWindow.getContentView().findViewById(R.id.txtCustom));
        UserTap.tapInSight(v.findViewById(R.id.txtCustomFrequency));
        assertTrue("the frequency chooser opens", sheet.popupWindow.isShowing());
        UserTap.tapInSight(sheet.popupWindow.getContentView().findViewById(R.id.layFrequencyWeekly));
        assertFalse(sheet.popupWindow.isShowing());
        ((TextView) v.findViewById(R.id.edtRepeatInterval)).setText("2");
        assertEquals("weeks", ((TextView) v.findViewById(R.id.txtCustomFrequency)).getText().toString());
        UserTap.tapInSight(v.findViewById(R.id.btnSaveReminder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Reminder saved = storedReminder("Team sync");
        assertNotNull("the reminder is in tbl_reminder", saved);
        String today = CreateReminderSheet.weekdayCode(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        assertEquals("every 2 weeks on today's weekday", "CUSTOM;FREQ=WEEKLY;INTERVAL=2;BYDAY=" + today, saved.getRepeatReminderMode());
    }

    /**
     * A reminder set on a planner's text in the editor (the text toolbar's reminder button, then
     * the sheet's Save) is stored with that planner's row, so its notification's tap opens the
     * planner on home.
     */
    @Test
    public void editorTextReminder_isStoredWithItsPlannerAndItsNotificationOpensThePlanner() throws Exception {
        int row = EditorJobsTest.saveDesign(1);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        try {
            android.widget.EditText field = TextFontJobsTest.openTextField(editor, page);
            field.setText("Dentist");
            field.setSelection(field.length());
            // the keyboard shows, and with it the text toolbar
            page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
            UserTap.tapInSight(editor.getView().findViewById(R.id.icReminder));
            EditorJobsTest.idle(1000);
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertNotNull("the reminder sheet opens", sheet);
            UserTap.tapInSight(sheet.findViewById(R.id.btnReminderSave));
            EditorJobsTest.idle(2000);
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }

        Reminder saved = storedReminder("Dentist");
        assertNotNull("the reminder is in tbl_reminder", saved);
        assertEquals("it belongs to the planner's row", String.valueOf(row), saved.getTemplate_id());
        Intent fired = null;
        for (int k = 0; k < 100 && fired == null; k++) {
            for (ShadowAlarmManager.ScheduledAlarm al : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                Intent i = shadowOf(al.operation).getSavedIntent();
                if (saved.getReminder_id().equals(i.getStringExtra("reEdit_Id"))) fired = i;
            }
            if (fired == null) Thread.sleep(50);
        }
        assertNotNull("its alarm is armed", fired);
        new AlarmReceiver().onReceive(app, fired);
        Intent tap = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            if (saved.getReminder_id().equals(i.getStringExtra("reEdit_Id_notification"))) tap = i;
        }
        assertNotNull("its notification shows", tap);
        shadowOf(app).clearNextStartedActivities();
        ActivityController<com.ui.activity.PW_BusinessCardMainActivity> home = Robolectric.buildActivity(
                com.ui.activity.PW_BusinessCardMainActivity.class, new Intent(app, com.ui.activity.PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true)
                .putExtra("reEdit_Id_notification", tap.getStringExtra("reEdit_Id_notification"))
                .putExtra("pageUniqueId", tap.getIntExtra("pageUniqueId", -1))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.pause().stop().destroy();
        // A journal (type 1) opens straight in the editor, on the planner's row.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the planner opens", opened);
        assertEquals(com.ui.activity.PW_EditorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(row, opened.getBundleExtra("bundle").getInt("re_edit_id", -1));
    }

    /**
     * Note text into reminders: in a journal opened from home, "Pay rent" typed in the page's
     * planner field and the editor's Save tapped; past the one-time co-plan prompt the reminders
     * sheet lists the text, and its Save stores it in tbl_reminder with the journal's row, so the
     * calendar tab shows it for the day.
     */
    @Test
    public void editorSave_typedPlannerTextIsOfferedAndStoredAsAReminder() throws Exception {
        int row = EditorJobsTest.saveDesign(1);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        EditorJobsTest.typeInPlannerField(editor, "Pay rent");
        assertWordReads("the editor's enabled Save", editor.getView().findViewById(R.id.btnSave));
        unnamed.ReminderSheetFragment sheet = saveToTheRemindersSheet(editor);
        RecyclerView offered = sheet.getView().findViewById(R.id.listAllReminders);
        HomeLibraryJobsTest.layout(offered);
        assertEquals(1, offered.getAdapter().getItemCount());
        assertWordReads("the sheet's enabled Save", sheet.getView().findViewById(R.id.btnSave));
        assertEquals("Pay rent", ((TextView) offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString());
        // The sheet starts with every row picked; adding them all at once is a paid feature
        // (ReminderClickListener2 kind 2): the purchase is stored here.
        AppPreferences.getInstance().setPurchasedAdFree(true);
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnSave));
        EditorJobsTest.idle(1000);

        Reminder saved = storedReminder("Pay rent");
        assertNotNull("the reminder is in tbl_reminder", saved);
        assertEquals("it belongs to the journal's row", String.valueOf(row), saved.getTemplate_id());
        for (int i = 0; i < 50 && !editor.getActivity().isFinishing(); i++) {
            EditorJobsTest.idle(100);
            Thread.sleep(100);
        }
        assertTrue("the save goes on and closes the editor", editor.getActivity().isFinishing());
        EditorJobsTest.awaitAutoSave();
        RecyclerView list = openCalendarTab().getView().findViewById(R.id.listAllReminders);
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = list.getLayoutManager().findViewByPosition(i);
            shown |= r != null && "Pay rent".equals(((TextView) r.findViewById(R.id.txtTitle)).getText().toString());
        }
        assertTrue("the calendar tab lists it today", shown);
    }

    /**
     * A button card's word reads on the card as drawn: the word (its card's first child) is shown
     * and its colour (laid over the card where it is see-through) against the card's colour has a
     * WCAG contrast of at least 4.5.
     */
    static void assertWordReads(String what, View button) {
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) button;
        int back = card.getCardBackgroundColor().getDefaultColor();
        TextView shown = (TextView) card.getChildAt(0);
        int word = androidx.core.graphics.ColorUtils.compositeColors(shown.getCurrentTextColor(), back);
        double ratio = androidx.core.graphics.ColorUtils.calculateContrast(word, back);
        assertTrue(what + ": word " + Integer.toHexString(word) + " on " + Integer.toHexString(back) + ", contrast " + ratio,
                shown.isShown() && ratio >= 4.5);
    }

    /**
     * The editor's Save on a page with typed text: the co-plan prompt shows (the first save) and
     * is closed; the reminders sheet that then opens.
     */
    static unnamed.ReminderSheetFragment saveToTheRemindersSheet(unnamed.PlannerEditorFragment editor) {
        UserTap.tapInSight(editor.getView().findViewById(R.id.btnSave));
        EditorJobsTest.idle(1000);
        android.app.Dialog coPlan = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the co-plan prompt shows on the first save", coPlan.findViewById(R.id.imgCloseSetRemindersDialog));
        UserTap.tapInSight(coPlan.findViewById(R.id.imgCloseSetRemindersDialog));
        EditorJobsTest.idle(1000);
        unnamed.ReminderSheetFragment sheet = (unnamed.ReminderSheetFragment) editor.getActivity()
                .getSupportFragmentManager().findFragmentByTag(unnamed.ReminderSheetFragment.class.getName());
        assertNotNull("the reminders sheet opens", sheet);
        return sheet;
    }

    /**
     * A dated planner page: from home's Templates tab, "Simple daily plan" (a planner of a date
     * line and a notes field, the stand-in's daily_plan.svg) and "Use this template"; the editor's
     * date button, tomorrow picked in its calendar (as a screen reader picks a day) and Confirm:
     * the page's date line shows tomorrow. "Pay rent" typed in the notes field and Save: the
     * reminder stored in tbl_reminder is on the page's date, tomorrow.
     */
    @Test
    public void datedPlannerPage_typedTextIsStoredAsAReminderOnThePagesDate() throws Exception {
        Process backend = com.planner.journal.tools.AppLauncher.startBackend();
        try {
            unnamed.PlannerEditorFragment editor = TemplateJobsTest.useTemplate(0);
            unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
            com.ui.layering_view.new_way.PW_PlannerEditText dateLine = null;
            com.ui.layering_view.new_way.PW_PlannerEditText notes = null;
            for (com.ui.layering_view.new_way.PW_PlannerEditText f : EditorJobsTest.plannerFields(page)) {
                if ("ob_date".equals(f.getTimeType())) dateLine = f;
                else notes = f;
            }
            // the editor's date button: the page's date sheet
            UserTap.tapInSight(editor.getView().findViewById(R.id.btnAddAutoDate));
            EditorJobsTest.idle(1000);
            android.app.Dialog dateSheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            LocalDate tomorrow = LocalDate.now().plusDays(1);
            // the calendar's month pages; the next month's first when tomorrow is in it
            android.view.ViewGroup calendar = (android.view.ViewGroup) ((android.view.ViewGroup) dateSheet.findViewById(R.id.datePicker)).getChildAt(0);
            if (tomorrow.getMonthValue() != LocalDate.now().getMonthValue()) {
                UserTap.tapInSight(calendar.findViewById(android.content.res.Resources.getSystem().getIdentifier("next", "id", "android")));
                EditorJobsTest.idle(1000);
            }
            android.view.ViewGroup months = (android.view.ViewGroup) calendar.getChildAt(0);
            for (int i = 0; i < months.getChildCount(); i++) {
                if (months.getChildAt(i).getLeft() == months.getScrollX()) {
                    months.getChildAt(i).getAccessibilityNodeProvider().performAction(tomorrow.getDayOfMonth(),
                            android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null);
                }
            }
            UserTap.tapInSight(dateSheet.findViewById(R.id.confirmButton));
            EditorJobsTest.idle(2000);
            Date picked = Date.from(tomorrow.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant());
            assertEquals("the date line shows the picked day",
                    new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(picked), dateLine.getText().toString());

            EditorJobsTest.typeInPlannerField(page, notes, "Pay rent");
            unnamed.ReminderSheetFragment sheet = saveToTheRemindersSheet(editor);
            AppPreferences.getInstance().setPurchasedAdFree(true);
            UserTap.tapInSight(sheet.getView().findViewById(R.id.btnSave));
            EditorJobsTest.idle(1000);
            Reminder saved = storedReminder("Pay rent");
            assertNotNull("the reminder is in tbl_reminder", saved);
            assertEquals("its day is the page's", tomorrow.toString(), saved.getTask_date().substring(0, 10));
            for (int i = 0; i < 50 && !editor.getActivity().isFinishing(); i++) {
                EditorJobsTest.idle(100);
                Thread.sleep(100);
            }
            EditorJobsTest.awaitAutoSave();
        } finally {
            if (backend != null) {
                backend.destroy();
                backend.waitFor();
            }
        }
    }

    /**
     * The editor header's reminder button: on a journal page with "Pay rent" typed in its planner
     * field, a tap opens the reminders sheet offering it, and nothing follows the sheet (its close
     * leaves the editor open, where Save's sheet goes on with the save).
     */
    @Test
    public void editorHeaderReminderButton_opensTheRemindersSheetWithThePagesText() throws Exception {
        int row = EditorJobsTest.saveDesign(1);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        EditorJobsTest.typeInPlannerField(editor, "Pay rent");
        UserTap.tapInSight(editor.getView().findViewById(R.id.btnReminderListGif));
        EditorJobsTest.idle(1000);
        unnamed.ReminderSheetFragment sheet = (unnamed.ReminderSheetFragment) editor.getActivity()
                .getSupportFragmentManager().findFragmentByTag(unnamed.ReminderSheetFragment.class.getName());
        assertNotNull("the reminders sheet opens", sheet);
        RecyclerView offered = sheet.getView().findViewById(R.id.listAllReminders);
        HomeLibraryJobsTest.layout(offered);
        assertEquals(1, offered.getAdapter().getItemCount());
        assertEquals("Pay rent", ((TextView) offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString());
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnClose));
        EditorJobsTest.idle(2000);
        assertFalse("the editor stays open", editor.getActivity().isFinishing());
        EditorJobsTest.awaitAutoSave();
    }
}
