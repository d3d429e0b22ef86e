package unnamed;

/**
 * A zoom step posted on a page's content view while the page is not yet laid out
 * (ZoomDispatcher.onZoomEnd posts kind 3), so it runs once the view has been laid out: the page's
 * sticker canvas takes the zoom the dispatcher last recorded (EdgeToEdgeHelper.currentZoom) and
 * its border view refreshes, as the dispatcher does for pages already laid out. Other kinds are
 * posted by nothing and do nothing.
 */
public final class ZoomChildTask implements Runnable {
    public final ZoomChild zoomChild;
    public final int kind;

    public ZoomChildTask(ZoomChild zoomChild, int kind) {
        this.zoomChild = zoomChild;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3) {
            return;
        }
        PageFragment pageFragment = zoomChild.fragment;
        if (pageFragment.stickerView != null) {
            pageFragment.stickerView.setCurrentZoom(EdgeToEdgeHelper.currentZoom);
            pageFragment.stickerView.refreshStickers();
        }
        if (pageFragment.iconAndBorderView != null) {
            pageFragment.iconAndBorderView.refreshBorder();
        }
    }
}
