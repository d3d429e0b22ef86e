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

    /**
     * The loaded resource under the name the SVG loader (SvgLoadCallback) places it by; that
     * loader's onResourceReady hands on here and overrides it. Other subclasses place it in
     * onResourceReady, so the base does nothing.
     */
    public void accept(Object resource, Emitter emitter) {
    }
}
