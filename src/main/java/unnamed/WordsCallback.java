package unnamed;

/**
 * The callback PlannerActionHandler.initOrRun takes: it loads the word list in the background
 * (BackgroundTask case 21) or, once the shared handler holds it, hands it over at once through
 * onLoaded, which is onWordsLoaded under the name initOrRun calls.
 */
public interface WordsCallback extends WordsLoadListener {
    default void onLoaded(WordsModel wordsModel) {
        onWordsLoaded(wordsModel);
    }
}
