/*
 * RecyclerView scroll listener whose behavior depends on mode. In mode 0 it calls
 * AppUtils2.stopPopupController when a drag starts or when scrolling comes to rest; other modes do
 * nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final int mode;

    public ScrollStateListener(int i) {
        this.mode = i;
    }

    private void onScrollLeft(RecyclerView view, int dx, int dy) {
    }

    private void onScrollRight(RecyclerView view, int dx, int dy) {
    }

    private void onScrollIdle(RecyclerView view, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        switch (mode) {
            case 0:
                // SCROLL_STATE_SETTLING, the fling after a drag, matches neither branch and is
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppUtils2.stopPopupController();
                }
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AppUtils2.stopPopupController();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Per-pixel scroll events are ignored in every mode.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
    }
}
