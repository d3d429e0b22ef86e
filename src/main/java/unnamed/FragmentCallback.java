/*
 * Listener for a SearchBottomSheetDialog whose index picks the behavior. With index 0, state
 * changes show the AI tooltip when due and toggle the back-to-top button, and position changes
 * post a CallbackRunnable2 onto the result list. Other indexes ignore state changes and post onto
 * the tags list.
 */
package unnamed;

import android.view.View;

public final class FragmentCallback implements ViewStateListener, LoadMoreListener {
    public final int index;
    public final SearchBottomSheetDialog owner;

    public FragmentCallback(SearchBottomSheetDialog searchBottomSheetDialog, int i) {
        this.index = i;
        this.owner = searchBottomSheetDialog;
    }

    public final void onStateChanged(boolean z) {
        switch (this.index) {
            case 0:
                SearchBottomSheetDialog searchBottomSheetDialog = this.owner;
                // Runs on every state change, before the button check, even when the button is
                // missing.
                searchBottomSheetDialog.showAiTooltipIfDue();
                if (searchBottomSheetDialog.backToTopButton != null) {
                    // Show the button only while the popular tags are present but hidden
                    boolean z2 = true;
                    if (!z || searchBottomSheetDialog.popularTagLayout == null || searchBottomSheetDialog.popularTagLayout.getVisibility() == 0) {
                        z2 = false;
                    }
                    if (z2) {
                        // Visibility is read first so setVisibility is called only on a real
                        // change; 0 is View.VISIBLE and 8 is View.GONE.
                        if (searchBottomSheetDialog.backToTopButton.getVisibility() != 0) {
                            searchBottomSheetDialog.backToTopButton.setVisibility(0);
                            return;
                        }
                        return;
                    } else if (searchBottomSheetDialog.backToTopButton.getVisibility() != 8) {
                        searchBottomSheetDialog.backToTopButton.setVisibility(8);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    public final void onPositionChanged(int i) {
        int i2 = this.index;
        SearchBottomSheetDialog searchBottomSheetDialog = this.owner;
        switch (i2) {
            case 0:
                View view = searchBottomSheetDialog.resultRecycler;
                if (view != null) {
                    // Posting delays the work, with the new position, until the view's message
                    // queue runs it. When the result list is missing, the update is dropped.
                    view.post(new CallbackRunnable2(i, this, 11));
                    return;
                }
                return;
            default:
                searchBottomSheetDialog.tagsRecycler.post(new CallbackRunnable2(i, this, 12));
                return;
        }
    }

    /**
     * Set as the results adapter's load-more listener (index 0): asks the sheet itself for the
     * next page.
     */
    @Override
    public void onLoadMore(int nextPage, Boolean showLoading) {
        owner.onLoadMore(nextPage, showLoading);
    }
}
