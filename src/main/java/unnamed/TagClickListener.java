package unnamed;

/**
 * Told which tag the user chose in the template search: a suggested tag applied to the search
 * box, a tag typed and entered, or a tag chip clicked (with its position in the tag list).
 */
public interface TagClickListener {
    void onSuggestionApplied(String tag);

    void onTagEntered(String tag);

    void onTagItemClick(int position, String tag);
}
