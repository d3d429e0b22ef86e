/*
 * Drives the Today Tasks home-screen widget. updateWidget picks a size tier from the widget's min
 * dimensions, draws the empty-state message into a bitmap that fits, binds the list to
 * PWWidgetRemoteViewsService, and wires the row, create and title clicks. onReceive sends date,
 * time, timezone and midnight-alarm broadcasts to refreshAllWidgets and then reschedules the
 * alarm; it sends row clicks to the open, toggle or open-reminder paths. toggleReminder records an
 * optimistic state in the loaded TodayTasksWidgetFactory snapshot, notifies the list, and then
 * starts a background writer, with pendingToggleIds dropping repeat taps. The midnight alarm is
 * scheduled on update and enable, and it is cancelled on disable or when no instance is left.
 */
package com.ui.widgets;

import unnamed.GsonProvider;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.RemoteViews;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import unnamed.Reminder;
import unnamed.TodayTasksWidgetFactory;
import unnamed.JsonUtils;
import unnamed.WidgetSize;
import unnamed.KindTaskRunnable;
import unnamed.AppInitializer;
import androidx.core.content.res.ResourcesCompat;
import unnamed.DateFormats;
import unnamed.CalendarUtils2;
import unnamed.CalendarFragment;
import unnamed.ReminderDatabase;

public class PWTodayTasksWidgetProvider extends AppWidgetProvider {
    /**
     * A custom broadcast action fired by the one-shot midnight alarm; onReceive treats it like a
     * date change.
     */
    private static final String ACTION_TODAY_TASKS_MIDNIGHT_REFRESH = "com.planner.journal.ACTION_TODAY_TASKS_MIDNIGHT_REFRESH";
    /**
     * The action of the row-click template; onReceive reads the merged click type and reminder id
     * from intents that carry it.
     */
    private static final String ACTION_TODAY_TASKS_LIST_ITEM       = "com.planner.journal.ACTION_TODAY_TASKS_LIST_ITEM";
    /**
     * The fixed request code lets scheduleMidnightRefresh and cancelMidnightRefresh build the same
     * PendingIntent, so cancel can find the alarm that schedule set.
     */
    private static final int MIDNIGHT_REQUEST_CODE = 91001;
    /**
     * Added to the appWidgetId so that each widget instance gets its own row-click template
     * PendingIntent.
     */
    private static final int ITEM_CLICK_REQUEST_BASE = 40000;
    /**
     * When true, notifyTaskListChanged returns without notifying; refreshAllWidgets and
     * updateWidget do not check it. The field is volatile so that a write on one thread is seen by
     * the others.
     */
    public static volatile boolean refreshPaused = false;

    // Reminder ids whose toggle is still being written
    public static final Set<String> pendingToggleIds =
            java.util.Collections.synchronizedSet(new HashSet<>());

    /**
     * Builds a complete RemoteViews for one instance on every call and replaces the widget's views
     * with it. The method is static so that broadcasts and other screens can redraw without a
     * provider instance.
     */
    public static void updateWidget(Context context, AppWidgetManager manager, int appWidgetId) {
        Context appContext = context.getApplicationContext();
        RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.pw_today_tasks_widget);

        /* ---  responsive column count for the task list ---------------------
         * Two columns when the widget is at least 1.75 times as wide as it is
         * tall, one column otherwise.
         */
        Bundle optionsForColumns = manager.getAppWidgetOptions(appWidgetId);
        // Example: a min size of 350×180 gives a ratio of about 1.94 and two columns, while
        // 300×200 gives 1.5 and one column.
        int widgetWidth = optionsForColumns.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int widgetHeight = optionsForColumns.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        float aspectRatio = (float) widgetWidth / (float) widgetHeight;
        int columnCount = aspectRatio >= 1.75f ? 2 : 1;
        // Calls the list view's setNumColumns through RemoteViews, with the count worked out
        // above.
        views.setInt(R.id.widget_task_list, "setNumColumns", columnCount);

        // The min dimensions pick the size tier below.
        Bundle options = manager.getAppWidgetOptions(appWidgetId);
        int lwDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int lhDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        /* ---   widget title (day + date) ------------------------------------- */
        Calendar todayCal = Calendar.getInstance();
        // The full weekday name in the default locale, upper-cased with that same locale; the line
        // below gives the two-digit day of the month.
        String dayShort = new java.text.SimpleDateFormat("EEEE", Locale.getDefault())
                .format(todayCal.getTime()).toUpperCase(Locale.getDefault());
        String dateShort = new java.text.SimpleDateFormat("dd", Locale.getDefault()).format(todayCal.getTime());

        views.setTextViewText(R.id.widget_today_tasks_title_day_vert,  dayShort);
        views.setTextViewText(R.id.widget_today_tasks_title_date_vert, dateShort);
        // The create button is shown on every tier.
        views.setViewVisibility(R.id.widget_today_tasks_create_vertical, View.VISIBLE);

        //  Resolve size tier from the min dimensions
        WidgetSize size;
        // Example: 200 dp wide gives SMALL; 300×200 gives MEDIUM because the height is at most
        // 260; 300×300 gives LARGE.
        if (lwDp < 270) {
            size = WidgetSize.SMALL;
        } else if (lwDp > 270 && lhDp <= 260) {
            size = WidgetSize.MEDIUM;
        } else {
            size = WidgetSize.LARGE;
        }

        /*  empty state content ---------------------------------------------
         * Only at LARGE does the empty panel repeat the day and date; on
         * smaller tiers these texts stay blank. */
        if (size == WidgetSize.LARGE) {
            views.setTextViewText(R.id.widget_today_tasks_title_empty_day,  dayShort);
            views.setTextViewText(R.id.widget_today_tasks_title_empty_date, dateShort);
        } else {
            views.setTextViewText(R.id.widget_today_tasks_title_empty_day,  "");
            views.setTextViewText(R.id.widget_today_tasks_title_empty_date, "");
        }

        /* --- empty-state message: render as ONE pre-wrapped bitmap ----------
         *
         * Starting at the tier's font size, shrink one sp at a time until the
         * text with its fixed line breaks fits the widget's inner area, then
         * draw it into a bitmap sized to the text.
         */
        // Portrait hosts report the real width as the min width and the real
        // height as the max height; landscape the other way round.
        Bundle mOpts = manager.getAppWidgetOptions(appWidgetId);
        boolean isPortrait = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        int mWidth = mOpts.getInt(isPortrait
                ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
        int mHeight = mOpts.getInt(isPortrait
                ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        // When the option is missing or 0, the message is fitted to a 150×65 dp area.
        int targetWdp = mWidth <= 0 ? 150 : mWidth;
        int targetHdp = mHeight <= 0 ? 65 : mHeight;

        int minFont;
        float baseStartSp;
        Layout.Alignment targetAlign;
        // The newlines are fixed breaks. The MEDIUM tier replaces this text with a three-line
        // version.
        String localFontMenu = "No reminders\ntoday";

        // Each tier sets where the shrink loop starts, where it stops, and the alignment: SMALL
        // tries 22→18 sp aligned left, MEDIUM tries 34→14 sp aligned left, and LARGE tries 40→16
        // sp centred.
        switch (size) {
            case SMALL:
                targetAlign = Layout.Alignment.ALIGN_NORMAL;
                baseStartSp = 22;
                minFont   = 18;
                break;
            case MEDIUM:
                targetAlign = Layout.Alignment.ALIGN_NORMAL;
                localFontMenu = "No\nreminders\ntoday";
                baseStartSp = 34;
                minFont   = 14;
                break;
            default:
                targetAlign = Layout.Alignment.ALIGN_CENTER;
                baseStartSp = 40;
                minFont   = 16;
                break;
        }

        final float START_SP = baseStartSp;
        final float MIN_SP     = minFont;

        // This converts dp to pixels. For example, 300 dp at a density of 2.75 is 825 px; the max
        // keeps each size at least 1 px.
        float density = context.getResources().getDisplayMetrics().density;
        int tw = Math.max(1, (int)(targetWdp * density));
        int th = Math.max(1, (int)(targetHdp * density));

        // Horizontal padding on both sides; the height also leaves room for vertical padding.
        int hPad = (int)(20 * density);
        int vPad = (int)(8 * density);

        // Example: 825 px minus two 55 px side pads leaves 715 px. innerH is not clamped, so if it
        // is zero or negative no size passes the height test and the loop ends at MIN_SP.
        int innerW = Math.max(1, tw - 2 * hPad);
        int innerH = th - 2 * vPad;

        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(Color.parseColor("#2F333E"));

        // Urbanist Semi Bold from resources
        android.graphics.Typeface t4 = ResourcesCompat.getFont(context, R.font.urbanist_semi_bold);
        // If the font cannot be loaded, the paint keeps its default typeface.
        if (t4 != null) tp.setTypeface(t4);

        // Each pass sets the size, lays out the text at innerW, and checks the total height and
        // every line width. SMALL tries at most five sizes (22, 21, 20, 19, 18). START_SP is
        // always at least MIN_SP, so at least one pass runs and bestLay is not null after the
        // loop.
        float curSp = START_SP;
        StaticLayout bestLay = null;
        while (curSp >= MIN_SP) {
            tp.setTextSize(curSp * density);
            StaticLayout lay = StaticLayout.Builder
                    .obtain(localFontMenu, 0,  localFontMenu.length(), tp, innerW)
                    .setAlignment(targetAlign).setLineSpacing(0f, 1.0f).setIncludePad(false).build();
            boolean fitH = lay.getHeight() <= innerH;
            boolean fitW = true;
            for (int i = 0; i < lay.getLineCount(); i++) {
                if (lay.getLineWidth(i) > innerW) { fitW = false; break; }
            }
            // This is assigned before the fit test, so bestLay holds the first layout that fits.
            // If none fits, it holds the layout at the smallest size tried.
            bestLay = lay;
            if (fitH && fitW) break;
            curSp -= 1.0f;
        }

        // Lay the text out again at the width of its widest line

        float widestLine = 0f;
        // The widest line sets the width of the bitmap, so the image has no empty side margins. tp
        // still holds the final text size for the second layout.
        for (int i = 0; i < bestLay.getLineCount(); i++)
            widestLine = Math.max(widestLine, bestLay.getLineWidth(i));
        // Rounding up keeps a fractional line width from clipping the last pixel column.
        int actualW = Math.max(1, (int) Math.ceil(widestLine));

        // The text is laid out again at the text's own width, so ALIGN_CENTER centres the lines
        // within the block and not within innerW.
        bestLay = StaticLayout.Builder
                .obtain(localFontMenu, 0,  localFontMenu.length(), tp, actualW)
                .setAlignment(targetAlign)
                .setLineSpacing(0f, 1.0f)
                .setIncludePad(false)
                .build();
        // Bitmap.createBitmap rejects a width or height of zero, hence the floor of 1.
        int actualH = Math.max(1, bestLay.getHeight());

        // ARGB_8888 starts fully transparent, so only the text pixels show over the widget
        // background.
        Bitmap msgBitmap = Bitmap.createBitmap(actualW, actualH, Bitmap.Config.ARGB_8888);
        bestLay.draw(new Canvas(msgBitmap));

        //  Reveal the image view of the resolved tier
        views.setViewVisibility(R.id.widget_empty_view_image_small, View.GONE);
        views.setViewVisibility(R.id.widget_empty_view_image_medium, View.GONE);
        views.setViewVisibility(R.id.widget_empty_view_image_large, View.GONE);

        int activeViewTier = R.id.widget_empty_view_image_small;
        if (size == WidgetSize.MEDIUM) {
            activeViewTier = R.id.widget_empty_view_image_medium;
        } else if (size == WidgetSize.LARGE) {
            activeViewTier = R.id.widget_empty_view_image_large;
        }

        views.setViewVisibility(activeViewTier, View.VISIBLE);
        views.setImageViewBitmap(activeViewTier, msgBitmap);

        //  top icon — show the one for the resolved tier.
        views.setViewVisibility(R.id.widget_empty_icon_small, size == WidgetSize.SMALL ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_empty_icon_medium, size == WidgetSize.MEDIUM ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widget_empty_icon_large, size == WidgetSize.LARGE ? View.VISIBLE : View.GONE);

        /* --- list population -------------------------------------------------- */
        Intent serviceIntent = new Intent(appContext, PWWidgetRemoteViewsService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        serviceIntent.putExtra(PWWidgetRemoteViewsService.EXTRA_MODE, PWWidgetRemoteViewsService.MODE_TODAY_TASKS);
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.widget_task_list, serviceIntent);
        // The system shows widget_tasks_empty in place of the list while the adapter has no items.
        views.setEmptyView(R.id.widget_task_list, R.id.widget_tasks_empty);

        /* --- per-row click template (title = open, icon = toggle) ----------- */
        Intent clickIntent = new Intent(appContext, PWTodayTasksWidgetProvider.class);
        clickIntent.setAction(ACTION_TODAY_TASKS_LIST_ITEM);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // On Android S and later the template must be mutable so that each row's fill-in extras
        // can merge into it; below S, FLAG_UPDATE_CURRENT alone is used.
        PendingIntent clickTemplate = PendingIntent.getBroadcast(
                appContext, ITEM_CLICK_REQUEST_BASE + appWidgetId, clickIntent,
                      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                              ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                              : PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.widget_task_list, clickTemplate);

        //  Create button and empty view → Calendar + create dialog.
        Intent createIntent = new Intent(appContext, PW_BusinessCardMainActivity.class);
        createIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        createIntent.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());
        createIntent.putExtra("today_tasks_widget_open_create", true);
        createIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        createIntent.setData(Uri.parse(createIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The +30000 request code and the distinct data URI keep this PendingIntent apart from the
        // open-calendar one and from other instances.
        PendingIntent createPending = PendingIntent.getActivity(appContext, appWidgetId + 30000, createIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_today_tasks_create_vertical, createPending);
        // Tapping the empty view does the same as the create button.
        views.setOnClickPendingIntent(R.id.widget_tasks_empty, createPending);

        /* --- vertical-only title — open Calendar without opening create ----- */
        Intent openCalIntent = new Intent(appContext, PW_BusinessCardMainActivity.class);
        openCalIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        openCalIntent.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());
        openCalIntent.putExtra("today_tasks_widget_open_create", false);
        openCalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        openCalIntent.setData(Uri.parse(openCalIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The +50000 request code keeps this PendingIntent apart from createPending, which differs
        // only in the open_create extra; extras alone do not make two PendingIntents distinct.
        PendingIntent openCalPending = PendingIntent.getActivity(appContext, appWidgetId + 50000, openCalIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_today_tasks_title_vertical, openCalPending);

        // The views are pushed first, and the list data is then marked changed so that the factory
        // reloads its rows.
        manager.updateAppWidget(appWidgetId, views);
        manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_task_list);
        Objects.toString(serviceIntent.getData());
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Arrays.toString(appWidgetIds);
        // Each listed instance is rebuilt in full. The alarm is then rescheduled, and
        // scheduleMidnightRefresh cancels it again if no instance exists.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        scheduleMidnightRefresh(context.getApplicationContext());
    }


    /**
     * Looks up every instance of this provider and rebuilds each one through updateWidget;
     * refreshPaused is not checked here.
     */
    public static void refreshAllWidgets(Context context) {
        Context appContext = context.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        int[] ids = manager.getAppWidgetIds(new ComponentName(appContext, PWTodayTasksWidgetProvider.class));
        for (int id : ids) {
            updateWidget(appContext, manager, id);
        }
    }

    /**
     * Tells every widget instance that its task list data changed, unless
     * refreshes are paused.
     */
    public static void notifyTaskListChanged(Context context) {
        if (refreshPaused) return;
        Context appContext = context.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        int[] ids = manager.getAppWidgetIds(new ComponentName(appContext, PWTodayTasksWidgetProvider.class));
        for (int id : ids) {
            // Only the list data is marked changed; the title, tier and empty-state bitmap stay as
            // they were last built.
            manager.notifyAppWidgetViewDataChanged(id, R.id.widget_task_list);
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Rebuild so the tier and the empty-state bitmap follow the new size.
        int minW = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minH = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public final void onEnabled(Context context) {
        // The system calls onEnabled when the first instance of this provider is added, so the
        // midnight alarm starts then.
        super.onEnabled(context);
        scheduleMidnightRefresh(context.getApplicationContext());
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        // The system calls onDisabled when the last instance is removed, so the pending midnight
        // alarm is removed with it.
        cancelMidnightRefresh(context.getApplicationContext());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent with no action is passed straight to the base class.
        if (intent == null || intent.getAction() == null) {
            super.onReceive(context, intent);
            return;
        }
        String action = intent.getAction();
        // A time or timezone change moves the next local midnight, and the alarm fires only once,
        // so each of these broadcasts both redraws and reschedules.
        if (Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                || ACTION_TODAY_TASKS_MIDNIGHT_REFRESH.equals(action)) {
            // Rebuild the widgets and schedule the next midnight refresh.
            refreshAllWidgets(context);
            scheduleMidnightRefresh(context.getApplicationContext());
            return;
        }
        if (ACTION_TODAY_TASKS_LIST_ITEM.equals(action)) {
            // The work below runs under this app's identity and not the broadcast sender's; the
            // finally block restores the caller's identity even if the work throws.
            long ident = Binder.clearCallingIdentity();
            try {
                String clickType = intent.getStringExtra("widget_today_tasks_item_click");
                // 0 stands for a missing widget id. The toggle and title_toggle paths need it to
                // be non-zero and need a reminder id; open_reminders needs neither.
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                if ("open_reminders".equals(clickType)) {
                    // Opens the calendar screen without a widget id or reminder id. NEW_TASK is
                    // needed because a receiver context has no task.
                    Intent calIntent = new Intent(context, PW_BusinessCardMainActivity.class);
                    calIntent.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());
                    calIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(calIntent);
                } else if ("toggle".equals(clickType)) {
                    String reminderId = intent.getStringExtra("widget_reminder_unique_id");
                    if (reminderId != null && appWidgetId != 0) {
                        toggleReminder(context, appWidgetId, reminderId);
                    }
                } else if ("title_toggle".equals(clickType)) {
                    String reminderId = intent.getStringExtra("widget_reminder_unique_id");
                    if (reminderId != null && appWidgetId != 0) {
                        openReminderFromWidget(context, appWidgetId, reminderId);
                    }
                }
            } finally {
                Binder.restoreCallingIdentity(ident);
            }
            // A list-item broadcast with an unknown click type does nothing, and it is also not
            // passed on to the base class.
            return;
        }
        // Any other action, such as the standard widget update broadcasts, goes to the base class,
        // which dispatches it to onUpdate, onEnabled and the other callbacks.
        super.onReceive(context, intent);
    }

    public static void cancelMidnightRefresh(Context context) {
        // The component, action and request code must match scheduleMidnightRefresh exactly for
        // the lookup to find the same PendingIntent.
        Intent intent = new Intent(context, PWTodayTasksWidgetProvider.class);
        intent.setAction(ACTION_TODAY_TASKS_MIDNIGHT_REFRESH);
        // FLAG_NO_CREATE returns null when no such PendingIntent exists, so nothing is created
        // just to be cancelled.
        PendingIntent pi = PendingIntent.getBroadcast(
                context, MIDNIGHT_REQUEST_CODE, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                am.cancel(pi);
            }
            // Cancelling the PendingIntent itself means a later lookup with NO_CREATE returns null
            // until the alarm is scheduled again.
            pi.cancel();
        }
    }

    /**
     * Schedules a refresh for the next local midnight: exact when the app may
     * schedule exact alarms, inexact otherwise.
     */
    public static void scheduleMidnightRefresh(Context context) {
        ComponentName name = new ComponentName(context, PWTodayTasksWidgetProvider.class);
        // With no instances left the alarm would only wake the device to no purpose, so it is
        // cancelled instead.
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(name).length == 0) {
            // No widget instances -> cancel any pending alarm and stop here.
            cancelMidnightRefresh(context);
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(context, PWTodayTasksWidgetProvider.class);
        intent.setAction(ACTION_TODAY_TASKS_MIDNIGHT_REFRESH);
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent, so AlarmManager replaces any earlier
        // alarm for it rather than adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(
                context, MIDNIGHT_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Example: at 22:15 on the 9th the calendar moves to the 10th at 00:00, and the helper is
        // passed 0 for the seconds and milliseconds. Just after midnight, the target is still the
        // following midnight.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        long triggerAt = CalendarUtils2.setFieldsAndGetMillis(c, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
        try {
            // On Android S and later without exact-alarm permission, the inexact call may fire
            // late. RTC_WAKEUP uses wall-clock time and wakes the device, and AllowWhileIdle lets
            // the alarm fire during Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
            } else {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
            }
        } catch (SecurityException e) {
            // A SecurityException from the exact call falls back to the inexact alarm, so the
            // refresh is still scheduled.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
        }
    }

    /**
     * Toggle a reminder's done state from the Today Tasks widget.
     */
    public static void toggleReminder(Context context, int appWidgetId, String reminderId) {
        // Ignore taps on a reminder whose toggle is still in flight.
        if (!pendingToggleIds.add(reminderId)) {
            return;
        }
        Context appContext = context.getApplicationContext();

        // Optimistically update the loaded snapshot so the list shows the new
        // state before the database write below completes.
        String todayStr = DateFormats.taskDateFormat.format(Calendar.getInstance().getTime());
        TodayTasksWidgetFactory loaded = TodayTasksWidgetFactory.widgetInstances.get(appWidgetId);
        // When this widget id has no loaded factory, the optimistic step is skipped, but the list
        // notification and the background write still happen.
        if (loaded != null) {
            loaded.skipNextRefresh = true;
            loaded.currentDate  = todayStr;
            for (Reminder r : loaded.tasks) {
                if (reminderId.equals(r.getReminder_id())) {
                    boolean optimisticDone = TodayTasksWidgetFactory.isCompletedOn(r, todayStr);
                    // The override stores the inverse of today's completion for the first reminder
                    // whose id matches.
                    loaded.completionOverrides.put(reminderId, !optimisticDone);
                    break;
                }
            }
        }

        // Let the list redraw with the optimistic state.
        AppWidgetManager.getInstance(appContext)
                .notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_task_list);

        // Write to the database off the main thread.
        Thread writer = new Thread (new KindTaskRunnable(appContext, reminderId, appWidgetId, 5), "widget-toggle-" + reminderId);
        writer.start();
    }

    /**
     * Opens the reminder in the calendar screen.
     */
    public static void openReminderFromWidget(Context context, int appWidgetId, String reminderId) {
        // Context.startActivity is called directly, so NEW_TASK is needed when the context is not
        // an activity, such as a receiver's.
        Intent openIntent = new Intent(context, PW_BusinessCardMainActivity.class);
        openIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        openIntent.putExtra("redirection_fragment", CalendarFragment.class.getSimpleName());
        openIntent.putExtra("widget_reminder_unique_id", reminderId);
        openIntent.putExtra("widget_reminder_unique_id", reminderId);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.setData(Uri.parse(openIntent.toUri(Intent.URI_INTENT_SCHEME)));
        context.startActivity(openIntent);
    }

    /**
     * Flips today's completion for a repeating reminder, or the completed
     * flag of a one-off reminder, and saves it.
     */
    public static void toggleTaskCompletion(Context context, String reminderId) {
        AppInitializer.initialize(context.getApplicationContext());
        ReminderDatabase db = new ReminderDatabase(context.getApplicationContext());
        // An unknown id returns here and nothing is saved.
        Reminder r = db.getReminderById(reminderId);
        if (r == null) {
            return;
        }
        String todayStr = DateFormats.taskDateFormat.format(Calendar.getInstance().getTime());
        // A reminder counts as repeating when its repeat mode is set and is not "None". For a
        // repeating reminder only today's date is added to or removed from the completed list, so
        // other days keep their state.
        if (r.getRepeatReminderMode() != null
                && !r.getRepeatReminderMode().equals("None")) {
            ArrayList<String> completed = r.getRepeatTaskCompletedDates();
            // A null list is replaced and then set back on the reminder, so the first completion
            // is saved.
            if (completed == null) completed = new ArrayList<>();

            if (completed.contains(todayStr)) {
                completed.remove(todayStr);
            } else {
                completed.add(todayStr);
            }
            r.setRepeatTaskCompletedDates(completed);
        } else {
            // A null is_completed counts as false, so the first toggle sets it to true.
            r.setIs_completed(!Boolean.TRUE.equals(r.getIs_completed()));
        }

        // updated_time orders the reminder lists newest first.
        db.updateUpdatedTime(reminderId, DateFormats.currentTimestamp());
        // The whole reminder is saved again as JSON, together with the object itself.
        db.updateReminderJson(reminderId, GsonProvider.getGson().toJson(r), r);
    }

    /** Redraws every widget instance (refreshAllWidgets), under the name the reminder screens call. */
    public static void updateWidgets(Context context) {
        refreshAllWidgets(context);
    }

    /**
     * Tells every widget instance that its task list data changed (notifyTaskListChanged), under
     * the name the calendar's date-selection handler calls.
     */
    public static void notifyWidgetDataChanged(Context context) {
        notifyTaskListChanged(context);
    }
}
