package unnamed;

/**
 * One page registered in PW_ZoomLayout.zoomItems: ZoomDispatcher refreshes this page once the
 * outermost zoom gesture ends.
 */
public final class ZoomItem {
    public final PageFragment fragment;

    public ZoomItem(PageFragment fragment) {
        this.fragment = fragment;
    }
}
