package unnamed;

/**
 * The search dialog's answer to a chosen word. Kind 0 hears its autocomplete list (a suggestion
 * applied to the box, or a word entered); kind 1 hears a tap on a chip of its tag list. Either way
 * the chosen text is searched for with {@link SearchDialogFragment#applySearchQuery}.
 */
public final class ViewEventListener implements TagClickListener, CoverRatioBinder {
    public final SearchDialogFragment fragment;
    public final int kind;

    public ViewEventListener(SearchDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override // unnamed.TagClickListener
    public void onSuggestionApplied(String tag) {
        fragment.applySearchQuery(tag);
    }

    @Override // unnamed.TagClickListener
    public void onTagEntered(String tag) {
        fragment.applySearchQuery(tag);
    }

    @Override // unnamed.TagClickListener
    public void onTagItemClick(int position, String tag) {
        fragment.applySearchQuery(tag);
    }

    /** A chip tap: the tag at that row of the dialog's tag list; a loading row or a stale position does nothing. */
    @Override // unnamed.CoverRatioBinder
    public void onItemClick(int position) {
        if (position < 0 || position >= fragment.searchResults.size()) {
            return;
        }
        Object item = fragment.searchResults.get(position);
        if (item instanceof TagItem && ((TagItem) item).getTagName() != null) {
            fragment.applySearchQuery(((TagItem) item).getTagName());
        }
    }
}
