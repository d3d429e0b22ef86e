package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Glide target the sticker and image loaders decode into (ImageLoader's load...Into methods):
 * each subclass places the loaded resource in onResourceReady. The resource is handed on, so
 * nothing is held to release when the load is cleared.
 */
public abstract class StickerAction extends ImageTarget {
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
