/*
 * A click listener for the retry actions of a FontSearchFragment. Mode 0 shows the search error
 * progress bar and calls _access$700. Any other mode shows the catalog bar and calls
 * resetFontSearch.
 */
package unnamed;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final int mode;
    public final FontSearchFragment fragment;

    public RetryClickListener(FontSearchFragment fontSearchFragment, int i) {
        this.mode = i;
        this.fragment = fontSearchFragment;
    }

    public final void onClick(View view) {
        if (retryOwner != null) {
            // The purchase sheet's no-network/retry alert (PurchaseErrorDialogTask).
            CommonHelpers.retryPurchaseRequest(retryOwner, retryAction, retryTrigger, AppGlobals.errorDialog);
            return;
        }
        switch (this.mode) {
            case 0:
                // The progress bar is shown only when its view reference is set; the retry call
                // below runs in any case.
                if (this.fragment.errorProgressBar_search != null) {
                    this.fragment.errorProgressBar_search.setVisibility(View.VISIBLE);
                }
                FontSearchFragment._access$700(this.fragment);
                return;
            default:
                if (this.fragment.errorProgressBar_catalog != null) {
                    this.fragment.errorProgressBar_catalog.setVisibility(View.VISIBLE);
                }
                this.fragment.resetFontSearch();
                return;
        }
    }

    /** The purchase screen, request and trigger a purchase retry button repeats (null otherwise). */
    public androidx.fragment.app.Fragment retryOwner;
    public SyncTrigger retryAction;
    public SyncTrigger retryTrigger;

    /**
     * Retry of the purchase sheet's retry alert (PurchaseErrorDialogTask, kind 14): repeats the
     * failed request while the sheet is added, then closes the dialog it stored in
     * AppGlobals.errorDialog.
     */
    public RetryClickListener(androidx.fragment.app.Fragment owner, SyncTrigger action, SyncTrigger trigger, int mode) {
        this(null, mode);
        this.retryOwner = owner;
        this.retryAction = action;
        this.retryTrigger = trigger;
    }
}
