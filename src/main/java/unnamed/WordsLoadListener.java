package unnamed;

/**
 * The listener BackgroundTask's word-list load (case 21) hands the parsed WordsModel to.
 */
public interface WordsLoadListener extends WordsListener {
}
