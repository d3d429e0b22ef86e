package unnamed;

/**
 * The callback PlannerActionHandler.initOrRun takes: called with the word list at once when it is
 * already loaded, or from the loading task (as its {@link WordsLoadListener}) once it is read.
 */
public interface WordsCallback extends WordsLoadListener {
}
