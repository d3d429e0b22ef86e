package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.ui.view.sticker.PW_StickerView;

/**
 * Target of a page's image sticker loaded through the vector loader (addImageSticker with a
 * loader): the loaded image joins the sticker view as a new drawable sticker with a new id and
 * its URL. Kind 1 is the only kind constructed.
 */
public final class ImageStickerCallback extends ImageTarget {
    public final PageFragment page;
    public final String imageUrl;
    public final PW_StickerView stickerView;
    public final int kind;

    public ImageStickerCallback(PageFragment page, String imageUrl, PW_StickerView stickerView, int kind) {
        super();
        this.page = page;
        this.imageUrl = imageUrl;
        this.stickerView = stickerView;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (!(resource instanceof Drawable) || stickerView == null) {
            return;
        }
        WashiSticker sticker = new WashiSticker((Drawable) resource);
        sticker.setUrl(imageUrl);
        page.stickerId = java.util.UUID.randomUUID().hashCode();
        stickerView.addDrawableSticker(sticker, page.stickerId);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
