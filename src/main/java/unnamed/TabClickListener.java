/*
 * Routes clicks from the search screen to SearchTagFragment according to a type fixed at
 * construction. The retry cases show the matching progress bar before starting the reload, so the
 * spinner is visible while the work begins. The other cases first dismiss the AI tooltip, then
 * either return the results list to its top, open the AI assistant sheet, or do nothing more.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One listener for the search screen's buttons, and type selects the action: 0 retries the tags
 * and 1 the results from their error views; 2, 3 and the rest hide the AI tooltip first.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final SearchTagFragment fragment;

    public TabClickListener(SearchTagFragment searchFragment, int type) {
        this.type = type;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SearchTagFragment fragment = this.fragment;
        switch (i) {
            case 0:
                View errorProgressBar = fragment.errorProgressBar;
                if (errorProgressBar != null) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                }
                SearchTagFragment.reloadTags(fragment);
                return;
            case 1:
                View templateErrorProgressBar = fragment.templateErrorProgressBar;
                if (templateErrorProgressBar != null) {
                    templateErrorProgressBar.setVisibility(View.VISIBLE);
                }
                fragment.resetSearch();
                return;
            // Case 2 hides the scroll-to-top button and jumps, without animation, to position 0 of
            // the results list.
            case 2:
                fragment.hideAiTooltip();
                ImageView scrollTopButton = fragment.bottomTopButton;
                if (scrollTopButton != null) {
                    scrollTopButton.setVisibility(View.GONE);
                }
                RecyclerView recyclerView = fragment.searchResultRecycler;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                return;
            case 3:
                fragment.hideAiTooltip();
                // Opened through the fragment's child fragment manager under the tag lp3, so it
                // belongs to this fragment rather than to the activity.
                AiAssistantBottomSheet bottomSheet = AiAssistantBottomSheet.newInstance("search_tab", false);
                bottomSheet.show(fragment.getChildFragmentManager(), "lp3");
                return;
            // Any other type value, such as 4, only hides the tooltip.
            default:
                fragment.hideAiTooltip();
                return;
        }
    }
}
