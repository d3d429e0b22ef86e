package unnamed;

/**
 * Told, on the main thread, that the bundled word list (en_words.json) was read: BackgroundTask
 * kind 21 stores it on the shared PlannerActionHandler and posts {@link WordsLoadedPost}, which
 * hands it here. The search screens fill their autocomplete suggestions from it.
 */
public interface WordsLoadListener {
    void onLoaded(WordsModel words);
}
