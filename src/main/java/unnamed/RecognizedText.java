package unnamed;

/**
 * The recognized text and score that a recognition callback hands to the search dispatcher's
 * handleSelection, which applies the text.
 */
public final class RecognizedText extends SearchSuggestion {

    public RecognizedText(String text, float confidence) {
        super(text, confidence);
    }
}
