/*
 * Glide request listener for a before/after animated image view, with kind choosing the role. On
 * success, kind 0 stores the loaded drawable as the view's second drawable and kind 1 as its
 * first. Each is sized to the view's current width and height before the view refreshes its
 * drawables. On failure, only the remaining kinds react, by showing the placeholder loader image.
 * Every callback returns false, so Glide still delivers the result to its target as usual.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.planner.journal.R;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

public final class ImageLoadListener2 implements ActionHandler2 {
    public final PW_BeforeAfterAnimImageView imageView;
    /**
     * Fixed at construction: 0 and 1 pick which drawable slot a loaded image fills, and other
     * values only react to failures.
     */
    public final int kind;

    public ImageLoadListener2(PW_BeforeAfterAnimImageView pW_BeforeAfterAnimImageView, int i) {
        this.kind = i;
        this.imageView = pW_BeforeAfterAnimImageView;
    }

    /**
     * Puts the placeholder drawable on the view's loaderImage; the arguments are not read.
     */
    private void alternative(Object obj, Object obj2, DataSource dataSource) {
        this.imageView.loaderImage.setImageResource(R.drawable.ob_glide_app_img_loader);
    }

    /**
     * Bounds come from the view's size at delivery time, so a view not yet laid out gives an empty
     * rectangle.
     */
    private void main(Object drawable, Object obj, com.bumptech.glide.load.DataSource dataSource) {
        PW_BeforeAfterAnimImageView pW_BeforeAfterAnimImageView = this.imageView;
        pW_BeforeAfterAnimImageView.secondDrawable = (Drawable) drawable;
        ((Drawable) drawable).setBounds(new Rect(0, 0, pW_BeforeAfterAnimImageView.getWidth(), pW_BeforeAfterAnimImageView.getHeight()));
        PW_BeforeAfterAnimImageView.refreshDrawables(pW_BeforeAfterAnimImageView);
    }

    private void secondary(Object drawable, Object obj, com.bumptech.glide.load.DataSource dataSource) {
        PW_BeforeAfterAnimImageView pW_BeforeAfterAnimImageView = this.imageView;
        pW_BeforeAfterAnimImageView.firstDrawable = (Drawable) drawable;
        ((Drawable) drawable).setBounds(new Rect(0, 0, pW_BeforeAfterAnimImageView.getWidth(), pW_BeforeAfterAnimImageView.getHeight()));
        PW_BeforeAfterAnimImageView.refreshDrawables(pW_BeforeAfterAnimImageView);
    }

    /**
     * For kinds other than 0 and 1, the resource is only cast to Bitmap, which throws
     * ClassCastException for any other non-null type.
     */
    @Override // unnamed.ApplyCallback2
    public final boolean onResourceReady(Object resource, Object obj, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                main(resource, obj, dataSource);
                return false;
            case 1:
                secondary(resource, obj, dataSource);
                return false;
            default:
                Bitmap bitmap = (Bitmap) resource;
                return false;
        }
    }

    /**
     * Kinds 0 and 1 ignore failures, so their drawable slot keeps its previous value.
     */
    @Override // unnamed.ActionHandler2
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException dataSource3, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                alternative(dataSource3, target, null);
                return false;
        }
    }
}
