package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

/**
 * Listener of the before-after card's image loads (PW_BeforeAfterAnimImageView): kind 0 is the
 * before image (setBeforeImage), kind 1 the after image (setAfterImage), kind 2 the single image
 * (setImageWithoutAnimation). The view draws the after image on the left (afterOnLeft), so a
 * ready after image becomes its leftDrawable and a ready before image its rightDrawable; once
 * both are there the divider animation plays (playAnimation). The single image is left to its
 * target (ErrorHandler sets the view's bitmap).
 */
public final class ImageCallback implements ImageRequestListener {
    public final PW_BeforeAfterAnimImageView view;
    public final int kind;

    public ImageCallback(PW_BeforeAfterAnimImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /** Returns false, so Glide's own failure handling runs; the view keeps what it had. */
    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (this.kind == 2 || !(resource instanceof Drawable)) {
            return false;
        }
        Drawable drawable = (Drawable) resource;
        // onDraw scales each drawable from its own bounds, so they must not be empty.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
        }
        drawable.setCallback(this.view);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        if (this.kind == 1) {
            this.view.leftDrawable = drawable;
        } else {
            this.view.rightDrawable = drawable;
        }
        if (this.view.leftDrawable != null && this.view.rightDrawable != null) {
            PW_BeforeAfterAnimImageView.playAnimation(this.view);
        } else {
            this.view.invalidate();
        }
        return true;
    }
}
