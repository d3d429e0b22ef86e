package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Target of a page's preview image loaded into its background view (loadPreviewImage): the
 * loaded bitmap becomes the background view's image, as the background's own load does
 * (TextureLoadCallback). Kind 1 is the only kind constructed.
 */
public final class ImageLoadResultHandler extends ImageTarget {
    public final TextureLoadCallback background;

    public ImageLoadResultHandler(PageFragment page, String imagePath, int kind) {
        this.background = new TextureLoadCallback(page, imagePath, kind);
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        background.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        background.onLoadCleared(placeholder);
    }
}
