package unnamed;

/**
 * Posted to the main thread by BackgroundTask kind 21 once the word list asset was read: it hands
 * the WordsModel stored on the PlannerActionHandler (thirdArg) to the WordsLoadListener in
 * firstArg. Built with the exception when reading failed; the listener has no error call, so the
 * failure (already printed by the task) leaves the suggestions empty.
 */
public final class WordsLoadedPost implements Runnable {
    public final BackgroundTask task;
    public final Exception error;

    public WordsLoadedPost(BackgroundTask task) {
        this.task = task;
        this.error = null;
    }

    public WordsLoadedPost(BackgroundTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (error != null) {
            return;
        }
        ((WordsLoadListener) task.firstArg).onWordsLoaded((WordsModel) ((PlannerActionHandler) task.thirdArg).target);
    }
}
