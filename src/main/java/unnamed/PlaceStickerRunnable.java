package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * The editor page's deferred sticker replacement: posted on the sticker view when it is not yet
 * laid out, it replaces the sticker once the view has run its layout (replaceSticker), as
 * postSnapshotUpdate's posted task does. The position, page size, scale and angle travel with it
 * as the page passed them.
 */
public final class PlaceStickerRunnable implements Runnable {
    public final PW_StickerView view;
    public final Sticker sticker;
    public final StickerJson stickerJson;
    public final int stickerId;
    public final float x, y, pageWidth, pageHeight, scale;
    public final double angle;

    public PlaceStickerRunnable(PW_StickerView view, Sticker sticker, StickerJson stickerJson, int stickerId, float x, float y, float pageWidth, float pageHeight, float scale, double angle) {
        this.view = view;
        this.sticker = sticker;
        this.stickerJson = stickerJson;
        this.stickerId = stickerId;
        this.x = x;
        this.y = y;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.scale = scale;
        this.angle = angle;
    }

    @Override
    public void run() {
        view.replaceSticker(sticker, stickerJson, stickerId);
    }
}
