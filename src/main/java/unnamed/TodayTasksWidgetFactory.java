/*
 * Supplies the rows of a home-screen widget list showing the reminders for the current day plus
 * missed repeating reminders. On each onDataSetChanged it reloads from ReminderDatabase, drops
 * null and deleted entries and sorts them; getViewAt then builds one row per task, with the title
 * struck through when checked, text colours chosen from the task colour, and click fill-in intents
 * for the checkbox and the row. A static map lets other code reach the live factory by widget id.
 * A per-reminder override map and a one-shot skip flag let that code show a new checked state
 * without a database reload.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.planner.journal.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class TodayTasksWidgetFactory implements RemoteViewsService.RemoteViewsFactory {


    public final Context context;
    public final ArrayList<Reminder> tasks = new ArrayList<>();

    public String currentDate;
    public final int appWidgetId;

    /**
     * Keyed by widget id. onCreate adds an entry only for a valid id, and onDestroy removes it, so
     * only live factories are reachable here.
     */
    public static final HashMap<Integer, TodayTasksWidgetFactory> widgetInstances = new HashMap<>();
    /**
     * Keyed by reminder id, it takes priority over stored completion in isChecked. Every reload
     * and onDestroy clear it, so an override lasts only until the next real refresh.
     */
    public final HashMap<String, Boolean> completionOverrides = new HashMap<>();
    /**
     * Volatile because another thread may set it. When it is true, the next onDataSetChanged
     * resets it and returns, keeping the current tasks and overrides.
     */
    public volatile boolean skipNextRefresh = false;

    public TodayTasksWidgetFactory(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        // Falls back to INVALID_APPWIDGET_ID when the extra is absent; onCreate then does not
        // register the factory.
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        intent.getStringExtra("widget_remote_list_mode");
        Objects.toString(intent.getData());
    }

    @Override
    public void onCreate() {
        if (this.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            widgetInstances.put(this.appWidgetId, this);
        }
    }

    /**
     * Non-repeating tasks (mode null or "None") use the stored flag, so a null flag counts as not
     * done. Repeating tasks count as done only when the given date string is in their
     * completed-dates list, and a null list means not done.
     */
    public static boolean isCompletedOn(Reminder task, String yyyyMmDd) {
        if (task == null) return false;
        if (task.getRepeatReminderMode() == null || task.getRepeatReminderMode().equals("None")) {
            return Boolean.TRUE.equals(task.getIs_completed());
        }
        if (task.getRepeatTaskCompletedDates() == null) return false;
        return task.getRepeatTaskCompletedDates().contains(yyyyMmDd);
    }

    /**
     * An override for the task's id wins even when it holds false. Tasks without an id, or without
     * an override, fall back to isCompletedOn for currentDate.
     */
    public final boolean isChecked(Reminder task) {
        if (task == null) return false;
        String taskId = task.getReminder_id();
        if (taskId != null && completionOverrides.containsKey(taskId)) {
            return Boolean.TRUE.equals(completionOverrides.get(taskId));
        }
        return isCompletedOn(task, currentDate);
    }

    @Override
    public void onDataSetChanged() {
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        // Reads run under the app's own identity rather than the binder caller's. The finally
        // block restores the caller's identity even when loading fails.
        final long identity = Binder.clearCallingIdentity();
        try {
            // Both collections are emptied before loading, so if anything below throws, the catch
            // leaves the widget with no rows.
            tasks.clear();
            completionOverrides.clear();
            final Calendar calendar = Calendar.getInstance();
            // This same string goes to both queries and is matched against repeat completed dates
            // in isCompletedOn, so it must use the format those dates are stored in.
            currentDate = ReminderSheetFragment.DATE_FORMAT.format(calendar.getTime());

            try {
                // App-level setup runs on every reload, before the database is read.
                AppInitializer.initialize(context);
                AppPreferences.getInstance().init(context);
                JsonUtils.initialize();

                ArrayList<Reminder> todayTasks = new ReminderDatabase(context).getRemindersForDate(currentDate);
                ArrayList<Reminder> missedTasks = new ReminderDatabase(context).getMissedRepeatReminders(currentDate);

                // Merge both lists without duplicates
                ArrayList<Reminder> completeDataset = new ArrayList<>(todayTasks);
                // Today's tasks come first. A missed task already present by Reminder.equals is
                // skipped, so each reminder appears at most once.
                for (Reminder task : missedTasks) {
                    if (!completeDataset.contains(task)) completeDataset.add(task);
                }

                AppPreferences.getInstance().isCalendarSyncEnabled();

                for (Reminder reminder : completeDataset) {
                    // Null entries and tasks flagged as deleted never reach the list.
                    if(!(reminder == null || reminder.isDelete())) {
                        tasks.add(reminder);
                    }
                }
                if (tasks.size() > 1) {
                    // The comparator is given this factory and mode 2. Lists of zero or one item
                    // skip sorting.
                    tasks.sort(new TaskComparator(this, 2));
                }

                if (!tasks.isEmpty()) {
                    for (int i = 0; i < Math.min(5, tasks.size()); i++) {
                        Reminder task = tasks.get(i);
                        task.getReminder_id();
                        task.getTitle();
                    }
                }
            } catch (Throwable t) {
                Log.e("TodayTasksWidgetFactory", "Failed to load widget tasks", t);
            }
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    @Override
    public void onDestroy() {
        widgetInstances.remove(appWidgetId);
        tasks.clear();
        completionOverrides.clear();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        try {
            // An out-of-range position returns null instead of throwing.
            if (position < 0 || position >= tasks.size()) {
                return null;
            }
            final Reminder task = tasks.get(position);
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.pw_today_tasks_widget_item);

            // Title
            String rawTitle = task.getTitle() != null ? task.getTitle() : "";
            // Time
            String taskDate = task.getTask_date() != null ? task.getTask_date() : "";
            boolean isAllDay = task.getAllDayTask();
            String startTimeString = "";
            // Parsing runs for every task, all-day ones included. A missing date or one not in
            // this exact pattern throws, and the outer catch then returns null for the row.
            LocalDateTime parsedDate = LocalDateTime.parse(taskDate, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
            // Locale.ENGLISH keeps the AM/PM marker the same on every device; for example, 14:30
            // becomes "2:30 PM".
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);
            startTimeString = parsedDate.format(formatter);

            boolean isChecked = isChecked(task);
            if (isChecked) {
                SpannableString spannableTitle = new SpannableString(rawTitle);
                // The strike covers the whole title, from 0 to its length.
                spannableTitle.setSpan(new StrikethroughSpan(), 0, rawTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rv.setTextViewText(R.id.widget_task_title, spannableTitle);
            } else {
                rv.setTextViewText(R.id.widget_task_title, rawTitle);
            }
            if (isAllDay) {
                // GONE removes the time view from the layout, so all-day rows leave no gap.
                rv.setViewVisibility(R.id.widget_task_time, View.GONE);
            } else {
                rv.setViewVisibility(R.id.widget_task_time, View.VISIBLE);
                rv.setTextViewText(R.id.widget_task_time, startTimeString);
            }

            boolean hasColor = task.getColor() != null && !task.getColor().isEmpty();
            boolean textWhite = false;
            if (hasColor) {
                int color = AppUtils2.parseColorSafe(task.getColor());
                rv.setInt(R.id.widget_task_item_bg, "setColorFilter", color);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // Light backgrounds get dark text, dark ones white text
                double luminance = 0.299 * r + 0.587 * g + 0.114 * b;
                int textColor = luminance > 150 ? Color.BLACK : Color.WHITE;
                // Only the white case matters later. A light background uses the app's dark and
                // gray colours, not Color.BLACK.
                textWhite = (textColor == Color.WHITE);
            } else {
                // Tasks without a colour get a white background, and textWhite stays false.
                rv.setInt(R.id.widget_task_item_bg, "setColorFilter", ColorCompat.getColor(context, R.color.white));
            }
            if (textWhite) {
                rv.setTextColor(R.id.widget_task_title, Color.WHITE);
                rv.setTextColor(R.id.widget_task_time, Color.WHITE);
            } else {
                rv.setTextColor(R.id.widget_task_title, ColorCompat.getColor(context, R.color.color_app_dark));
                rv.setTextColor(R.id.widget_task_time, ColorCompat.getColor(context, R.color.gray));
            }

            if (isChecked) {
                rv.setImageViewResource(R.id.widget_task_checkbox, R.drawable.ic_reminder_check);
            } else {
                // The unchecked icon has a white variant for dark backgrounds; the checked icon is
                // the same on every background.
                if (textWhite) {
                    rv.setImageViewResource(R.id.widget_task_checkbox, R.drawable.ic_reminder_uncheck_70_white);
                } else {
                    rv.setImageViewResource(R.id.widget_task_checkbox, R.drawable.ic_reminder_uncheck);
                }
            }
            Bundle bundle = new Bundle();
            // These extras are merged into the list's pending-intent template. "toggle" marks a
            // checkbox tap and "title_toggle" a row tap, and both carry the reminder id and widget
            // id so the receiver can find the task and this factory.
            bundle.putString("widget_today_tasks_item_click", "toggle");
            bundle.putString("widget_reminder_unique_id", task.getReminder_id());
            bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            Intent checkboxIntent = new Intent();
            checkboxIntent.putExtras(bundle);
            rv.setOnClickFillInIntent(R.id.widget_task_checkbox, checkboxIntent);

            Bundle titleBundle = new Bundle();
            titleBundle.putString("widget_today_tasks_item_click", "title_toggle");
            titleBundle.putString("widget_reminder_unique_id", task.getReminder_id());
            titleBundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            Intent titleIntent = new Intent();
            titleIntent.putExtras(titleBundle);
            rv.setOnClickFillInIntent(R.id.widget_task_row_root, titleIntent);

            return rv;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Reuses the item layout with nothing filled in while a row is still being built.
        return new RemoteViews(context.getPackageName(), R.layout.pw_today_tasks_widget_item);
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so one view type is enough.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= tasks.size()) return position;
        final Reminder task = tasks.get(position);
        if (task == null || task.getReminder_id() == null) return position;
        // The mask turns the int hash into a non-negative long; for example, a hash of -1 becomes
        // 4294967295. Rows without a task or id use their position instead.
        return task.getReminder_id().hashCode() & 0xFFFFFFFFL;
    }

    @Override
    public boolean hasStableIds() {
        // True because getItemId comes from the reminder id, which stays with the row when the
        // sort order changes.
        return true;
    }
}
