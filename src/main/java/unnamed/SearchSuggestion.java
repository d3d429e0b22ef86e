package unnamed;

/**
 * A handwriting recognition result handed to the search dispatcher: the recognized text and its
 * score, as InkResult holds them.
 */
public class SearchSuggestion extends InkResult {

    public SearchSuggestion(String text, float confidence) {
        super(text, confidence);
    }
}
