package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * The image replacement of a page update whose new image is loaded as a bitmap
 * (BitmapPool.requestBitmap): handled as StickerReplaceCallback does, the bitmap becoming the
 * sticker's drawable.
 */
public final class StickerImageReplaceCallback extends StickerReplaceCallback {

    public StickerImageReplaceCallback(PageFragment page, WashiSticker sticker, String url, PW_StickerView stickerView) {
        super(page, sticker, url, stickerView);
    }
}
