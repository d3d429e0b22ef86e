package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.planner.journal.R;
import com.ui.widgets.PWTodayTasksWidgetProvider;

/**
 * Widget work run on a thread of its own; {@code kind} selects it. Kind 5 (the Today Tasks
 * widget's done toggle, started by {@link PWTodayTasksWidgetProvider#toggleReminder}) saves the
 * flipped completion, lets the reminder be toggled again, and has the widget reload its list from
 * the database so the optimistic row gives way to the stored state.
 */
public final class KindTaskRunnable implements Runnable {
    public final Context context;
    public final String reminderId;
    public final int appWidgetId;
    public final int kind;

    public KindTaskRunnable(Context context, String reminderId, int appWidgetId, int kind) {
        this.context = context;
        this.reminderId = reminderId;
        this.appWidgetId = appWidgetId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                try {
                    PWTodayTasksWidgetProvider.toggleTaskCompletion(context, reminderId);
                } finally {
                    PWTodayTasksWidgetProvider.pendingToggleIds.remove(reminderId);
                }
                AppWidgetManager.getInstance(context)
                        .notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_task_list);
                return;
        }
    }
}
