package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of a catalog request; each screen shows its own error state.
 * StickerCatalogFragment: hides the loading text and shows the error view when it has no catalog.
 * FreeFontFragment: shows the error view when it has no fonts.
 * DesignListFragment: stops the refresh and shows the error in a snackbar.
 * PlannerListFragment: stops the refresh and the progress bar.
 * CoverImageLoader: a 401 with a new token (errCause) stores it and asks for the catalog again,
 * any other failure ends the load.
 */
public final class CatalogErrorListener implements Response.ErrorListener {
    public final Object owner;
    public final int catalogId;
    public final Integer page;

    public CatalogErrorListener(StickerCatalogFragment fragment, Boolean showProgress) {
        this(fragment, 0, null);
    }

    public CatalogErrorListener(FreeFontFragment fragment) {
        this(fragment, 0, null);
    }

    public CatalogErrorListener(DesignListFragment fragment, int page) {
        this(fragment, 0, page);
    }

    public CatalogErrorListener(PlannerListFragment fragment, String requestJson, int page) {
        this(fragment, 0, page);
    }

    public CatalogErrorListener(CoverImageLoader loader, int catalogId, Integer page) {
        this((Object) loader, catalogId, page);
    }

    private CatalogErrorListener(Object owner, int catalogId, Integer page) {
        this.owner = owner;
        this.catalogId = catalogId;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner instanceof StickerCatalogFragment) {
            StickerCatalogFragment fragment = (StickerCatalogFragment) owner;
            if (fragment.progressIndicator != null) {
                fragment.progressIndicator.setVisibility(android.view.View.GONE);
            }
            if (fragment.isAdded()) {
                StickerCatalogFragment.updateErrorState(fragment);
            }
        } else if (owner instanceof FreeFontFragment) {
            if (((FreeFontFragment) owner).isAdded()) {
                FreeFontFragment.updateErrorView((FreeFontFragment) owner);
            }
        } else if (owner instanceof DesignListFragment) {
            DesignListFragment fragment = (DesignListFragment) owner;
            if (fragment.isAdded()) {
                fragment.hideRefresh();
                fragment.showError(ErrorReporter.getErrorMessage(error));
            }
        } else if (owner instanceof PlannerListFragment) {
            PlannerListFragment fragment = (PlannerListFragment) owner;
            if (fragment.swipeRefresh != null) {
                fragment.swipeRefresh.setRefreshing(false);
            }
            fragment.hideDefaultProgressBar();
        } else if (owner instanceof CoverImageLoader) {
            CoverImageLoader loader = (CoverImageLoader) owner;
            String token = error instanceof ApiError ? ((ApiError) error).getErrCause() : null;
            if (error instanceof ApiError && ((ApiError) error).getCode() == 401 && token != null && !token.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(token);
                loader.fetchCatalogCoverImages(catalogId, page);
                return;
            }
            CoverImageLoader.loading = false;
        }
    }
}
