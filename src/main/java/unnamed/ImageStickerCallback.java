package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.ui.view.sticker.PW_StickerView;

/**
 * Request listener of a page's image sticker loaded through the vector loader (addImageSticker
 * with a loader): the loaded image joins the sticker view as a new drawable sticker with a new id
 * and its URL. Kind 1 is the only kind constructed.
 */
public final class ImageStickerCallback implements ImageRequestListener {
    public final PageFragment page;
    public final String imageUrl;
    public final PW_StickerView stickerView;
    public final int kind;

    public ImageStickerCallback(PageFragment page, String imageUrl, PW_StickerView stickerView, int kind) {
        this.page = page;
        this.imageUrl = imageUrl;
        this.stickerView = stickerView;
        this.kind = kind;
    }

    /** A failed load adds nothing; the loader goes on with its own handling. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (!(resource instanceof Drawable) || stickerView == null) {
            return false;
        }
        WashiSticker sticker = new WashiSticker((Drawable) resource);
        sticker.setUrl(imageUrl);
        page.stickerId = java.util.UUID.randomUUID().hashCode();
        stickerView.viewWidth = page.canvasWidth;
        stickerView.viewHeight = page.canvasHeight;
        stickerView.addDrawableSticker(sticker, page.stickerId);
        return false;
    }
}
