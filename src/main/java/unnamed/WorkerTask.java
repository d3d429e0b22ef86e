package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One search job that runs PageFragment.searchWithParams into an output list, then reports to the
 * page with the pending counter and callback it was given.
 */
public final class WorkerTask implements Runnable {

    public final SearchOwner owner;
    public final ArrayList items;
    public final SearchCallback callback;
    public final AtomicInteger pendingCounter;
    public final String query;
    public final boolean flag;
    public final String title;
    public final long timestamp;
    public final String text;
    public final boolean enabled;
    public final String label;

    public WorkerTask(SearchOwner owner, String query, boolean flag, String title, long timestamp, String text, boolean enabled, String offset, String category, String label, int priority, ArrayList out, AtomicInteger pendingCounter, SearchCallback callback) {
        this.owner = owner;
        this.query = query;
        this.flag = flag;
        this.title = title;
        this.timestamp = timestamp;
        this.text = text;
        this.enabled = enabled;
        this.label = label;
        this.items = out;
        this.pendingCounter = pendingCounter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String query = this.query;
        boolean flag = this.flag;
        String title = this.title;
        long timestamp = this.timestamp;
        String text = this.text;
        boolean enabled = this.enabled;
        String label = this.label;
        ArrayList out = this.items;
        AtomicInteger pendingCounter = this.pendingCounter;
        SearchCallback callback = this.callback;
        PageFragment page = owner.page;
        try {
            PageFragment.searchWithParams(page, query, flag, title, timestamp, text, enabled, label, out);
        } catch (Exception e) {
            // a failed search still counts as finished
        } finally {
            // In finally so onWorkerDone runs for this worker even when the search throws; without
            // it the page would never hear that this worker is done.
            page.onWorkerDone(out, pendingCounter, callback);
        }
    }
}
