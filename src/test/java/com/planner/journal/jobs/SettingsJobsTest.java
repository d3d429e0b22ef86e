package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.ui.activity.AppLockActivity;
import com.ui.fragment.PrivacyPolicyFragment;
import com.yalantis.ucrop.UCrop;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricManager;
import unnamed.AboutUsFragment;
import unnamed.ActionDispatcher2;
import unnamed.MultiPageJsonList;
import unnamed.PlannerEditorFragment;
import unnamed.WritingImportanceDialog;
import unnamed.AppPreferences;
import unnamed.FeedbackFragment;
import unnamed.SettingFragment;

/** Area O: the settings sheet, app lock, feedback mail, about and privacy links. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {
    private Application app;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private SharedPreferences prefs() {
        return AppPreferences.getInstance().preferences;
    }

    /** Settings from home's settings button (PurchaseJobsTest.openSettings); host is home. */
    private SettingFragment openSettings() {
        SettingFragment f = PurchaseJobsTest.openSettings();
        host = (AppCompatActivity) f.requireActivity();
        return f;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void settings_hapticRowTogglesTheSetting() {
        SettingFragment f = openSettings();
        boolean before = prefs().getBoolean("is_haptic_enable", true);
        UserTap.tapInSight(f.getView().findViewById(R.id.layHaptic));
        idle();
        assertEquals(!before, prefs().getBoolean("is_haptic_enable", true));
    }

    @Test
    public void calendarSync_firstUseShowsItsDialogThenAsksForTheCalendar() {
        SettingFragment f = openSettings();
        UserTap.tapInSight(f.getView().findViewById(R.id.layCalendarSync));
        idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(d.findViewById(R.id.tvCalSyncTitle).isShown());
        assertTrue(prefs().getBoolean("is_calendar_sync_dialog_shown", false));
        ReminderJobsTest.assertFingerSized(d.findViewById(R.id.btnCalSyncNow));
        UserTap.tapInSight(d.findViewById(R.id.btnCalSyncNow));
        idle();
        assertFalse(d.isShowing());
        assertEquals(android.Manifest.permission.READ_CALENDAR, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * The device's calendar store (CalendarContract), which Robolectric lacks: one Google calendar
     * holding one timed event tomorrow at 10:00. Columns the app asks for that aren't set read null.
     */
    public static class DeviceCalendarStandIn extends android.content.ContentProvider {
        static long eventStart;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            java.util.Map<String, Object> row = new java.util.HashMap<>();
            String path = uri.getPath();
            if (path.startsWith("/calendars")) {
                row.put("_id", 7L);
                row.put("name", "Work");
                row.put("account_name", "me@example.org");
                row.put("account_type", "com.google");
                row.put("visible", 1);
            } else if (path.startsWith("/events")) {
                row.put("_id", "501");
                row.put("title", "Team sync");
                row.put("dtstart", eventStart);
                row.put("dtend", eventStart + 3600_000L);
                row.put("allDay", 0);
                row.put("calendar_id", "7");
                row.put("eventTimezone", TimeZoneHolder.ID);
                row.put("hasAlarm", 0);
                row.put("deleted", 0);
                row.put("eventStatus", 1);
            } else {
                return new android.database.MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            }
            String[] cols = projection == null ? row.keySet().toArray(new String[0]) : projection;
            android.database.MatrixCursor c = new android.database.MatrixCursor(cols);
            Object[] values = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) values[i] = row.get(cols[i]);
            c.addRow(values);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static final class TimeZoneHolder {
        static final String ID = java.util.TimeZone.getDefault().getID();
    }

    /** Tomorrow 10:00; the device calendar stand-in, READ_CALENDAR and the sheet's preconditions set. */
    private java.util.Calendar deviceCalendarReady() {
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_YEAR, 1);
        start.set(java.util.Calendar.HOUR_OF_DAY, 10);
        start.set(java.util.Calendar.MINUTE, 0);
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        DeviceCalendarStandIn.eventStart = start.getTimeInMillis();
        Robolectric.setupContentProvider(DeviceCalendarStandIn.class, android.provider.CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        return start;
    }

    /** Settings -> calendar sync row: the sheet with its account list laid out. */
    private unnamed.CalendarSyncFragment openCalendarSyncSheet(androidx.recyclerview.widget.RecyclerView[] listOut) {
        SettingFragment settings = openSettings();
        UserTap.tapInSight(settings.getView().findViewById(R.id.layCalendarSync));
        idle();
        // The first time, the row explains calendar sync; the user taps "sync now".
        UserTap.tapInSight(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnCalSyncNow));
        idle();
        unnamed.CalendarSyncFragment sync = child(settings, unnamed.CalendarSyncFragment.class);
        assertNotNull(sync);
        androidx.recyclerview.widget.RecyclerView list = sync.getView().findViewById(R.id.rvCalendar);
        layOut(list);
        listOut[0] = list;
        return sync;
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1000);
    }

    private unnamed.Reminder waitForImported(String eventId) throws InterruptedException {
        unnamed.Reminder imported = null;
        for (int k = 0; k < 100 && imported == null; k++) {
            Thread.sleep(50);
            imported = new unnamed.ReminderDatabase(app).getReminderById(eventId);
        }
        return imported;
    }

    @Test
    public void calendarSync_fromSettingsImportsTheDeviceCalendarsEvents() throws Exception {
        java.util.Calendar start = deviceCalendarReady();
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        unnamed.CalendarSyncFragment sync = openCalendarSyncSheet(list);
        assertEquals(1, list[0].getAdapter().getItemCount());
        assertNotNull("the account row is bound with its calendars", list[0].getLayoutManager().findViewByPosition(0));

        UserTap.tapInSight(sync.getView().findViewById(R.id.btnSave));
        idle();
        assertTrue(prefs().getBoolean("is_calendar_sync_enable", false));
        unnamed.Reminder imported = waitForImported("501");
        assertNotNull(imported);
        assertEquals("Team sync", imported.getTitle());
        assertEquals(unnamed.TagType.calendar, imported.getTag_id());
        String dayKey = new java.text.SimpleDateFormat("d-MMMM-yyyy", java.util.Locale.getDefault()).format(start.getTime());
        assertEquals(1, new unnamed.ReminderDatabase(app).getRemindersForDate(dayKey).size());
    }

    @Test
    public void calendarSync_anUntickedCalendarsEventsStayOffTheDay() throws Exception {
        java.util.Calendar start = deviceCalendarReady();
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        unnamed.CalendarSyncFragment sync = openCalendarSyncSheet(list);
        View account = list[0].getLayoutManager().findViewByPosition(0);
        androidx.recyclerview.widget.RecyclerView calendars = account.findViewById(R.id.rvCalendars);
        layOut(calendars);
        UserTap.tapInSight(calendars.getLayoutManager().findViewByPosition(0).findViewById(R.id.layCalendar));
        UserTap.tapInSight(sync.getView().findViewById(R.id.btnSave));
        idle();

        unnamed.Reminder imported = waitForImported("501");
        assertNotNull(imported);
        assertFalse(imported.isVisible());
        String dayKey = new java.text.SimpleDateFormat("d-MMMM-yyyy", java.util.Locale.getDefault()).format(start.getTime());
        assertEquals(0, new unnamed.ReminderDatabase(app).getRemindersForDate(dayKey).size());
    }

    @Test
    public void appLock_turnsOnForAPaidUserOnly() {
        SettingFragment f = openSettings();
        UserTap.tapInSight(f.getView().findViewById(R.id.switchAppLock));
        idle();
        assertFalse("unpaid: the lock stays off", prefs().getBoolean("app_lock_enabled", false));

        // Paid: the purchase is stored by the test only.
        AppPreferences.getInstance().setPurchasedAdFree(true);
        UserTap.tapInSight(f.getView().findViewById(R.id.switchAppLock));
        idle();
        assertTrue(prefs().getBoolean("app_lock_enabled", false));
    }

    @Test
    public void appLockActivity_holdsTheAppWhileTheLockIsOn() {
        ShadowBiometricManager bio = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
        bio.setCanAuthenticate(true);
        // A paid user turns the lock on in settings (the purchase is stored by the test only).
        SettingFragment settings = openSettings();
        AppPreferences.getInstance().setPurchasedAdFree(true);
        UserTap.tapInSight(settings.getView().findViewById(R.id.switchAppLock));
        idle();
        assertTrue(prefs().getBoolean("app_lock_enabled", false));
        shadowOf(app).clearNextStartedActivities();
        Activity locked = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        idle();
        assertNotNull(locked.findViewById(R.id.txtUnlock));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turned off again in settings, the app starts straight through.
        UserTap.tapInSight(settings.getView().findViewById(R.id.switchAppLock));
        idle();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(AppLockActivity.class).setup();
        idle();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Settings → Planning reminders → Manually (which picks today), then two more days tapped:
     * the chosen days show in the accent colour behind white words, the others in their light
     * unchosen colour.
     */
    @Test
    public void planningReminders_chosenWeekdaysShowChosenAndTheOthersUnchosen() {
        SettingFragment f = openSettings();
        UserTap.tapInSight(f.getView().findViewById(R.id.btnScheduleReminders));
        idle();
        unnamed.ReminderScheduleFragment sheet = child(f, unnamed.ReminderScheduleFragment.class);
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnRadioReminderManually));
        idle();
        int[] week = {R.id.txtSunday, R.id.txtMonday, R.id.txtTuesday, R.id.txtWednesday, R.id.txtThursday, R.id.txtFriday, R.id.txtSaturday};
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        java.util.Set<Integer> chosenDays = new java.util.HashSet<>(java.util.Arrays.asList(today, (today + 2) % 7, (today + 5) % 7));
        UserTap.tapInSight(sheet.getView().findViewById(week[(today + 2) % 7]));
        UserTap.tapInSight(sheet.getView().findViewById(week[(today + 5) % 7]));
        idle();
        int chosen = dayColour(sheet.getView().findViewById(week[today]));
        int unchosen = dayColour(sheet.getView().findViewById(week[(today + 1) % 7]));
        for (int d = 0; d < 7; d++) {
            assertEquals("day " + d, chosenDays.contains(d) ? chosen : unchosen, dayColour(sheet.getView().findViewById(week[d])));
        }
        assertEquals(0xFF, android.graphics.Color.alpha(chosen));
        assertEquals(0xFF, android.graphics.Color.alpha(unchosen));
        assertTrue(Integer.toHexString(chosen) + " vs " + Integer.toHexString(unchosen), chosen != unchosen);
        // A chosen day's word reads on its colour.
        android.widget.TextView picked = sheet.getView().findViewById(week[(today + 2) % 7]);
        assertTrue(picked.getCurrentTextColor() != chosen);
    }

    /** The colour a day of the planning sheet shows beside its word (its left edge, halfway down), as drawn. */
    private static int dayColour(View day) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(day.getWidth(), day.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        day.draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel((int) (6 * day.getResources().getDisplayMetrics().density), day.getHeight() / 2);
    }

    /** Settings → Feedback, the text typed; the mail app takes the feedback mail. */
    private FeedbackFragment openFeedback(String text) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.google.android.gm";
        ri.activityInfo.name = "Compose";
        Intent probe = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("message/rfc822").setPackage("com.google.android.gm");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(probe, ri);

        SettingFragment settings = openSettings();
        UserTap.tapInSight(settings.getView().findViewById(R.id.btnFeedBack));
        idle();
        FeedbackFragment fb = child(settings, FeedbackFragment.class);
        ((EditText) fb.getView().findViewById(R.id.edttx_feedback)).setText(text);
        return fb;
    }

    /**
     * An empty slot tapped, a 200x100 picture picked and cropped on the crop screen; the slot's
     * view then shows that picture (wider than high), not its square "+".
     */
    private void pickScreenshot(FeedbackFragment fb, int slotId, int imageId) throws Exception {
        org.robolectric.shadows.ShadowActivity screen = shadowOf(host);
        UserTap.tapInSight(fb.getView().findViewById(slotId));
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertNotNull("the picker opens", picker);
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PhotoJobsTest.devicePhoto(host, 200, 100)));
        org.robolectric.shadows.ShadowActivity.IntentForResult[] crop = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        com.planner.journal.tools.MainLooperWait.waitFor("the crop screen", () -> (crop[0] = screen.getNextStartedActivityForResult()) != null);
        assertTrue(String.valueOf(crop[0].intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)),
                String.valueOf(crop[0].intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).contains("%20"));
        com.yalantis.ucrop.UCropActivity cropScreen = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop[0].intent).setup().get();
        com.planner.journal.tools.MainLooperWait.waitFor("the picture and the Crop button in the crop screen",
                () -> cropScreen.findViewById(com.yalantis.ucrop.R.id.image_view_crop).getWidth() > 0
                        && cropScreen.findViewById(com.yalantis.ucrop.R.id.menu_crop) != null);
        UserTap.tap(cropScreen.findViewById(com.yalantis.ucrop.R.id.menu_crop));
        com.planner.journal.tools.MainLooperWait.waitFor("the crop", cropScreen::isFinishing);
        screen.receiveResult(crop[0].intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        android.widget.ImageView shown = fb.getView().findViewById(imageId);
        com.planner.journal.tools.MainLooperWait.waitFor("the picture in its slot", () -> shown.isShown() && isPicture(shown));
    }

    /** The view shows the picked 200x100 picture (wider than high), not the square "+". */
    private static boolean isPicture(android.widget.ImageView view) {
        return view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getWidth()
                == 2 * ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
    }

    /**
     * A picked screenshot shows in its slot; the filled slot tapped offers Replace and Remove, and
     * Remove (a finger's touch on it) empties the slot: it shows its "+" and the mail goes without it.
     */
    @Test
    public void feedback_aRemovedScreenshotLeavesItsSlotAndTheMail() throws Exception {
        FeedbackFragment fb = openFeedback("One screen, then none");
        pickScreenshot(fb, R.id.lay_ref_img1, R.id.ref_img1);
        UserTap.tapInSight(fb.getView().findViewById(R.id.lay_ref_img1));
        android.widget.ListView choice = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        View remove = choice.getChildAt(1);
        assertEquals("Remove image", org.robolectric.shadows.ShadowView.innerText(remove));
        TemplateJobsTest.fingerTap(remove);
        android.widget.ImageView slot = fb.getView().findViewById(R.id.ref_img1);
        assertTrue(slot.isShown() && slot.getDrawable() != null);
        assertFalse("the slot shows its +", isPicture(slot));

        UserTap.tapInSight(fb.getView().findViewById(R.id.btn_feedback_submit));
        idle();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("One screen, then none"));
        assertNull(mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Feedback with two screenshots, as the user adds them: each empty slot tapped, a picture
     * picked and cropped on the crop screen; each slot shows its picture, and the mail carries
     * both as attachments that open. The pictures' folder is "Planner " (the app's name and a
     * space), so the crop's output address holds "%20".
     */
    @Test
    public void feedback_twoScreenshotsShowInTheirSlotsAndBothGoWithTheMailAndOpen() throws Exception {
        FeedbackFragment fb = openFeedback("Two screens of the calendar");
        pickScreenshot(fb, R.id.lay_ref_img1, R.id.ref_img1);
        pickScreenshot(fb, R.id.lay_ref_img2, R.id.ref_img2);

        UserTap.tapInSight(fb.getView().findViewById(R.id.btn_feedback_submit));
        idle();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Two screens of the calendar"));
        ArrayList<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        for (Uri attachment : streams) {
            assertEquals("com.planner.journal.provider", attachment.getAuthority());
            try (java.io.InputStream in = app.getContentResolver().openInputStream(attachment)) {
                assertNotNull(attachment + " opens as a picture", android.graphics.BitmapFactory.decodeStream(in));
            }
        }
    }

    /** The feedback form's three screenshot slots on a phone. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void feedback_onAPhoneTheThreeSlotsLieInsideTheForm() {
        threeSlotsLieInsideTheFormAndTheThirdTakesATouch();
    }

    /** The same on a tablet, whose form is a wider sheet. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void feedback_onATabletTheThreeSlotsLieInsideTheForm() {
        threeSlotsLieInsideTheFormAndTheThirdTakesATouch();
    }

    /**
     * Settings → Feedback: each slot lies whole inside the form and its window; a finger's touch
     * at the third slot's centre opens the picture picker, and the form with its text stays open.
     */
    private void threeSlotsLieInsideTheFormAndTheThirdTakesATouch() {
        FeedbackFragment fb = openFeedback("Three screens");
        View form = fb.getView();
        android.graphics.Rect window = new android.graphics.Rect(0, 0, form.getRootView().getWidth(), form.getRootView().getHeight());
        for (int id : new int[] {R.id.card_view_ref_img1, R.id.card_view_ref_img2, R.id.card_view_ref_img3}) {
            android.graphics.Rect slot = inWindow(UserTap.bringInSight(form.findViewById(id)));
            assertTrue(slot + " lies inside the form " + inWindow(form) + " and the window",
                    !slot.isEmpty() && inWindow(form).contains(slot) && window.contains(slot));
        }
        TemplateJobsTest.fingerTap(form.findViewById(R.id.lay_ref_img3));
        assertNotNull("the picker opens", shadowOf(host).getNextStartedActivityForResult());
        assertTrue("the form stays open", fb.getDialog() != null && fb.getDialog().isShowing() && form.isShown());
        assertEquals("Three screens", ((EditText) form.findViewById(R.id.edttx_feedback)).getText().toString());
    }

    /** Where the view lies whole in its window, seen or not. */
    static android.graphics.Rect inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /**
     * Settings → Feedback, Submit with only spaces and a line break typed: no mail goes, and the
     * message shows in the sheet, inside its window, drawn over the form (after it, not below it).
     */
    @Test
    public void feedback_blankTextSendsNothingAndItsMessageShowsOverTheForm() {
        FeedbackFragment fb = openFeedback("  \n ");
        View submit = fb.getView().findViewById(R.id.btn_feedback_submit);
        UserTap.tapInSight(submit);
        assertNull(shadowOf(app).getNextStartedActivity());
        android.widget.TextView message = submit.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please write your feedback first.", message.getText().toString());
        View bar = message;
        while (!(bar instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout)) bar = (View) bar.getParent();
        android.view.ViewGroup holder = (android.view.ViewGroup) bar.getParent();
        View form = submit;
        while (form.getParent() instanceof View && form.getParent() != holder) form = (View) form.getParent();
        android.graphics.Rect window = new android.graphics.Rect(0, 0, bar.getRootView().getWidth(), bar.getRootView().getHeight());
        assertTrue("the message is shown inside its window", message.isShown() && window.contains(inWindow(bar)) && !inWindow(message).isEmpty());
        assertTrue("the message lies in the sheet, drawn over the form", form.getParent() == holder && holder.indexOfChild(bar) > holder.indexOfChild(form)
                && bar.getZ() >= form.getZ() && inWindow(form).contains(inWindow(bar)));
    }

    @Test
    public void aboutUs_opensThePrivacyPolicyLink() {
        SettingFragment settings = openSettings();
        UserTap.tapInSight(settings.getView().findViewById(R.id.btnAboutUs));
        idle();
        AboutUsFragment about = child(settings, AboutUsFragment.class);
        assertNotNull(about);
        // The version line: the label, then the version code.
        String version = ((android.widget.TextView) about.getView().findViewById(R.id.verCode)).getText().toString();
        assertTrue(version, version.matches("App Version : \\d+"));
        UserTap.tapInSight(about.getView().findViewById(R.id.txtViewPrivacyPolicyLink));
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertNotNull(open.getData());
    }

    @Test
    public void privacyPolicy_loadsThePolicyPage() {
        SettingFragment settings = openSettings();
        UserTap.tapInSight(settings.getView().findViewById(R.id.btnPrivacyPolicy));
        idle();
        PrivacyPolicyFragment p = child(settings, PrivacyPolicyFragment.class);
        assertNotNull(p);
        WebView web = p.getView().findViewById(R.id.webView);
        assertEquals(app.getString(R.string.privacy_policy_link), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void planningPreferencesRow_opensTheOnboardingQuestionsAgain() throws Exception {
        SettingFragment f = openSettings();
        UserTap.tapInSight(f.getView().findViewById(R.id.btnPlanningPref));
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("setting_screen", next.getStringExtra("is_from"));
        Activity questions = Robolectric.buildActivity(com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity.class, next).setup().get();
        idle();
        assertFalse(questions.isFinishing());
        // The questions load on a background thread: the user answers once they show.
        com.planner.journal.tools.MainLooperWait.waitFor("the questions", () -> questions.findViewById(R.id.recyclerOptionList) != null
                && ((android.view.ViewGroup) questions.findViewById(R.id.recyclerOptionList)).getChildCount() > 0);
        // The user answers both questions; the processing screen then turns its texts.
        StartJobsTest.answerFirstChoice(questions);
        StartJobsTest.answerFirstChoice(questions);
        android.widget.TextView processing = questions.findViewById(R.id.txtProcessing);
        assertTrue("the processing screen shows", processing.isShown());
        java.util.List<String> texts = java.util.List.of(app.getResources().getStringArray(R.array.personalized_string_array));
        int shown = texts.indexOf(processing.getText().toString());
        assertTrue("a processing text shows: " + processing.getText(), shown >= 0);
        String first = processing.getText().toString();
        com.planner.journal.tools.MainLooperWait.waitFor("the next text", () -> !first.equals(processing.getText().toString()));
        assertEquals(texts.get((shown + 1) % texts.size()), processing.getText().toString());
    }

    @Test
    public void howToAddWidgetRow_opensTheWidgetGuide() {
        SettingFragment f = openSettings();
        UserTap.tapInSight(f.getView().findViewById(R.id.btnHowToAddWidget));
        idle();
        unnamed.HowToAddWidgetFragment guide = child(f, unnamed.HowToAddWidgetFragment.class);
        assertNotNull(guide);
        assertTrue(guide.getDialog().isShowing());
        assertNotNull(guide.getView().findViewById(R.id.playerView));
    }

    @Test
    public void scheduleRemindersRow_opensThePlanningReminderSheet() {
        SettingFragment f = openSettings();
        UserTap.tapInSight(f.getView().findViewById(R.id.btnScheduleReminders));
        idle();
        unnamed.ReminderScheduleFragment sheet = child(f, unnamed.ReminderScheduleFragment.class);
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        assertNotNull(sheet.getView().findViewById(R.id.btnReminderSave));
        // Opened from settings it is a dialog: its close shows and closes it.
        UserTap.tapInSight(sheet.getView().findViewById(R.id.btnClose));
        idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void interviewInvitation_showsItsFreeOfferAndRemindLaterLeavesTheBannerOnHome() {
        com.ui.activity.PW_BusinessCardMainActivity home = Robolectric.buildActivity(com.ui.activity.PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        UserTap.tapInSight(home.findViewById(R.id.home_planners));
        idle();
        // The home's opener of the invitation (nothing in the tree calls it: see the README).
        com.ui.activity.PW_BusinessCardMainActivity.showInterviewScheduleDialog(home);
        idle();
        unnamed.InterviewScheduleDialog invitation = (unnamed.InterviewScheduleDialog) home.getSupportFragmentManager().findFragmentByTag("PW_InterViewSchedule");
        assertNotNull(invitation);
        assertTrue(invitation.getDialog().isShowing());
        // A free user with the default reward flag (0) sees the free variant.
        assertEquals("Tell us how you plan in a 30 minute video call and help us make the app better for you. Pick a time that suits you.",
                invitation.subTitleView.getText().toString());

        UserTap.tapInSight(invitation.getView().findViewById(R.id.remindMeLater));
        idle();
        assertFalse(invitation.isAdded());
        unnamed.PlannerListFragment list = unnamed.PlannerListFragment.sListener.fragment;
        assertTrue("the improve banner joins the home list", list.bannerAdapter.items.contains(3));

        // The banner it left is the home's user-interview prompt: its tap opens the interview page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Planners stored by earlier tests may push the banner below the fold: the user swipes to it.
        View banner = list.recyclerView.findViewById(R.id.containerImprove);
        for (int swipe = 0; swipe < 20 && banner == null; swipe++) {
            list.recyclerView.scrollBy(0, list.recyclerView.getHeight() / 2);
            idle();
            banner = list.recyclerView.findViewById(R.id.containerImprove);
        }
        assertNotNull("the improve banner shows on home", banner);
        UserTap.tapInSight(banner);
        idle();
        com.ui.fragment.ScholarshipBottomSheetFragment interview = child(list, com.ui.fragment.ScholarshipBottomSheetFragment.class);
        assertNotNull(interview);
        assertTrue(interview.getDialog().isShowing());
        assertEquals("http://127.0.0.1:8089/user_interview.html", shadowOf(interview.webView).getLastLoadedUrl());
    }

    /**
     * Templates -> a template -> "Use this template", then the editor's close: the writing prompt
     * asks (the first variant, its words shown), Keep writing only closes it; the next close asks
     * again (the second variant) and its Save and leave saves and leaves the editor.
     */
    @Test
    public void writingPrompt_closingANewTemplateAsksAndItsSaveLeaves() throws Exception {
        Process backend = com.planner.journal.tools.AppLauncher.startBackend();
        try {
            PlannerEditorFragment editor = TemplateJobsTest.useTemplate(0);
            com.ui.activity.PW_EditorActivity a = (com.ui.activity.PW_EditorActivity) editor.requireActivity();
            WritingImportanceDialog prompt = closeToThePrompt(editor);
            assertTrue(prefs().getBoolean("is_writing_importance_one_show", false));
            String shown = org.robolectric.shadows.ShadowView.innerText(prompt.getView());
            assertTrue(shown, shown.contains(app.getString(R.string.writing_prompt_title_one)));
            assertTrue(shown, shown.contains(app.getString(R.string.writing_prompt_keep_writing)));
            assertTrue(shown, shown.contains(app.getString(R.string.writing_prompt_save_and_leave)));
            UserTap.tapInSight(prompt.getView().findViewById(R.id.btnClose));
            idle();
            assertFalse(prompt.isAdded());
            assertFalse("Keep writing keeps the editor open", a.isFinishing());

            WritingImportanceDialog second = closeToThePrompt(editor);
            assertTrue(prefs().getBoolean("is_writing_importance_two_show", false));
            assertTrue(org.robolectric.shadows.ShadowView.innerText(second.getView()).contains(app.getString(R.string.writing_prompt_title_two)));
            UserTap.tapInSight(second.getView().findViewById(R.id.btnBack));
            idle();
            assertFalse(second.isAdded());
            // it saves as the editor's Save does: past its one-time co-plan prompt, the save leaves the editor
            DrawingJobsTest.closesPastTheCoPlanPrompt(editor);
            EditorJobsTest.awaitAutoSave();
        } finally {
            if (backend != null) {
                backend.destroy();
                backend.waitFor();
            }
        }
    }

    /** The editor's close: the writing prompt it shows. */
    private static WritingImportanceDialog closeToThePrompt(PlannerEditorFragment editor) {
        UserTap.tapInSight(editor.getView().findViewById(R.id.btnClose));
        idle();
        WritingImportanceDialog prompt = (WritingImportanceDialog) editor.getParentFragmentManager().findFragmentByTag("PW_WritingImportanceFragment");
        assertNotNull("close asks about writing", prompt);
        assertTrue(prompt.getDialog().isShowing());
        return prompt;
    }

    @Test
    public void howToUseGuide_fromTheEditorsMenuShowsEachGuidePageWithItsPicture() {
        unnamed.PlannerEditorFragment ed = EditorJobsTest.openSaved(1);
        UserTap.tapInSight(ed.getView().findViewById(R.id.btnSaveMore));
        idle();
        UserTap.tapInSight(ed.popupWindow.getContentView().findViewById(R.id.btnHowToUse));
        idle();
        unnamed.PageHolder guide = (unnamed.PageHolder) ed.getParentFragmentManager().findFragmentByTag("PW_LearningToUsersFragment");
        assertNotNull(guide);
        assertTrue(guide.getDialog().isShowing());
        // The three guide pages of the default config, and the closing card.
        assertEquals(4, guide.viewPager.getAdapter().getItemCount());
        assertEquals(3, unnamed.PageHolder.loadImages(guide.requireActivity()).size());
        assertNotNull(unnamed.PageHolder.loadImages(guide.requireActivity()).get(0));
        assertEquals("Open a page and write on it", unnamed.PageHolder.loadTitles().get(0));
        // page 1's caption shows whole, above the page dots
        android.widget.TextView caption = ((androidx.recyclerview.widget.RecyclerView) guide.viewPager.getChildAt(0))
                .getLayoutManager().findViewByPosition(0).findViewById(R.id.page_title);
        assertEquals("Open a page and write on it", caption.getText().toString());
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(caption.isShown() && caption.getGlobalVisibleRect(seen));
        assertEquals("the caption is not cut off", caption.getHeight(), seen.height());
        int[] dots = new int[2];
        guide.dotsIndicator.getLocationInWindow(dots);
        assertTrue("the caption ends above the dots", seen.bottom <= dots[1]);
        // swiped to the closing card: Restart Now turns back to page 1; swiped again, Close shuts the guide
        View ready = swipeToClosingCard(guide);
        android.widget.ImageView picture = ready.findViewById(R.id.imgHowToUse);
        assertTrue("the closing card shows its picture", picture.getDrawable() != null && picture.isShown()
                && picture.getWidth() > 0 && picture.getHeight() > 0);
        TemplateJobsTest.fingerTap(ready.findViewById(R.id.restartNow));
        assertEquals(0, guide.viewPager.getCurrentItem());
        assertTrue("page 1 shows again", caption.isShown() && caption.getGlobalVisibleRect(seen));
        TemplateJobsTest.fingerTap(swipeToClosingCard(guide).findViewById(R.id.btnClose));
        assertTrue("the guide is closed", guide.getDialog() == null || !guide.getDialog().isShowing());
    }

    /** The guide's pages swiped by a finger to its closing card, which shows; returns the card. */
    private static View swipeToClosingCard(unnamed.PageHolder guide) {
        for (int i = 0; i < 3; i++) EditorJobsTest.swipe(guide.viewPager, true);
        assertEquals(3, guide.viewPager.getCurrentItem());
        View card = ((androidx.recyclerview.widget.RecyclerView) guide.viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(3);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("Close shows whole", card.findViewById(R.id.btnClose).getGlobalVisibleRect(seen)
                && seen.height() == card.findViewById(R.id.btnClose).getHeight());
        return card;
    }
}
