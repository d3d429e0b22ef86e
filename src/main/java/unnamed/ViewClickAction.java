package unnamed;

import android.view.View;

public final class ViewClickAction implements View.OnClickListener {
    public final int mode;
    public final ForYouFragment host;

    public ViewClickAction(ForYouFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * The running "For You" list, DesignListFragment (ForYouFragment's twin, which nothing running
     * builds): the same two modes act on it.
     */
    public DesignListFragment designList;

    public ViewClickAction(DesignListFragment designList, int mode) {
        this.mode = mode;
        this.host = null;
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
        // Mode 0 scrolls the list to the top; any other mode shows the progress view and reloads.
        switch (mode) {
            case 0:
                host.recyclerView.scrollToPosition(0);
                return;
            default:
                ForYouFragment fragment = host;
                // The progress view is made visible before resetAndReload runs, so it appears at
                // once.
                fragment.errorProgress.setVisibility(View.VISIBLE);
                ForYouFragment.resetAndReload(fragment);
                return;
        }
    }
}
