package unnamed;

/**
 * One page registered in PW_ZoomLayout.zoomChildren: ZoomDispatcher passes each zoom change on
 * to this page's sticker canvas and border view.
 */
public final class ZoomChild {
    public final PageFragment fragment;

    public ZoomChild(PageFragment fragment) {
        this.fragment = fragment;
    }
}
