/*
 * Handles one page of tag results for ElementSearchFragment. It first clears the loading state,
 * then stops unless the fragment is alive, added and has its adapter. Incoming tags whose id is
 * already in host.tagItems are dropped, the rest are appended, and the adapter is notified of the
 * inserted range. When the response has no items, or page 1 brings nothing new, appendTags is
 * called with the same page number; when the response reports another page, the adapter's nextPage
 * is updated from this page.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * @noinspection ALL
 */
public final class FetchResponseListener implements Response.Listener {

    /**
     * The page this request asked for; page 1 treats an empty result differently, and nextPage is
     * derived from it.
     */
    public final Integer page;
    public final ElementSearchFragment fragment;

    public FetchResponseListener(ElementSearchFragment fragment, Integer page) {
        this.page = page;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object raw) {
        ItemListResponse typedResponse = (ItemListResponse) raw;
        boolean i = ElementSearchFragment.isSuggestionLoading;
        ElementSearchFragment host = this.fragment;
        // Loading indicators are cleared before the liveness checks, so they go away even when the
        // result is then dropped.
        host.finishTagLoading();
        ArrayList items = host.tagItems;
        host.removeTagLoadingItem();
        host.hideErrorView();
        if (!AppUtils2.isContextAlive(host.context)) return;
        if (!host.isAdded()) return;
        if (host.tagAdapter == null) return;
        // A missing isNextPage counts as a missing response because it is unboxed further down.
        if (typedResponse == null || typedResponse.getData() == null || typedResponse.getData().getIsNextPage() == null) return;

        if (typedResponse.getData().getItems() != null && typedResponse.getData().getItems().size() > 0) {
            int pageNum = this.page.intValue();
            int count = typedResponse.getData().getItems().size();
            ArrayList incoming = typedResponse.getData().getItems();
            ArrayList deduped = new ArrayList<>();
            // An empty list has nothing to clash with, so the whole page is taken. Otherwise a tag
            // is dropped when any current item has the same id; for example, existing ids [3, 5]
            // and incoming [5, 7] leave only 7.
            if (items.size() == 0) {
                deduped.clear();
                deduped.addAll(incoming);
            } else if (incoming != null && incoming.size() != 0) {
                int dataSize = incoming.size();
                for (int j = 0; j < dataSize; j = j + 1 | 0) {
                    TagItem candidate = (TagItem) incoming.get(j);
                    int newId = candidate.getId().intValue();
                    boolean isDuplicate = false;
                    // Each incoming tag is compared with every current item.
                    for (int pos = 0; ((int) pos) < items.size(); pos = pos + 1 | 0) {
                        TagItem existing = (TagItem) items.get(pos);
                        if (existing != null && existing.getId() != null && existing.getId().intValue() == newId) {
                            isDuplicate = true;
                        }
                    }
                    if (!isDuplicate) {
                        deduped.add(candidate);
                    }
                }
            }
            ArrayList filtered = new ArrayList(deduped);
            if (pageNum == 1) {
                if (filtered.size() > 0) {
                    boolean n = ElementSearchFragment.isSuggestionLoading;
                    filtered.size();
                    int start = items.size();
                    items.addAll(filtered);
                    TagAdapter adapter = host.tagAdapter;
                    adapter.notifyItemRangeInserted(start, filtered.size());
                } else {
                    boolean n = ElementSearchFragment.isSuggestionLoading;
                    int p = pageNum;
                    typedResponse.getData().getIsNextPage().getClass();
                    ElementSearchFragment.appendTags(host, p);
                }
            } else {
                // When filtered is empty this inserts nothing and notifies a range of size 0.
                int start = items.size();
                items.addAll(filtered);
                TagAdapter adapter = host.tagAdapter;
                adapter.notifyItemRangeInserted(start, filtered.size());
            }
        } else {
            int p = this.page.intValue();
            typedResponse.getData().getIsNextPage().getClass();
            ElementSearchFragment.appendTags(host, p);
        }
        // The adapter's nextPage changes only when more pages exist; otherwise it keeps its
        // previous value.
        if (typedResponse.getData().getIsNextPage()) {
            boolean n = ElementSearchFragment.isSuggestionLoading;
            TagAdapter adapter = host.tagAdapter;
            adapter.nextPage = EncodingUtils.addBoxedInt(1, this.page);
            adapter.getClass();
            return;
        }
        host.tagAdapter.getClass();
    }
}
