package com.planner.journal.jobs;

import static com.planner.journal.jobs.HomeLibraryJobsTest.app;
import static com.planner.journal.jobs.HomeLibraryJobsTest.design;
import static com.planner.journal.jobs.HomeLibraryJobsTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.ImageView;
import android.widget.TextView;
import com.core.database.providers.BusinessCardContentProvider;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.ui.activity.AppLockActivity;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.widgets.PWSquareWidgetProvider;
import com.ui.widgets.PWTodayTasksWidgetProvider;
import com.ui.widgets.PWWidgetRemoteViewsService;
import java.time.Duration;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import unnamed.GsonProvider;
import unnamed.Reminder;
import unnamed.ReminderDatabase;
import unnamed.ReminderSheetFragment;
import unnamed.RowExistenceChecker;
import unnamed.TagType;
import org.robolectric.shadows.ShadowDialog;
import unnamed.PlannerListFragment;
import unnamed.AppPreferences;
import unnamed.MultiPageJsonList;

/**
 * Area K (widgets): the page widget's providers as the launcher drives them (the pin callback's
 * broadcast, onUpdate) over designs saved through the app's own store.
 */
@RunWith(AppTestRunner.class)
public class WidgetJobsTest {

    @Before
    public void emptyLibrary() {
        app().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        app().getContentResolver().delete(BusinessCardContentProvider.REMINDERS_URI, null, null);
    }

    /**
     * The widget draws its pages on executor threads and posts the result to the main looper; a
     * drawing left running would reach the next test's graphics after Robolectric reset them.
     */
    @After
    public void awaitWidgetDrawing() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith("unnamed.")) {
                        busy = true;
                        break;
                    }
                }
            }
            if (!busy) break;
            Thread.sleep(25);
        }
    }

    @Test
    public void pinnedPageWidget_showsTheSavedJournalAndTapReopensIt() {
        int row = save(design("Morning pages", 1, 1, null));
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        int widgetId = pinPageWidget(manager, row);

        // Until the design is drawn the widget shows its loading state (tap: the picker).
        Intent opened = tapWidget(manager, widgetId, i -> i.hasExtra("widget_reedit_id"));
        assertNotNull("tapping the widget opens the app", opened);
        assertEquals(AppLockActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(row, opened.getIntExtra("widget_reedit_id", -1));
        assertEquals(0, opened.getIntExtra("page_focus_index", -1));
    }

    @Test
    public void plannerWidget_nextAndPrevStepThroughCoverAndPagesWithinBounds() {
        MultiPageJsonList planner = design("Week planner", 2, 3, null);
        planner.setCoverColor("#3F51B5");
        int row = save(planner);
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        int widgetId = pinPageWidget(manager, row);

        // Cover plus three pages: widget pages 0..3; a tap on the widget opens the page it shows (the cover: -1).
        assertNotNull("the cover shows", tapWidget(manager, widgetId, i -> i.getIntExtra("page_focus_index", -2) == -1));
        step(manager, widgetId, R.id.btn_prev, -1);
        assertEquals("prev on the cover stays there", 0, widgetPage(widgetId));
        step(manager, widgetId, R.id.btn_next, 0);
        step(manager, widgetId, R.id.btn_next, 1);
        assertEquals(2, widgetPage(widgetId));
        step(manager, widgetId, R.id.btn_next, 2);
        step(manager, widgetId, R.id.btn_next, 2);
        assertEquals("next on the last page stays there", 3, widgetPage(widgetId));
        step(manager, widgetId, R.id.btn_prev, 1);
        assertEquals(2, widgetPage(widgetId));
    }

    /**
     * A later run (the intro seen, the notification prompt answered, as StartJobsTest's later runs): the planner widget stepped to
     * its second page and tapped goes through app lock, splash and home to the planner's page
     * overview, which opens the editor on that page (home once waited for good on a widget design
     * nothing set).
     */
    @Test
    public void pageWidgetTap_homeOpensThePlannerOnTheWidgetsPage() throws Exception {
        StartJobsTest.put("is_welcome_guide_show", true);
        StartJobsTest.put("get_maybe_later_count", 3);
        // The first run's splash refreshed the widgets once and stored that it did.
        StartJobsTest.put("get_version_code", 114);
        int row = save(design("Week planner", 2, 3, null));
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        int widgetId = pinPageWidget(manager, row);
        assertNotNull("the first page shows", tapWidget(manager, widgetId, i -> i.getIntExtra("page_focus_index", -2) == 0));
        step(manager, widgetId, R.id.btn_next, 1);
        step(manager, widgetId, R.id.btn_next, 2);

        Intent next = tapWidget(manager, widgetId, i -> i.getIntExtra("page_focus_index", -1) >= 1);
        assertNotNull("tapping the widget on its page opens the app", next);
        int page = next.getIntExtra("page_focus_index", -1);
        java.util.List<String> screens = new java.util.ArrayList<>();
        for (int screen = 0; screen < 5 && next != null
                && !next.getComponent().getClassName().equals(PW_EditorActivity.class.getName()); screen++) {
            screens.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            next = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(java.util.List.of("AppLockActivity", "PW_SplashActivity", "PW_BusinessCardMainActivity",
                "PW_YourPlannerEditActivity"), screens);
        assertNotNull("the editor opens", next);
        assertEquals(PW_EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(row, next.getBundleExtra("bundle").getInt("re_edit_id"));
        assertEquals("on the widget's page", page, next.getBundleExtra("bundle").getInt("page_position"));
    }

    @Test
    public void todayTasksWidget_drawsOnTheHomeScreen() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        int widgetId = shadowOf(manager).createWidget(PWTodayTasksWidgetProvider.class, R.layout.pw_today_tasks_widget);
        new PWTodayTasksWidgetProvider().onUpdate(app(), manager, new int[]{widgetId});
        shadowOf(Looper.getMainLooper()).idle();

        View widget = shadowOf(manager).getViewFor(widgetId);
        assertNotNull("the widget draws", widget);
        String day = new java.text.SimpleDateFormat("EEEE", java.util.Locale.getDefault()).format(new java.util.Date())
                .toUpperCase(java.util.Locale.getDefault());
        assertEquals(day, ((TextView) widget.findViewById(R.id.widget_today_tasks_title_day_vert)).getText().toString());
        ImageView message = widget.findViewById(R.id.widget_empty_view_image_small);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertNotNull("the empty panel's message is drawn", message.getDrawable());
    }

    /**
     * The page widget pinned on the home screen for the design of `row`: the pin request's callback
     * (PinnedWidgetClickListener builds it) names the design, then the widget's first update.
     * Returns the widget's id.
     */
    static int pinPageWidget(AppWidgetManager manager, int row) {
        int widgetId = shadowOf(manager).createWidget(PWSquareWidgetProvider.class, R.layout.pw_widget_layout);
        PWSquareWidgetProvider provider = new PWSquareWidgetProvider();
        provider.onReceive(app(), new Intent(app(), PWSquareWidgetProvider.class)
                .setAction("android.appwidget.action.APPWIDGET_PINNED")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra("widget_reedit_id", row));
        provider.onUpdate(app(), manager, new int[]{widgetId});
        return widgetId;
    }

    /**
     * Taps the drawn widget's prev or next button (its broadcast: BaseJournalWidgetProvider.updateNavButtons),
     * lets the broadcast reach the provider, and checks that the widget then shows {@code page}: a tap
     * on it opens the planner there (-1: the cover).
     */
    static void step(AppWidgetManager manager, int widgetId, int button, int page) {
        UserTap.tap(drawn(manager, widgetId).findViewById(button));
        assertNotNull("the widget shows page " + page, tapWidget(manager, widgetId, i -> i.getIntExtra("page_focus_index", -2) == page));
    }

    static int widgetPage(int widgetId) {
        return AppPreferences.getInstance().preferences.getInt("widget_page_" + widgetId, 0);
    }

    @Test
    public void pinWidget_fromAPlannerCardsMenuAsksTheLauncherToPinItForThatPlanner() {
        int row = save(design("Gym planner", 2, 2, null));
        shadowOf(AppWidgetManager.getInstance(app())).setRequestPinAppWidgetSupported(true);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        View card = HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Gym planner");
        assertNotNull("the planner's card", card);

        UserTap.tap(card.findViewById(R.id.btnMenu));
        shadowOf(Looper.getMainLooper()).idle();
        PlannerListFragment list = home.plannerFragment;
        assertNotNull("the card's menu opens", list.popupWindow);
        UserTap.tap(list.popupWindow.getContentView().findViewById(R.id.llAddToWidget));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sizes = ShadowDialog.getLatestDialog();
        assertNotNull("the widget size dialog opens", sizes);
        UserTap.tap(sizes.findViewById(R.id.btnAddWidget));
        shadowOf(Looper.getMainLooper()).idle();

        // The pin callback will link the new widget to this planner (the pending link, two minutes).
        assertEquals(row, AppPreferences.getInstance().preferences.getInt("pending_widget_design", -1));
    }

    /**
     * A planner card's Menu, Add to widget: the size dialog fills the screen over home in a
     * see-through window, so its words are drawn on its own opaque panel, not over home.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void widgetSizeDialog_drawsItsWordsOnItsOwnPanel() {
        save(design("Gym planner", 2, 2, null));
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Gym planner").findViewById(R.id.btnMenu));
        UserTap.tap(home.plannerFragment.popupWindow.getContentView().findViewById(R.id.llAddToWidget));
        Dialog sizes = ShadowDialog.getLatestDialog();
        View window = sizes.getWindow().getDecorView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(drawn));
        for (int id : new int[] {R.id.btnAddWidget, R.id.btnClose, R.id.txtWidgetSize}) {
            View words = sizes.findViewById(id);
            int[] at = new int[2];
            words.getLocationInWindow(at);
            for (int x = 0; x < words.getWidth(); x++) {
                for (int y = 0; y < words.getHeight(); y++) {
                    assertEquals("home shows through under " + ((TextView) words).getText(), 255,
                            android.graphics.Color.alpha(drawn.getPixel(at[0] + x, at[1] + y)));
                }
            }
        }
    }

    @Test
    public void todayTasksWidget_listsTodaysSavedRemindersWithTheirTime() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 14);
        today.set(Calendar.MINUTE, 30);
        storeReminder("Call the dentist", today);
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        storeReminder("Pay rent", tomorrow);

        // The list widget's adapter intent, as PWTodayTasksWidgetProvider sets it.
        Intent adapter = new Intent(app(), PWWidgetRemoteViewsService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
                .putExtra(PWWidgetRemoteViewsService.EXTRA_MODE, PWWidgetRemoteViewsService.MODE_TODAY_TASKS);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.setupService(PWWidgetRemoteViewsService.class).onGetViewFactory(adapter);
        factory.onCreate();
        factory.onDataSetChanged();

        assertEquals("only today's reminder", 1, factory.getCount());
        View row = factory.getViewAt(0).apply(app(), new FrameLayout(app()));
        assertEquals("Call the dentist", ((TextView) row.findViewById(R.id.widget_task_title)).getText().toString());
        assertEquals("2:30 PM", ((TextView) row.findViewById(R.id.widget_task_time)).getText().toString());
    }

    /** A one-off reminder stored the way the reminder sheet saves it (ReminderDatabase.insertReminder). */
    static void storeReminder(String title, Calendar when) {
        Reminder r = new Reminder();
        r.setTitle(title);
        r.setTag_id(TagType.custom);
        r.setTask_date(RowExistenceChecker.timestampFormat.format(when.getTime()));
        String dayKey = ReminderSheetFragment.DATE_FORMAT.format(when.getTime());
        r.setReminder_id(new ReminderDatabase(app()).insertReminder(dayKey, GsonProvider.getGson().toJson(r), null, r));
    }

    /** The home screen's cell the widget is drawn in (a window of its own); none until a widget is drawn. */
    static FrameLayout cell;

    @Before
    public void noCellYet() {
        cell = null;
    }

    /**
     * The widget's view as the launcher draws it: in a 240 x 240 dp cell of a window on screen (a
     * redraw with another layout gives a new view, which takes the cell's place).
     */
    static View drawn(AppWidgetManager manager, int widgetId) {
        View widget = shadowOf(manager).getViewFor(widgetId);
        if (widget == null) return null;
        if (cell == null) {
            cell = new FrameLayout(app());
            Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(cell);
        }
        if (widget.getParent() != cell) {
            if (widget.getParent() != null) ((android.view.ViewGroup) widget.getParent()).removeView(widget);
            cell.removeAllViews();
            int side = Math.round(240 * app().getResources().getDisplayMetrics().density);
            cell.addView(widget, new FrameLayout.LayoutParams(side, side));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return widget;
    }

    /**
     * Taps the pinned widget's drawn view once it is clickable, until the tap starts an
     * activity whose intent passes drawn (or about ten seconds pass); returns that intent or null.
     */
    static Intent tapWidget(AppWidgetManager manager, int widgetId, java.util.function.Predicate<Intent> drawn) {
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View widget = drawn(manager, widgetId);
            View tap = widget != null ? widget.findViewById(R.id.ll_widget) : null;
            if (tap != null && tap.hasOnClickListeners()) {
                UserTap.tap(tap);
                shadowOf(Looper.getMainLooper()).idle();
                opened = shadowOf(app()).getNextStartedActivity();
                if (opened != null && !drawn.test(opened)) opened = null;
            }
            if (opened == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return opened;
    }
}
