package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The downloaded-fonts tab's two callbacks on itself: the result of generateTypeFaces' worker
 * (ConsumeCallback kind 9 has set each family's typeface), which shows the rebuilt list whose old
 * rows were already announced as removed, and the pull-to-refresh, which reads the stored font
 * list again (loadDownloadedFonts ends the refresh spinner).
 */
public final class FontDownloadRefreshCallback implements BackgroundJobResult, SwipeRefreshLayout.OnRefreshListener {
    public final FontDownloadFragment fragment;

    public FontDownloadRefreshCallback(FontDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        FontDownloadFragment fragment = this.fragment;
        if (fragment.fontAdapter != null && fragment.downloadedFonts != null) {
            fragment.fontAdapter.notifyItemRangeInserted(0, fragment.downloadedFonts.size());
        }
        fragment.updateEmptyView();
    }

    @Override
    public void onRefresh() {
        fragment.loadDownloadedFonts();
    }
}
