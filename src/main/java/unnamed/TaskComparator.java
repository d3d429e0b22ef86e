package unnamed;

import java.util.Comparator;

/**
 * Orders the today-tasks widget rows: tasks the widget shows as open come before checked ones, and
 * within each group the earlier task date comes first ("yyyy-MM-dd HH:mm:ss.SSS" sorts as text).
 * The factory decides what counts as checked, so pending overrides are respected.
 */
public final class TaskComparator implements Comparator<Reminder> {
    public final TodayTasksWidgetFactory factory;
    public final int mode;

    public TaskComparator(TodayTasksWidgetFactory factory, int mode) {
        this.factory = factory;
        this.mode = mode;
    }

    @Override
    public int compare(Reminder a, Reminder b) {
        int byChecked = Boolean.compare(factory.isChecked(a), factory.isChecked(b));
        if (byChecked != 0) return byChecked;
        String da = a.getTask_date() != null ? a.getTask_date() : "";
        String db = b.getTask_date() != null ? b.getTask_date() : "";
        return da.compareTo(db);
    }
}
