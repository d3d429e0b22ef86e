package unnamed;

/**
 * Told when the word list (the en_words.json asset) that BackgroundTask kind 21 reads for
 * PlannerActionHandler is ready; WordsLoadedPost calls it on the main thread with the parsed
 * model.
 */
public interface WordsLoadListener {
    void onLoaded(WordsModel wordsModel);
}
