/*
 * Handles one Volley response for a page of templates requested for a given page number. It first
 * clears the fragment's refresh, trailing-placeholder and error state, and then works only if the
 * fragment is still attached. Templates whose json id is already in the grid are dropped, the rest
 * are appended and the adapter is notified, and the adapter's hasMore and nextMarker record
 * whether another page can be requested.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class PageLoadListener implements Response.Listener {
    public final Integer pageNumber;
    public final ElementTabFragment editorFragment;

    public PageLoadListener(ElementTabFragment fragment, Integer pageNumber) {
        this.pageNumber = pageNumber;
        this.editorFragment = fragment;
    }

    @Override
    public final void onResponse(final Object result) {
        final PagedResponse pagedResults = (PagedResponse) result;
        ElementTabFragment fragment = editorFragment;

        // The UI reset runs before the liveness check, so the spinner and placeholders are cleared
        // even when the response is then ignored.
        fragment.stopRefreshAndTrim();
        fragment.removeTrailingPlaceholder();
        fragment.hideErrorViews();
        PagedResponse res = pagedResults;
        if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded() && res != null) {
            PaginatedResult data = res.getData();

            // A missing data block or a null next-page flag ends handling here, so hasMore keeps
            // whatever value it had from earlier pages.
            if (data == null || data.getNextPage() == null)
                return;

            Integer page = this.pageNumber;
            PaginatedResult dataObj = pagedResults.getData();
            ArrayList<PageTemplate> usefulTemplates = new ArrayList<PageTemplate>();
            if (dataObj != null && dataObj.getData() != null && dataObj.getData().size() > 0) {
                if (fragment.gridAdapter != null) {
                    fragment.gridAdapter.showLoader = false;
                }
                ArrayList<PageTemplate> list = pagedResults.getData().getData();
                for (PageTemplate template : list) {
                    boolean contains = false;
                    // Template ids are unboxed into an int here, so every incoming template must
                    // have a non-null id; existing items with null ids are only skipped.
                    int id = template.getJsonId();

                    // skip templates already shown in the grid
                    for (PageTemplate existing : (ArrayList<PageTemplate>) fragment.items) {
                        // The scan has no early exit, so each new template is checked against
                        // every item. Example: grid ids {3, 5} and page ids {5, 7} add only 7.
                        boolean matches = false;
                        if (existing != null && existing.getJsonId() != null && existing.getJsonId().intValue() == id) {
                            matches = true;
                        }
                        if (matches) {
                            contains=true;
                        }
                    }
                    if (!contains) {
                        usefulTemplates.add(template);
                    }
                }
                ArrayList<PageTemplate> usefulList= new ArrayList<>(usefulTemplates);
                // On page 1 with nothing new, applyLoadResult takes over; later pages always
                // append and notify, even when the list is empty.
                if (page.intValue() == 1) {
                    if (usefulList.size() > 0) {
                        usefulList.size();
                        fragment.items.addAll(usefulList);
                        GridAdapter adapter = fragment.gridAdapter;
                        // notifyInserted receives the adapter's item count after the new templates
                        // have been added.
                        adapter.notifyInserted(adapter.items.size());
                    } else {
                        ElementTabFragment.applyLoadResult(fragment, page, pagedResults.getData().getNextPage());
                    }
                } else {
                    fragment.items.addAll(usefulList);
                    GridAdapter adapter = fragment.gridAdapter;
                    adapter.notifyInserted(adapter.items.size());
                }
            } else {
                ElementTabFragment.applyLoadResult(fragment, page, pagedResults.getData().getNextPage());
            }

            // This was null-checked above, so unboxing it is safe; true stores a marker built from
            // pageNumber so the next page can be requested.
            if (pagedResults.getData().getNextPage()) {

                fragment.gridAdapter.nextMarker = PageMarkers.toPageMarker(1, pageNumber);
                fragment.gridAdapter.hasMore = Boolean.TRUE;
            } else {
                fragment.gridAdapter.hasMore = false;
                fragment.stopRefreshAndTrim();
                fragment.removeTrailingPlaceholder();
                if (!fragment.itemsLoaded) {
                    ArrayList<PageTemplate> list = new ArrayList<PageTemplate>();
                    ImageListResponse resp = (ImageListResponse) GsonProvider.fromJson(JsonUtils.getGson(), ImageListResponse.class, fragment.bgImageRes);
                    if (resp != null) {
                        if (resp.getImageList() != null) {

                            resp.getImageList().size();
                        }
                    }
                    if (list.size() > 0) {
                        fragment.items.addAll(list);
                        GridAdapter adapter = fragment.gridAdapter;
                        adapter.notifyInserted(adapter.items.size());
                        fragment.itemsLoaded = true;
                    }
                }
                // Once the last page has been seen, itemsLoaded is set whether or not the block
                // above added anything.
                fragment.itemsLoaded = true;
            }
        }
    }
}
