package unnamed;

import android.app.Activity;

import java.util.function.Predicate;

/**
 * The page-move screen's filter of the planners pages can be moved into (kind 2,
 * PW_MultiPageMoveActivity.filterMovablePages): planners of journal type 2 that are not busy
 * being uploaded, the test FilterPredicate's move-screen case makes, here over the design
 * records (MultiPageJsonList) the screen's lists hold.
 */
public final class ReadyToUseFilter implements Predicate {
    public final Activity activity;
    public final int kind;

    public ReadyToUseFilter(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        if (!(obj instanceof MultiPageJsonList)) {
            return false;
        }
        MultiPageJsonList design = (MultiPageJsonList) obj;
        return design.getJournalType() == 2 && !DesignRequests.isUploadRunning(activity, design.getReEdit_Id());
    }
}
