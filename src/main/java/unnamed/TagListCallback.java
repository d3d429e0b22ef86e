package unnamed;

/**
 * The template search tab's answer to a chosen tag (as SheetTagListener is the search sheet's): a
 * tag chip tapped in its tag list (the row's TagItem), a suggestion applied or a word entered is
 * searched for. A loading row or a stale position does nothing. It also takes the loaded word
 * list into the tab's autocomplete suggestions.
 */
public final class TagListCallback implements TagClickListener, CoverRatioBinder, WordsCallback {
    public final SearchTagFragment fragment;

    public TagListCallback(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.TagClickListener
    public void onSuggestionApplied(String tag) {
        fragment.performSearch(tag);
    }

    @Override // unnamed.TagClickListener
    public void onTagEntered(String tag) {
        fragment.performSearch(tag);
    }

    @Override // unnamed.TagClickListener
    public void onTagItemClick(int position, String tag) {
        fragment.performSearch(tag);
    }

    @Override // unnamed.CoverRatioBinder
    public void onItemClick(int position) {
        if (position < 0 || position >= fragment.templateList.size()) {
            return;
        }
        Object item = fragment.templateList.get(position);
        if (item instanceof TagItem && ((TagItem) item).getId() != -11 && ((TagItem) item).getTagName() != null) {
            fragment.performSearch(((TagItem) item).getTagName());
        }
    }

    @Override // unnamed.WordsListener
    public void onWordsLoaded(WordsModel words) {
        if (words != null && words.getEnWords() != null && fragment.suggestions != null) {
            fragment.suggestions.addAll(words.getEnWords());
        }
    }
}
