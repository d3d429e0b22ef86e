package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Target of the page background's image load (loadUriWithOptions loads it as a bitmap): the
 * loaded bitmap becomes the image of the page's background view. The path and kind are kept as
 * the caller hands them; the page uses kind 0 only.
 */
public final class TextureLoadCallback extends ImageTarget {
    public final PageFragment page;
    public final String imagePath;
    public final int kind;

    public TextureLoadCallback(PageFragment page, String imagePath, int kind) {
        this.page = page;
        this.imagePath = imagePath;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        if (resource instanceof Bitmap && page.backgroundView != null) {
            page.backgroundView.setImageBitmap((Bitmap) resource);
        }
    }

    /** The bitmap may no longer be used once the request is cleared: the view lets it go. */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (page.backgroundView != null) {
            page.backgroundView.setImageDrawable(placeholder);
        }
    }
}
