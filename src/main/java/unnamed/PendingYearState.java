package unnamed;

/**
 * The page's log step before a preview is saved, as the page's other save paths log the page
 * (its id, group and index, JournalUtils.logPageInfo).
 */
public final class PendingYearState {

    private PendingYearState() {
    }

    public static void getCacheAge(PageTemplate page) {
        JournalUtils.logPageInfo(page);
    }
}
