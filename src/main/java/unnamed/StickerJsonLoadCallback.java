package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Listener of a re-edited page's added image sticker (status 1 of the changed-sticker list):
 * once the image has loaded it becomes an ImageSticker carrying the saved url, layer index,
 * opacity, free/visible/locked flags and drawing data. With the full stored geometry (x, y,
 * width, height, angle) it is placed there at the page's event scale, as the page places its
 * path stickers beside this load (the other version's listener at this step does the same); otherwise it takes the drawable's own size and is added
 * within the page size, only when both page sizes are positive. The kind (0 content or full
 * URL, 1 file, 2 offline asset, 3 resource path) only tells the source; all kinds do the same.
 */
public final class StickerJsonLoadCallback implements ImageRequestListener {
    public final PageFragment page;
    public final StickerJson stickerJson;
    public final float pageWidth;
    public final float pageHeight;
    public final int kind;

    public StickerJsonLoadCallback(PageFragment page, StickerJson stickerJson, float pageWidth, float pageHeight, int kind) {
        this.page = page;
        this.stickerJson = stickerJson;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        StickerJson json = this.stickerJson;
        try {
            boolean placed = json.getXPos() != null && json.getYPos() != null && json.getWidth() != null && json.getHeight() != null && json.getAngle() != null;
            ImageSticker sticker = placed
                    ? new ImageSticker(drawable, json.getWidth().floatValue(), json.getHeight().floatValue())
                    : new ImageSticker(drawable);
            sticker.setUrl(json.getStickerImage());
            sticker.setIndex(json.getStickerIndex());
            ((Sticker) sticker).setAlpha(json.getOpacity());
            sticker.setIsFree(json.getIsFree());
            sticker.setStickerVisible(json.getStickerVisible());
            sticker.setStickerLock(json.getStickerLock());
            sticker.setDrawingSticker(json.isDrawingSticker());
            sticker.setPathDrawingData(json.getPathDrawingData());
            if (placed) {
                page.stickerView.addImageSticker(sticker, json, json.getId(), json.getXPos(), json.getYPos(), pageWidth, pageHeight, PageFragment.eventSourceY, json.getAngle(), false);
            } else if (pageWidth > 0.0f && pageHeight > 0.0f) {
                page.stickerView.addStickerFromTemplate(sticker, json.getId(), pageWidth, pageHeight, false);
            }
        } catch (Exception e) {
            // One sticker that cannot be built is printed and left out; the rest of the list stays.
            e.printStackTrace();
        }
        return false;
    }
}
