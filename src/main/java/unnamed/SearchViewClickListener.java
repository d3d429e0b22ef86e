package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * One listener class serves several SearchView click targets. Mode 0 and mode 1 pick specific
 * handlers; every other mode goes to the default branch.
 */
public final class SearchViewClickListener implements View.OnClickListener {
    public final int mode;

    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    /*
     * The search screens' buttons (SearchBottomSheetDialog kinds 0 to 4; ElementSearchFragment's
     * kinds 0 to 2 are in SearchViewClickListenerOtherVersion, as that screen stays out), as the
     * home search tab's TabClickListener handles them: 0 retries the tags
     * from their error view, 1 the results from theirs, 2 goes back to the top of the results,
     * 3 opens the AI assistant and 4 closes its tooltip.
     */
    public Object host;

    public SearchViewClickListener(SearchBottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.searchView = null;
        this.host = dialog;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof SearchBottomSheetDialog) {
            onSheetClick((SearchBottomSheetDialog) host);
        }
    }

    private void onSheetClick(SearchBottomSheetDialog dialog) {
        switch (mode) {
            case 0:
                if (dialog.errorProgress != null) {
                    dialog.errorProgress.setVisibility(View.VISIBLE);
                }
                SearchBottomSheetDialog.reloadTags(dialog);
                return;
            case 1:
                if (dialog.templateErrorProgress != null) {
                    dialog.templateErrorProgress.setVisibility(View.VISIBLE);
                }
                dialog.resetSearch();
                return;
            case 2:
                dialog.hideAiTooltip();
                if (dialog.backToTopButton != null) {
                    dialog.backToTopButton.setVisibility(View.GONE);
                }
                if (dialog.resultRecycler != null) {
                    dialog.resultRecycler.scrollToPosition(0);
                }
                return;
            case 3:
                // The assistant is told where the search was opened from, as the editor is.
                dialog.hideAiTooltip();
                AiAssistantBottomSheet.newInstance(dialog.fromSource, false).show(dialog.getChildFragmentManager(), "lp3");
                return;
            default:
                dialog.hideAiTooltip();
        }
    }
}
