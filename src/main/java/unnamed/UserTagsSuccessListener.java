package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The user-tags reply of the search dialog, as EventListResponseListener is for the search
 * sheet: the request is no longer running; a non-empty tag page refills the dialog's tag list in
 * place, rebinds the user tag row and shows it. An empty or failed page keeps the current tags.
 */
public final class UserTagsSuccessListener implements Response.Listener {
    public final SearchDialogFragment fragment;

    public UserTagsSuccessListener(SearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object object) {
        EventListResponse response = (EventListResponse) object;
        SearchDialogFragment fragment = this.fragment;
        SearchDialogFragment.isSearchRequestRunning = false;
        if (!AppUtils2.isContextAlive(fragment.hostActivity) || !fragment.isAdded()) return;
        if (response == null || response.getData() == null || response.getData().getItems() == null) return;
        ArrayList list = response.getData().getItems();
        if (list.size() <= 0 || fragment.allTags == null) return;
        fragment.allTags.clear();
        fragment.allTags.addAll(list);
        fragment.updateUserTagAdapter();
        if (fragment.userTagRecycler != null) {
            fragment.userTagRecycler.smoothScrollToPosition(0);
        }
        fragment.setLayoutVisible(true);
    }
}
