package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * Posted by the SVG sticker loaders (SvgLoadCallback, StickerLoadCallback3) while the sticker view
 * is not laid out yet: when it runs, the view takes the canvas size again and restores the
 * sticker with the same call the loader makes once the view is laid out, chosen by mode:
 * 0 restoreDrawableStickerIfPresent, 1 restoreDrawableSticker, 3 restoreOptionalSticker,
 * 4 restoreDrawableStickerWithIndex.
 * The position and rotation travel with it; the restore reads the same values from the sticker's
 * record, so they are kept but not read again.
 */
public final class StickerRestoreTask implements Runnable {
    public final PW_StickerView stickerView;
    public final WashiSticker sticker;
    public final SvgStickerJson stickerJson;
    public final int stickerId;
    public final float x;
    public final float y;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int mode;

    public StickerRestoreTask(PW_StickerView stickerView, WashiSticker sticker, SvgStickerJson stickerJson, int stickerId,
                              float x, float y, float canvasWidth, float canvasHeight, double angle, int mode) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.stickerJson = stickerJson;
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
        switch (mode) {
            case 0:
                stickerView.restoreDrawableStickerIfPresent(sticker, stickerJson, stickerId);
                break;
            case 3:
                stickerView.restoreOptionalSticker(sticker, stickerJson, stickerId);
                break;
            case 4:
                stickerView.restoreDrawableStickerWithIndex(sticker, stickerJson, stickerId);
                break;
            default:
                stickerView.restoreDrawableSticker(sticker, stickerJson, stickerId);
                break;
        }
    }
}
