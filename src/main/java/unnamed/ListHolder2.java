/*
 * Serves ElementSearchFragment's two lists, chosen by mode: mode 0 is the search results and any
 * other mode is the tags list. A position change is posted to the matching RecyclerView as a
 * PositionTask with code 6 or 7 and this holder, so it runs later on that view's message queue.
 * setControlsVisible acts only in mode 0.
 */
package unnamed;

import android.view.View;

public final class ListHolder2 implements CoverRatioBinder {
    public final int mode;
    public final ElementSearchFragment owner;

    public ListHolder2(ElementSearchFragment owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    private final void applyVisibility(boolean isScrollIdle) {
    }

    @Override
    public final void onPositionChanged(final int selectedPosition) {
        int i = this.mode;
        ElementSearchFragment fragment = this.owner;
        switch (i) {
            case 0:
                boolean isLoading = ElementSearchFragment.isSuggestionLoading;
                fragment.searchedResultRecycler.post(new PositionTask(selectedPosition, 6, this));
                return;
            default:
                boolean isLoadingTags = ElementSearchFragment.isSuggestionLoading;
                fragment.tagsRecycler.post(new PositionTask(selectedPosition, 7, this));
                return;
        }
    }

    @Override
    public final void setControlsVisible(boolean visible) {
        switch (this.mode) {
            case 0:
                ElementSearchFragment fragment = this.owner;
                if (fragment.btnBottomTop != null) {
                    // The button is shown only when visibility is requested and the search-result
                    // layout exists and is visible; for example, a request to show it while that
                    // layout is GONE still gives GONE.
                    boolean requestedVisible = (visible && fragment.searchResultLayout != null && fragment.searchResultLayout.getVisibility() == View.VISIBLE);
                    int visibility = requestedVisible ? View.VISIBLE : View.GONE;
                    // Visibility is set only when it actually changes, which avoids repeated
                    // layout requests while scrolling.
                    if (fragment.btnBottomTop.getVisibility() != visibility) {
                        fragment.btnBottomTop.setVisibility(visibility);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
