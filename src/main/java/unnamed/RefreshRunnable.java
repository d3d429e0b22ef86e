/*
 * Wraps a SuggestionController so that its refresh() can run as a Runnable.
 */
package unnamed;

public final class RefreshRunnable implements Runnable {
    public final SuggestionController task;

    public RefreshRunnable(SuggestionController task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.refresh();
    }
}
