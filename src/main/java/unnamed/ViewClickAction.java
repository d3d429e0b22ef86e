package unnamed;

import android.view.View;

public final class ViewClickAction implements View.OnClickListener {
    public final int mode;

    /**
     * The running "For You" list, DesignListFragment (ForYouFragment's twin, which nothing running
     * builds): the same two modes act on it.
     */
    public DesignListFragment designList;

    public ViewClickAction(DesignListFragment designList, int mode) {
        this.mode = mode;
        this.designList = designList;
    }

    @Override
    public final void onClick(View v) {
        if (designList != null) {
            // Mode 0 scrolls the list to the top; any other mode shows the progress view and
            // reloads the list from its first page (reloadList, the twin of resetAndReload).
            if (mode == 0) {
                designList.recyclerView.scrollToPosition(0);
            } else {
                designList.errorProgressBar.setVisibility(View.VISIBLE);
                DesignListFragment.reloadList(designList);
            }
            return;
        }
        // ForYouFragment's form (another version's screen, its only builder) is in
        // ViewClickActionOtherVersion.
    }
}
