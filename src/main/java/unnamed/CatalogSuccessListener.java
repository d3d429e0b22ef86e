package unnamed;

import com.android.volley.Response;

/**
 * The answer of a cover catalog's images (CoverImageLoader.fetchCatalogCoverImages): loading ends
 * and the images go to the rename-and-cover dialog waiting on the loader (CoverImagesCallback).
 */
public final class CatalogSuccessListener implements Response.Listener {
    public final CoverImageLoader loader;
    public final Integer page;

    public CatalogSuccessListener(CoverImageLoader loader, Integer page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void onResponse(Object object) {
        if (designList != null) {
            onGuestLogin(object);
            return;
        }
        CoverImageLoader.loading = false;
        if (AppUtils2.isContextAlive(loader.context) && CoverImageLoader.cacheHolder instanceof CoverImagesCallback) {
            ((CoverImagesCallback) CoverImageLoader.cacheHolder).onCatalogLoaded((CatalogResponse) object);
        }
    }

    /**
     * The template list's guest login before its tag search (DesignListFragment.fetchCatalog, with
     * no session token yet): a usable token is stored and the page is asked for again with the
     * list's search text (loadItems); without one the list's refresh stops.
     */
    public DesignListFragment designList;
    public Boolean loadFirstTime;

    public CatalogSuccessListener(DesignListFragment fragment, int page, Boolean loadFirstTime) {
        this.loader = null;
        this.page = page;
        this.designList = fragment;
        this.loadFirstTime = loadFirstTime;
    }

    private void onGuestLogin(Object object) {
        DesignListFragment fragment = designList;
        if (!fragment.isAdded() || !AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) object)) {
            fragment.loadItems(page, loadFirstTime, fragment.searchText);
        } else {
            fragment.hideRefresh();
        }
    }
}
