package unnamed;

/**
 * Receives the word list (en_words.json, parsed into a WordsModel) once it has loaded.
 * Pdf417Writer's start-up kinds implement it.
 */
public interface WordsListener {
    void onWordsLoaded(WordsModel wordsModel);
}
