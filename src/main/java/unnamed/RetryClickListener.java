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
}
