package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The template search tab's suggested tags for the current search: their names (at most
 * maxSuggestions of them) fill the user-tag row (popularTags), which is then shown. The request
 * flag is cleared first, so an empty or failed reply also ends it.
 */
public final class SuggestedTagsSuccessListener implements Response.Listener {
    public final SearchTagFragment fragment;

    public SuggestedTagsSuccessListener(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        SuggestedTagsResponse response = (SuggestedTagsResponse) obj;
        SearchTagFragment.isSuggestedTagsRequested = false;
        SearchTagFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (response == null || response.getData() == null || response.getData().getItems() == null) {
            return;
        }
        ArrayList items = response.getData().getItems();
        fragment.popularTags.clear();
        for (Object item : items) {
            if (fragment.popularTags.size() >= fragment.maxSuggestions) {
                break;
            }
            if (item instanceof TagItem && ((TagItem) item).getTagName() != null && !((TagItem) item).getTagName().isEmpty()) {
                fragment.popularTags.add(((TagItem) item).getTagName());
            }
        }
        fragment.refreshTagAdapter();
        fragment.toggleSearchLayout(fragment.popularTags.size() > 0);
    }
}
