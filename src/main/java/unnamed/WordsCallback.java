package unnamed;

/**
 * The word-list listener under the name PlannerActionHandler.initOrRun takes it by: the same
 * callback BackgroundTask's word loader hands the parsed list to (WordsLoadListener).
 */
public interface WordsCallback extends WordsLoadListener {
}
