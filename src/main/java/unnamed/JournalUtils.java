package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.List;

/**
 * Page lookups of the planner editor: the existing dated page of a planner slot, the design's
 * default page a new dated page is cloned from, and closing the editor.
 */
public final class JournalUtils {
    private static final String TAG = "JournalUtils";

    private JournalUtils() {
    }

    /** Leaves the journal editor. */
    public static void closeJournal(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The design's page for slot {@code index} of planner {@code type} dated {@code date} (and in
     * group {@code groupId} when one is given), or null when there is none or the date is 0.
     */
    public static PageTemplate findPlannerPage(int index, String groupId, String type, long date, MultiPageJsonList design) {
        if (date == 0L || design == null || design.getJsonListObjArrayList() == null) {
            return null;
        }
        for (PageTemplate page : design.getJsonListObjArrayList()) {
            List<PlannerSticker> planners = page.getPlannerJson();
            if (planners == null || planners.isEmpty() || (groupId != null && !groupId.equals(page.getPageGroupId()))) {
                continue;
            }
            PlannerSticker planner = planners.get(0);
            if (planner.getSrcPageIndex() == index && planner.getPlannerDate() == date && type != null
                    && type.equals(planner.getPlannerType())) {
                return page;
            }
        }
        return null;
    }

    /** The default page at source index {@code index}, or null when the design has none there. */
    public static PageTemplate findDefaultPage(int index, List<PageTemplate> defaults) {
        return defaults != null && index >= 0 && index < defaults.size() ? defaults.get(index) : null;
    }

    public static void logPageInfo(PageTemplate page) {
        Log.d(TAG, "page " + page.getPageId() + " group " + page.getPageGroupId() + " index " + page.getSrcPageIndex());
    }

    /** The editor's name for logPageInfo, after its page-list pass has read each page's planner fields. */
    public static void normalizePage(PageTemplate page) {
        logPageInfo(page);
    }

    /**
     * The editor's name for logPageInfo on a page copy it has just given new ids, group, index and
     * date, before inserting it; like normalizePage, it logs the page's fields.
     */
    public static void preparePage(PageTemplate page) {
        logPageInfo(page);
    }
}
