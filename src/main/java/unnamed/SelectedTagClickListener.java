package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A tap on a selected tag at the head of a search screen's user-tag row (MultiViewAdapter's tag
 * mode, kind 2): the tag is no longer selected, the row is redrawn and the results are searched
 * again from page 1 with the tags that remain (the screen builds its query from the typed text
 * and its selected tags). The screen is the row's owner: the search sheet or the tag search.
 */
public final class SelectedTagClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int position;
    public final int kind;

    public SelectedTagClickListener(MultiViewAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ArrayList selected = selectedTagsOf(adapter.owner);
        if (selected == null || position < 0 || position >= selected.size()) {
            return;
        }
        selected.remove(position);
        researchWithTags(adapter.owner);
    }

    /** The selected-tag list of the row's screen; null for a screen that keeps none here. */
    static ArrayList selectedTagsOf(PopularTagClickListener owner) {
        if (owner == null) {
            return null;
        }
        if (owner.fragment instanceof SearchBottomSheetDialog) {
            return ((SearchBottomSheetDialog) owner.fragment).selectedTags;
        }
        if (owner.fragment instanceof SearchTagFragment) {
            return ((SearchTagFragment) owner.fragment).selectedTags;
        }
        return null;
    }

    /**
     * The row shows the changed selection and the results start again at page 1 with the query
     * the screen builds from its text and selected tags; the offered tags stay, as they do when a
     * page of results is loaded.
     */
    static void researchWithTags(PopularTagClickListener owner) {
        if (owner.fragment instanceof SearchBottomSheetDialog) {
            SearchBottomSheetDialog dialog = (SearchBottomSheetDialog) owner.fragment;
            dialog.updateSuggestionAdapter();
            int oldSize = dialog.resultItems.size();
            dialog.resultItems.clear();
            if (dialog.resultAdapter != null) {
                dialog.resultAdapter.page = 1;
                dialog.resultAdapter.notifyItemRangeRemoved(0, oldSize);
            }
            dialog.loadSearchResults(1, Boolean.FALSE, 2);
        } else if (owner.fragment instanceof SearchTagFragment) {
            SearchTagFragment fragment = (SearchTagFragment) owner.fragment;
            fragment.refreshTagAdapter();
            int oldSize = fragment.templateResults.size();
            fragment.templateResults.clear();
            if (fragment.resultsAdapter != null) {
                fragment.resultsAdapter.page = 1;
                fragment.resultsAdapter.notifyItemRangeRemoved(0, oldSize);
            }
            fragment.fetchSearchResults(1, Boolean.FALSE, 2);
        }
    }
}
