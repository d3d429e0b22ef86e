package unnamed;

import android.app.Activity;

import java.util.function.Predicate;

/**
 * Keeps the entries of a design list that a screen shows: the same test as
 * JournalFilterPredicate (both modes alike), which it applies: no page list or dynamic planner
 * (journal types 1 and 4), and no design whose upload is still running.
 */
public final class ActivityItemFilter implements Predicate {
    private final JournalFilterPredicate test;

    public ActivityItemFilter(Activity activity, int mode) {
        this.test = new JournalFilterPredicate(activity, mode);
    }

    @Override
    public boolean test(Object obj) {
        return test.test(obj);
    }
}
