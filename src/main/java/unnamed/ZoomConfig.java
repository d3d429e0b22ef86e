package unnamed;

/**
 * The zoom at which the pages' PDF text layers were last refreshed after a zoom ended
 * (ZoomDispatcher.onZoomEnd): they refresh again only once the zoom has moved by 1.0 or more
 * from it. It starts at 0, like any zoom not yet recorded.
 */
public final class ZoomConfig {

    public static float lastZoom;

    private ZoomConfig() {
    }
}
