package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * The answer of the cover images' sub-category (CoverImageLoader.fetchCoverSubCategories): the
 * images come from the sub-category's first catalog, which is asked for next; with no catalog the
 * waiting dialog is told of the failure.
 */
public final class CoverSubCategorySuccessListener implements Response.Listener {
    public final CoverImageLoader loader;

    public CoverSubCategorySuccessListener(CoverImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object object) {
        CategoryResponse response = (CategoryResponse) object;
        CoverImageLoader.loading = false;
        if (!AppUtils2.isContextAlive(loader.context)) {
            return;
        }
        ArrayList catalogs = response != null && response.getResponse() != null ? response.getResponse().getCategoryList() : null;
        if (catalogs != null) {
            for (Object item : catalogs) {
                CategoryImageItem catalog = (CategoryImageItem) item;
                if (catalog != null && catalog.getCatalogId() != null) {
                    loader.fetchCatalogCoverImages(catalog.getCatalogId(), 1);
                    return;
                }
            }
        }
        if (CoverImageLoader.cacheHolder != null) {
            CoverImageLoader.cacheHolder.onError(null);
        }
    }
}
