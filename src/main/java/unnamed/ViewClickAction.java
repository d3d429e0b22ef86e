package unnamed;

import android.view.View;

public final class ViewClickAction implements View.OnClickListener {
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
