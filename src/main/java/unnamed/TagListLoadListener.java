/*
 * Handles a tag-list response for FontSearchFragment in three steps. It first clears the loading
 * indicators and loading state. It then appends the filtered tags to the fragment's list and
 * refreshes the adapter. Finally it records on the adapter whether another page can be requested.
 * loadType is the page this request asked for, so a response saying more pages exist sets nextPage
 * to loadType + 1; for example, page 1 leads to page 2.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class TagListLoadListener
    implements Response.Listener
{
    public final FontSearchFragment owner;
    public final int loadType;

    public TagListLoadListener(FontSearchFragment owner, int i) {
        this.owner = owner;
        this.loadType = i;
    }

    @Override
    public final void onResponse(Object obj) {
        ApiResponse4 response = (ApiResponse4)obj;
        FontSearchFragment fragment = this.owner;
        // Indicators and loading state are reset before any validity check, so they are cleared
        // even when the fragment is gone or the response is empty.
        fragment.removeTrailingTagIndicator();
        fragment.removeTagPageIndicator();
        FontSearchFragment.resetLoadingState(fragment);
        // Stops when the activity, the fragment's attachment or the adapter is no longer
        // available, because the code below uses the adapter.
        if (!ActivityUtils.isValidActivity(fragment.activity) || !fragment.isAdded() || fragment.adapter == null) {
            FontSearchFragment.logMissingState();
            return;
        }
        if (response == null || response.getData() == null) {
            return;
        }
        ArrayList<TagItem> tagList = response.getData().getTagList();
        int page = this.loadType;
        // A null or empty tag list from the server goes straight to handleEmptyPage with the
        // response's next-page flag.
        if (tagList != null && response.getData().getTagList().size() > 0) {
            fragment.adapter.noResults = false;
            ArrayList tags = new ArrayList(FontSearchFragment.filterTags(fragment, response.getData().getTagList()));
            // On page 1, a list that filterTags leaves empty is passed to handleEmptyPage. On
            // later pages, whatever survives filtering is appended, even when nothing does.
            if (page == 1) {
                if (tags.size() > 0) {
                    FontSearchFragment.logMissingState();
                    if (fragment.tagList != null && fragment.adapter != null) {
                        int start = fragment.tagList.size();
                        fragment.tagList.addAll(tags);
                        // The whole added range is notified starting at the old end.
                        fragment.adapter.notifyItemRangeInserted(start, tags.size());
                    }
                } else {
                    FontSearchFragment.logMissingState();
                    FontSearchFragment.handleEmptyPage(fragment, page, response.getData().isIsNextPage());
                }
            } else if (fragment.tagList != null && fragment.adapter != null) {
                int start = fragment.tagList.size();
                fragment.tagList.addAll(tags);
                fragment.adapter.notifyItemRangeInserted(start, tags.size());
            }
        } else {
            FontSearchFragment.handleEmptyPage(fragment, page, response.getData().isIsNextPage());
        }

        if (fragment.adapter == null) {
            return;
        }

        if (response.getData().isIsNextPage()) {
            FontSearchFragment.logMissingState();
            fragment.adapter.nextPage = page + 1;
            fragment.adapter.hasNextPage = true;
        } else {
            fragment.adapter.hasNextPage = false;
        }
    }
}
