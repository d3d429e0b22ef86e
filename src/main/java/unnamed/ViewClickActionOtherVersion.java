package unnamed;

import android.view.View;

/**
 * ViewClickAction's form for ForYouFragment (its back-to-top button and error view), moved here
 * unchanged: only that screen, which stays out, builds it; the running list is DesignListFragment.
 * It sits in a nested class of the listener's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
final class ViewClickActionOtherVersion {
    static final class ViewClickAction implements View.OnClickListener {
    public final int mode;
    public final ForYouFragment host;

    public ViewClickAction(ForYouFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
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
}
