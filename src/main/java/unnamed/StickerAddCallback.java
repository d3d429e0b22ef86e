package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Loads the remote image of a sticker that a page change adds to the editor page
 * (PageFragment.applyPageJson, status 2; kind 0 a content or full URL, 1 a resource path): once
 * the drawable arrives, the image sticker is built as the page builds one from a local file
 * (stored size, url, layer index, opacity, free/visible/locked flags, drawing data) and placed
 * with postSnapshotUpdate; there is no layer to swap, since the sticker is new. A failed load
 * adds nothing.
 */
public final class StickerAddCallback implements ImageRequestListener {
    public final PageFragment page;
    public final float stickerWidth, stickerHeight, x, y, pageWidth, pageHeight;
    public final StickerJson stickerJson;
    public final double angle;
    public final int kind;

    public StickerAddCallback(PageFragment page, float stickerWidth, float stickerHeight, StickerJson stickerJson, float x, float y, float pageWidth, float pageHeight, double angle, int kind) {
        this.page = page;
        this.stickerWidth = stickerWidth;
        this.stickerHeight = stickerHeight;
        this.stickerJson = stickerJson;
        this.x = x;
        this.y = y;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        StickerJson json = this.stickerJson;
        WashiSticker sticker = new WashiSticker((Drawable) resource, stickerWidth, stickerHeight);
        sticker.setUrl(json.getStickerImage());
        sticker.setIndex(json.getStickerIndex());
        ((Sticker) sticker).setAlpha(json.getOpacity());
        sticker.setIsFree(json.getIsFree());
        sticker.setStickerVisible(json.getStickerVisible());
        sticker.setStickerLock(json.getStickerLock());
        sticker.setDrawingSticker(json.isDrawingSticker());
        sticker.setPathDrawingData(json.getPathDrawingData());
        page.pwStickerView.postSnapshotUpdate(sticker, json, json.getId(), x, y, pageWidth, pageHeight, PageFragment.canvasDensity, angle, false);
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }
}
