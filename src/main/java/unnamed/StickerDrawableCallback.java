/*
 * Glide request listener that hands each loaded drawable, with the target sticker and its url, to
 * StickerEditFragment.applyStickerDrawable. Both kinds behave the same, and failures are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class StickerDrawableCallback implements ActionHandler2 {
    public final int kind;
    public final Sticker sticker;
    public final String url;
    public final StickerEditFragment model;
    public StickerDrawableCallback(StickerEditFragment stickerEditFragment, Sticker sticker, String url, int kind) {
        this.kind = kind;
        this.sticker = sticker;
        this.url = url;
        this.model = stickerEditFragment;
    }

    @Override
    public final boolean onResourceReady(Object drawable, Object model, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                StickerEditFragment.applyStickerDrawable(this.model, (Drawable) drawable, this.sticker, this.url);
                // Returning false leaves the event unclaimed, so Glide also delivers the drawable
                // to the request's target.
                return false;
            default:
                StickerEditFragment.applyStickerDrawable(this.model, (Drawable) drawable, this.sticker, this.url);
                return false;
        }
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                // A failed load only returns false, so the sticker stays unchanged and Glide's own
                // failure handling runs.
                return false;
            default:
                return false;
        }
    }
}
