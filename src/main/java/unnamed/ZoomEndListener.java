/*
 * Holds the StickerEditFragment passed in; it declares no other behavior.
 */
package unnamed;

public final class ZoomEndListener {
    public final StickerEditFragment fragment;

    public ZoomEndListener(StickerEditFragment fragment) {
        this.fragment = fragment;
    }
}
