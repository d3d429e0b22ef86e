package unnamed;

import com.ui.view.sticker.PW_StickerView;

/**
 * Request listener of a page's image sticker loaded through the vector loader (addImageSticker
 * with a loader): StickerImageLoadListener under the name that path builds, for an image that
 * joins the sticker view as a new drawable sticker with a new id and its URL, placed as a
 * default-rect sticker with nothing to run after it. Kind 1 is the only kind constructed.
 */
public final class ImageStickerCallback extends StickerImageLoadListener {

    public ImageStickerCallback(PageFragment page, String imageUrl, PW_StickerView stickerView, int kind) {
        super(page, imageUrl, stickerView, true, null);
    }
}
