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
        CoverImageLoader.loading = false;
        if (AppUtils2.isContextAlive(loader.context) && CoverImageLoader.cacheHolder instanceof CoverImagesCallback) {
            ((CoverImagesCallback) CoverImageLoader.cacheHolder).onCatalogLoaded((CatalogResponse) object);
        }
    }
}
