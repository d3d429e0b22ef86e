package unnamed;

/**
 * The search sheet's answer to a chosen tag, as {@link ViewEventListener} is the search dialog's:
 * a tag chip tapped in its tag list (the row's TagItem), a suggestion applied or a word entered is
 * searched for with {@link SearchBottomSheetDialog#submitSearch}. A loading row or a stale
 * position does nothing. It also takes the loaded word list into the sheet's autocomplete
 * suggestions.
 */
public final class SheetTagListener implements TagClickListener, CoverRatioBinder, WordsCallback {
    public final SearchBottomSheetDialog dialog;

    public SheetTagListener(SearchBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // unnamed.TagClickListener
    public void onSuggestionApplied(String tag) {
        dialog.submitSearch(tag);
    }

    @Override // unnamed.TagClickListener
    public void onTagEntered(String tag) {
        dialog.submitSearch(tag);
    }

    @Override // unnamed.TagClickListener
    public void onTagItemClick(int position, String tag) {
        dialog.submitSearch(tag);
    }

    @Override // unnamed.CoverRatioBinder
    public void onItemClick(int position) {
        if (position < 0 || position >= dialog.tagItems.size()) {
            return;
        }
        Object item = dialog.tagItems.get(position);
        if (item instanceof TagItem && ((TagItem) item).getId() != -11 && ((TagItem) item).getTagName() != null) {
            dialog.submitSearch(((TagItem) item).getTagName());
        }
    }

    @Override // unnamed.WordsListener
    public void onWordsLoaded(WordsModel words) {
        if (words != null && words.getEnWords() != null) {
            dialog.searchSuggestions.addAll(words.getEnWords());
        }
    }
}
