/*
 * Load listener for a PageFragment. When a resource arrives, h casts it to Drawable and passes it,
 * with the sticker and target name, to PageFragment.applyLoadedDrawable. A failure reported
 * through e does nothing and returns false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableLoadListener implements ih5 {
    /**
     * Both switch statements give every kind value the same behaviour, so kind does not change
     * what either callback does.
     */
    public final int kind;
    public final Sticker tag;
    public final String target;
    public final PageFragment fragment;

    public DrawableLoadListener(PageFragment pageFragment, Sticker stickerBase, String target, int kind) {
        this.kind = kind;
        this.tag = stickerBase;
        this.target = target;
        this.fragment = pageFragment;
    }

    @Override
    public final boolean e(jz1 exception, na6 loadTarget) {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void h(Object resource, Object model, qu0 dataSource) {
        switch (this.kind) {
            case 0: {
                // A resource that is not a Drawable throws ClassCastException here, before the
                // fragment is touched.
                Drawable drawable = (Drawable) resource;
                Sticker stickerBase = this.tag;
                String targetName = this.target;
                PageFragment.applyLoadedDrawable(this.fragment, drawable, stickerBase, targetName);
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                Sticker stickerBase = this.tag;
                String targetName = this.target;
                PageFragment.applyLoadedDrawable(this.fragment, drawable, stickerBase, targetName);
                return;
            }
        }
    }
}
