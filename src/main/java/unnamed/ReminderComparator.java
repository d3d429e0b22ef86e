package unnamed;

import java.util.Comparator;

/**
 * Orders the add-reminders sheet's rows by when they fall: the list shows each reminder's day and
 * time, so the earlier task date comes first ("yyyy-MM-dd HH:mm:ss.SSS" sorts as text, as the
 * today-tasks widget's TaskComparator orders its rows). A missing date sorts first. The kind is the
 * number the sheet constructs it with (19); it names no other order.
 */
public final class ReminderComparator implements Comparator<Reminder> {
    public final int kind;

    public ReminderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Reminder a, Reminder b) {
        String da = a.getTask_date() != null ? a.getTask_date() : "";
        String db = b.getTask_date() != null ? b.getTask_date() : "";
        return da.compareTo(db);
    }
}
