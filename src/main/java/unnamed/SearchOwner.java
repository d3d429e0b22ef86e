package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Waits for the handwriting of one planner cell to be recognised, then searches the page with the
 * recognised text and the cell's details (a {@link WorkerTask} off the main thread), adding what
 * it finds to the shared results and counting itself done in the shared counter.
 */
public final class SearchOwner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final PageFragment page;
    public final boolean isCYO;
    public final String textAttr;
    public final long timestamp;
    public final String id;
    public final boolean appendMode;
    public final String pageType;
    public final String frameTemplate;
    public final String title;
    public final int mode;
    public final ArrayList results;
    public final AtomicInteger pendingCount;
    public final SearchCallback callback;

    public SearchOwner(PageFragment page, boolean isCYO, String textAttr, long timestamp, String id, boolean appendMode,
                       String pageType, String frameTemplate, String title, int mode, ArrayList results,
                       AtomicInteger pendingCount, SearchCallback callback) {
        this.page = page;
        this.isCYO = isCYO;
        this.textAttr = textAttr;
        this.timestamp = timestamp;
        this.id = id;
        this.appendMode = appendMode;
        this.pageType = pageType;
        this.frameTemplate = frameTemplate;
        this.title = title;
        this.mode = mode;
        this.results = results;
        this.pendingCount = pendingCount;
        this.callback = callback;
    }

    /** The recognised text of the cell (empty when nothing was written): searches with it. */
    public void applyText(String text) {
        executor.execute(new WorkerTask(this, textAttr, isCYO, title, timestamp, text, appendMode, pageType,
                frameTemplate, id, mode, results, pendingCount, callback));
    }

    /**
     * The search of one cell off the main thread: the recognised text becomes the cell's reminder
     * entries in results (PageFragment.searchWithParams, blank text adds none), then the page
     * counts the search done, which hands the results on once every search has finished.
     */
    static final class WorkerTask implements Runnable {
        private final SearchOwner owner;
        private final String textAttr;
        private final boolean isCYO;
        private final String title;
        private final long timestamp;
        private final String text;
        private final boolean appendMode;
        private final String id;
        private final ArrayList results;
        private final AtomicInteger pendingCount;
        private final SearchCallback callback;

        WorkerTask(SearchOwner owner, String textAttr, boolean isCYO, String title, long timestamp, String text,
                   boolean appendMode, String pageType, String frameTemplate, String id, int mode, ArrayList results,
                   AtomicInteger pendingCount, SearchCallback callback) {
            this.owner = owner;
            this.textAttr = textAttr;
            this.isCYO = isCYO;
            this.title = title;
            this.timestamp = timestamp;
            this.text = text;
            this.appendMode = appendMode;
            this.id = id;
            this.results = results;
            this.pendingCount = pendingCount;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                PageFragment.searchWithParams(owner.page, text, isCYO, title, timestamp, textAttr, appendMode, id, results);
            } finally {
                owner.page.onWorkerDone(results, pendingCount, callback);
            }
        }
    }
}
