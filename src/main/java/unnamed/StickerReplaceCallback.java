package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ui.view.sticker.PW_StickerView;

/**
 * Replaces an image sticker's picture once the new image has loaded (a page update's image
 * change, or a cropped image put into the selected sticker): the loaded image goes into the
 * sticker through PageFragment.applyDrawableToSticker, which keeps the sticker's place, size and
 * stored attributes and records the new URL.
 */
public class StickerReplaceCallback implements ImageRequestListener {
    public final PageFragment page;
    public final WashiSticker sticker;
    public final String url;
    public final PW_StickerView stickerView;

    public StickerReplaceCallback(PageFragment page, WashiSticker sticker, String url, PW_StickerView stickerView) {
        this.page = page;
        this.sticker = sticker;
        this.url = url;
        this.stickerView = stickerView;
    }

    /** A failed load leaves the sticker as it is; the loader goes on with its own handling. */
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable;
        if (resource instanceof Drawable) {
            drawable = (Drawable) resource;
        } else if (resource instanceof Bitmap) {
            drawable = new BitmapDrawable(page.getResources(), (Bitmap) resource);
        } else {
            return false;
        }
        PageFragment.applyDrawableToSticker(page, drawable, sticker, url);
        return false;
    }
}
