package unnamed;

import android.app.Activity;

import java.util.function.Predicate;

/**
 * Keeps the entries of one journal type (3, the folders) that a screen shows, with no upload
 * still running for them, as ActivityItemFilter keeps a screen's designs; both modes alike.
 */
public final class TypedItemFilter implements Predicate {
    public final int type;
    public final Activity activity;
    public final int mode;

    public TypedItemFilter(int type, Activity activity, int mode) {
        this.type = type;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean test(Object obj) {
        MultiPageJsonList entry = (MultiPageJsonList) obj;
        if (entry == null || entry.getJournalType() != type) {
            return false;
        }
        return !DesignRequests.isUploadRunning(activity, entry.getReEdit_Id());
    }
}
