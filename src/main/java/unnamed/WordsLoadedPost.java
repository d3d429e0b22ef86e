package unnamed;

/**
 * Posted to the main thread by BackgroundTask kind 21 once the word list asset was read: it hands
 * the model stored on the PlannerActionHandler (thirdArg) to the listener in firstArg. Built with
 * the exception when reading or parsing failed; the loader has printed it and the listener is not
 * called, so the handler's target stays empty and the next initOrRun loads again.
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
        ((WordsLoadListener) task.firstArg).onLoaded((WordsModel) ((PlannerActionHandler) task.thirdArg).target);
    }
}
