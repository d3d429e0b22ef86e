package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * Posted by StickerInitializer when the page's sticker view is not laid out yet: once the view
 * has run its layout it takes the page's canvas size again and adds the SVG sticker, as a new
 * sticker (mode 1, addSticker) or a re-edited one (mode 4, addReEditedSticker).
 * The position and angle travel with it; the add reads the same values from the sticker's record
 * (the page passes the record's own left, top and angle), so they are kept but not read again.
 */
public final class StickerPlacementRunnable implements Runnable {
    public final PW_StickerView stickerView;
    public final WashiSticker sticker;
    public final SvgSticker svgSticker;
    public final int stickerId;
    public final float x;
    public final float y;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int mode;

    public StickerPlacementRunnable(PW_StickerView stickerView, WashiSticker sticker, SvgSticker svgSticker, int stickerId,
                                    float x, float y, float canvasWidth, float canvasHeight, double angle, int mode) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.svgSticker = svgSticker;
        this.stickerId = stickerId;
        this.x = x;
        this.y = y;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.mode = mode;
    }

    @Override
    public void run() {
        stickerView.viewWidth = canvasWidth;
        stickerView.viewHeight = canvasHeight;
        if (mode == 4) {
            stickerView.addReEditedSticker(sticker, svgSticker, stickerId);
        } else {
            stickerView.addSticker(sticker, svgSticker, stickerId);
        }
    }
}
