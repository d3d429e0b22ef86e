package unnamed;

/**
 * Told which suggested tag the user applied.
 */
public interface TagClickListener {
    void onSuggestionApplied(String tag);
}
