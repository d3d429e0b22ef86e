/*
 * Keeps a journal only if it is non-null, not of type 1 or 4, and has no upload running for its
 * re-edit id according to DesignRequests. Both modes apply exactly the same test.
 */
package unnamed;

import android.app.Activity;

import java.util.function.Predicate;

public final class JournalFilterPredicate implements Predicate {

    /**
     * Picks a branch in test, though every mode gives the same result.
     */
    public final int mMode;
    public final Activity mActivity;

    public JournalFilterPredicate(Activity activity, int mode) {
        this.mMode = mode;
        this.mActivity = activity;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mMode) {
            case 0:
                MultiPageJsonList journal = (MultiPageJsonList) obj;
                if (journal == null || journal.getJournalType() == 1 || journal.getJournalType() == 4) {
                    return false;
                }
                // The stored activity is what DesignRequests uses to check for a running upload.
                return !DesignRequests.isUploadRunning(this.mActivity, journal.getReEdit_Id());
            default:
                MultiPageJsonList journal2 = (MultiPageJsonList) obj;
                if (journal2 == null || journal2.getJournalType() == 1 || journal2.getJournalType() == 4) {
                    return false;
                }
                return !DesignRequests.isUploadRunning(this.mActivity, journal2.getReEdit_Id());
        }
    }
}
