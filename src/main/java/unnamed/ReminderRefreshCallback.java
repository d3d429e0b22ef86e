package unnamed;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * The reminder sync the planner list starts on the calendar tab when its own sync starts. It is
 * the calendar's refresh step (ReminderSyncCallback) with one pending load of its own: the
 * records are applied and the pending uploads sent, then the calendar's spinner stops and its
 * list reloads.
 */
public final class ReminderRefreshCallback implements ReminderResultListener {
    public final CalendarFragment fragment;
    public final ReminderSyncCallback sync;

    public ReminderRefreshCallback(CalendarFragment fragment) {
        this.fragment = fragment;
        IntRef pending = new IntRef();
        pending.element = 1;
        this.sync = new ReminderSyncCallback(fragment, pending);
    }

    @Override
    public void onResultsLoaded(ArrayList results) {
        sync.onResultsLoaded(results);
    }

    @Override
    public void onFinished() {
        sync.onFinished();
    }
}
