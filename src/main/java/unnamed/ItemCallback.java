/*
 * Callback bound at construction to a fragment and an integer kind that picks its branch in
 * removeItem and onItemClick(int, String). Only kind 2 does work in these methods: it treats the
 * fragment as a SearchDialogFragment, edits its selectedTags and restarts the search. Both paths
 * clear allTags and templateResults, rebuild the user-tag adapter and searchCategory, then issue
 * requestUserTags and requestSearchResults. Every other handler, public or private, has an empty
 * body.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemCallback implements CategoryNameListener {
    public final Fragment fragment;
    /**
     * Kind 2 requires fragment to be a SearchDialogFragment; any other fragment makes the cast
     * throw ClassCastException.
     */
    public final int type;

    public ItemCallback(Fragment fragment, int type) {
        this.type=type;
        this.fragment=fragment;
    }

    private void onIndexedAction(int index, Object value) {
    }

    private void onObjectEvent(Object value) {
    }

    private void onIndexedChange(int index, Object value) {
    }

    private void onObjectChange(Object value) {
    }

    private void onIndexedUpdate(int index, Object value) {
    }

    private void onObjectUpdate(Object value) {
    }

    private void onIndexedRemove(int index, Object value) {
    }

    private void onObjectRemove(Object value) {
    }

    private void onTextAction(String text) {
    }

    private void onTextChange(String text) {
    }

    private void onTextUpdate(String text) {
    }

    private void onTextRemove(String text) {
    }

    private void onViewAction(View view, Object value) {
    }

    private void onViewChange(View view, Object value) {
    }

    private void onViewUpdate(View view, Object value) {
    }

    private void onViewRemove(View view, Object value) {
    }

    /**
     * Removes a selected tag by value and restarts the search. Nothing happens while
     * SearchDialogFragment.isSearchRequestRunning is set, or when selectedTags is null or empty.
     */
    public void removeItem(String key){
        switch (this.type){
            case 0:{
                // Moved unchanged to ItemCallbackOtherVersion: only ElementSearchFragment, which stays out, would build this kind; nothing constructs it.
            } break;
            case 1:{
                // Moved unchanged to ItemCallbackOtherVersion: only ForYouFragment, which stays out, constructs this kind.
            } break;
            default:{
                // Moved unchanged to ItemCallbackOtherVersion: only TagSearchFragment (kind 3), which stays out, reaches this branch.
            } break;
            case 2:{
                SearchDialogFragment dialog = (SearchDialogFragment)fragment;
                ArrayList searchTags = dialog.templateResults;
                ArrayList<String> userTagsCopy = dialog.selectedTags;
                if(!SearchDialogFragment.isSearchRequestRunning){
                    if(userTagsCopy != null) {
                        if (userTagsCopy.size() > 0) {
                            // remove(Object) drops only the first equal entry; a key not in the
                            // list changes nothing there, yet the search is still restarted.
                            userTagsCopy.remove(key);
                            if (userTagsCopy.size() == 0) {
                                if (dialog.userTagRecycler != null) {
                                    // Once the last tag is gone, the recycler's minimum height is
                                    // pinned to its current height, so it keeps that height while
                                    // empty.
                                    dialog.userTagRecycler.setMinimumHeight(dialog.userTagRecycler.getHeight());
                                }
                            }
                            if (dialog.allTags != null) {
                                dialog.allTags.clear();
                            }
                            dialog.updateUserTagAdapter();
                            if (searchTags != null) {
                                // The count is read before clear so that notifyItemRangeRemoved
                                // reports every row from position 0; read after, it would be 0.
                                // Example: 12 results give notifyItemRangeRemoved(0, 12).
                                int count = searchTags.size();
                                searchTags.clear();
                                if (dialog.templateAdapter != null) {
                                    dialog.templateAdapter.notifyItemRangeRemoved(0, count);
                                }
                            }
                            // searchCategory is reassigned before either request is issued.
                            dialog.searchCategory = dialog.buildSearchQuery();

                            dialog.requestUserTags(1, true, 3);
                            dialog.requestSearchResults(1, true, 2);

                        }
                    }
                }
            } break;
        }
    }

    public void onStringEvent(String text) {
    }

    @Override
    public void onItemClick(int resId, String value) {
        switch (this.type){
            case 0:{
                // Moved unchanged to ItemCallbackOtherVersion: only ElementSearchFragment, which stays out, would build this kind; nothing constructs it.
            } break;
            case 1:{
                // Moved unchanged to ItemCallbackOtherVersion: only ForYouFragment, which stays out, constructs this kind.
            } break;
            default:{
                // Moved unchanged to ItemCallbackOtherVersion: only TagSearchFragment (kind 3), which stays out, reaches this branch.
            } break;
            case 2:{
                SearchDialogFragment dialog = (SearchDialogFragment)fragment;
                ArrayList<String> tags = dialog.selectedTags;
                if(tags != null) {
                    tags.add(value);

                    if(dialog.allTags!=null) {
                        dialog.allTags.clear();
                    }
                    if(dialog.templateResults!=null){
                        int count = dialog.templateResults.size();
                        dialog.templateResults.clear();
                        if (dialog.templateAdapter != null) {
                            dialog.templateAdapter.notifyItemRangeRemoved(0, count);
                        }
                    }
                    dialog.updateUserTagAdapter();
                    dialog.searchCategory = dialog.buildSearchQuery();

                    if(dialog.userTagRecycler !=null) {
                        // Scrolls to the tag just appended; the list holds at least that tag, so
                        // the position is never negative.
                        dialog.userTagRecycler.smoothScrollToPosition(dialog.selectedTags.size() - 1);
                    }

                    // User-tag suggestions are requested only while the count is below
                    // suggestionLimit. With a limit of 5, adding the fifth tag skips them, but
                    // search results are still requested.
                    if(dialog.selectedTags.size()<dialog.suggestionLimit){
                        dialog.requestUserTags(1, true, 3);
                    }
                    dialog.requestSearchResults(1, true, 2);
                }
            } break;
        }
    }

    @Override
    public void onItemClick(int resId, Object value) {
    }

    public void onObjectEvent2(Object value) {
    }

    public void onViewEvent(View view, Object value) {
    }
}
