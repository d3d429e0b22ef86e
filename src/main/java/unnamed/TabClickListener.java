package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One listener covers several tabs, and type selects the action. Types 2 and 3 reset the search
 * state first, and unknown types only reset it.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final SearchFragment fragment;

    public TabClickListener(SearchFragment searchFragment, int type) {
        this.type = type;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SearchFragment fragment = this.fragment;
        switch (i) {
            case 0:
                View searchIcon = fragment.searchIcon;
                if (searchIcon != null) {
                    searchIcon.setVisibility(View.VISIBLE);
                }
                SearchFragment.handleSearchTab(fragment);
                return;
            case 1:
                View notesIcon = fragment.notesIcon;
                if (notesIcon != null) {
                    notesIcon.setVisibility(View.VISIBLE);
                }
                fragment.handleNotesTab();
                return;
            case 2:
                fragment.resetSearchState();
                ImageView scrollTopButton = fragment.scrollTopButton;
                if (scrollTopButton != null) {
                    scrollTopButton.setVisibility(View.GONE);
                }
                RecyclerView recyclerView = fragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                return;
            case 3:
                fragment.resetSearchState();
                AiAssistantBottomSheet bottomSheet = AiAssistantBottomSheet.newInstance("search_tab", false);
                bottomSheet.show(fragment.getChildFragmentManager(), "lp3");
                return;
            default:
                fragment.resetSearchState();
                return;
        }
    }
}
