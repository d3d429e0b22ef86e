/*
 * Turns an image that has finished loading into a WashiTapeSticker and adds it to the page
 * fragment's sticker view. The constructor keeps the sticker's saved data, the offsets and the
 * target index. The load callback copies the URL, uploaded image, opacity, free flag, index,
 * visibility, lock and drawing flag from that saved data onto the new sticker before adding it at
 * the stored index.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.ui.view.sticker.PW_StickerView;

public final class StickerLoadCallback implements ImageRequestListener {
    /**
     * Chooses the branch in both callbacks; every branch in this code behaves the same.
     */
    public final int kind;
    public final float offsetX;
    public final float offsetY;
    public final StickerJson sticker;
    /**
     * Position in the sticker view where the new sticker is inserted.
     */
    public final int index;
    public final PageFragment owner;

    /**
     * Only the fragment, the two offsets, the sticker data, the index and kind are kept.
     */
    public StickerLoadCallback(PageFragment pageFragment, float offsetX, float offsetY, StickerJson stickerJson, int index, float secondX, float secondY, double factor, int kind) {
        this.kind = kind;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.sticker = stickerJson;
        this.index = index;
        this.owner = pageFragment;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException request, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // Gives false for every kind.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        int kind = this.kind;
        int index = this.index;
        PageFragment pageFragment = this.owner;
        float offsetY = this.offsetY;
        float offsetX = this.offsetX;
        StickerJson sticker = this.sticker;
        switch (kind) {
            case 0: {
                // The cast runs before the try, so a resource that is not a Drawable throws out of
                // this method rather than being caught below.
                Drawable drawable = (Drawable) resource;
                try {
                    WashiSticker tapeSticker = new WashiSticker(drawable, offsetX, offsetY);
                    tapeSticker.setUrl(sticker.getStickerImage());
                    tapeSticker.setUploadedImg(sticker.getUploadedImg());
                    tapeSticker.setAlpha(sticker.getOpacity());
                    tapeSticker.setIsFree(sticker.getIsFree());
                    tapeSticker.setIndex(sticker.getStickerIndex());
                    tapeSticker.setStickerVisible(sticker.getStickerVisible());
                    tapeSticker.setStickerLock(sticker.getStickerLock());
                    tapeSticker.setDrawingSticker(sticker.isDrawingSticker());
                    // The sticker is fully configured before it is added, so the view never holds
                    // a sticker with only some of its properties set.
                    PW_StickerView stickerView = pageFragment.stickerView;
                    stickerView.addSticker(tapeSticker, sticker, index);
                    return false;
                } catch (Throwable t) {
                    // A failure while building or adding is printed and the sticker is simply not
                    // placed; the caller sees a normal return.
                    t.printStackTrace();
                    return false;
                }
            }
            default: {
                Drawable drawable = (Drawable) resource;
                try {
                    WashiSticker tapeSticker = new WashiSticker(drawable, offsetX, offsetY);
                    tapeSticker.setUrl(sticker.getStickerImage());
                    tapeSticker.setUploadedImg(sticker.getUploadedImg());
                    tapeSticker.setAlpha(sticker.getOpacity());
                    tapeSticker.setIsFree(sticker.getIsFree());
                    tapeSticker.setIndex(sticker.getStickerIndex());
                    tapeSticker.setStickerVisible(sticker.getStickerVisible());
                    tapeSticker.setStickerLock(sticker.getStickerLock());
                    tapeSticker.setDrawingSticker(sticker.isDrawingSticker());
                    PW_StickerView stickerView = pageFragment.stickerView;
                    stickerView.addSticker(tapeSticker, sticker, index);
                    return false;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return false;
                }
            }
        }
    }
}
