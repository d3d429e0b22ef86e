package unnamed;

import android.view.View;

/**
 * The rename-and-cover dialog waiting on the cover images (CoverImageLoader.cacheHolder, set in
 * RenameCoverDialog.bindCoverImages): loaded images fill the dialog's image strip; a failed load
 * hides the progress and shows the error view, which retries when tapped.
 */
public final class CoverImagesCallback implements ErrorCallback {
    public final RenameCoverDialog dialog;

    public CoverImagesCallback(RenameCoverDialog dialog) {
        this.dialog = dialog;
    }

    /** The catalog's images arrived. */
    public void onCatalogLoaded(CatalogResponse response) {
        if (dialog.isAdded()) {
            dialog.bindCoverImages(response);
        }
    }

    @Override
    public void onError(Object error) {
        if (!dialog.isAdded()) {
            return;
        }
        if (dialog.errorProgressBar != null) {
            dialog.errorProgressBar.setVisibility(View.GONE);
        }
        if (dialog.errorView != null) {
            dialog.errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Nothing is scheduled with the dialog's callback. */
    @Override
    public void run() {
    }
}
