/*
 * Manages the image and tint of one ImageView. loadFromAttributes reads the AppCompatImageView
 * styled attributes, setImageResource swaps in a drawable by resource id, and applyImageTint
 * re-tints whatever drawable the view currently shows. Every drawable handled here first passes
 * through Parser.fixDrawable. The tint in applyImageTint is applied only once tintInfo has been
 * assigned, and imageResId is neither read nor written by these methods.
 */
package unnamed;

import com.planner.journal.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewHelper {
    /**
     * Tint settings read by applyImageTint; while this is null the drawable is left untinted.
     */
    public ConnectionSpecBuilder tintInfo;
    public final ImageView view;
    public int imageResId = 0;

    public ImageViewHelper(ImageView imageView) {
        this.view = imageView;
    }

    public final void applyImageTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            Parser.fixDrawable(drawable);
        }
        if (drawable != null) {
            ConnectionSpecBuilder connectionSpecBuilder = this.tintInfo;
            ImageView imageView = this.view;
            if (connectionSpecBuilder != null) {
                // The view's current drawable state is passed along so the tint can follow the
                // view's state.
                DrawableTinter.tintDrawable(drawable, connectionSpecBuilder, imageView.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = this.view;
        Context context = imageView.getContext();
        int[] attrs = R.styleable.AppCompatImageView;
        // The obtained attributes must be recycled, and the finally block below does this even if
        // reading throws.
        TintedAttributes tintedAttributes = TintedAttributes.obtain(context, attributeSet, attrs, i, 0);
        TypedArray typedArray = tintedAttributes.typedArray;
        ViewCompat2.applyAccessibilityAttributes(imageView, imageView.getContext(), attrs, attributeSet, tintedAttributes.typedArray, i);
        try {
            Drawable drawable = imageView.getDrawable();
            // srcCompat is read only when the view has no drawable yet, so an image that is
            // already set takes precedence; -1 means the attribute is absent.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = ResultKt.loadDrawableCompat(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                Parser.fixDrawable(drawable);
            }
            int tintIndex = R.styleable.AppCompatImageView_tint;
            if (typedArray.hasValue(tintIndex)) {
                imageView.setImageTintList(tintedAttributes.getColorStateList(tintIndex));
            }
            int tintModeIndex = R.styleable.AppCompatImageView_tintMode;
            if (typedArray.hasValue(tintModeIndex)) {
                // The raw tintMode int is mapped by Parser.parseTintMode with a null fallback, and
                // -1 is the default if no int can be read.
                imageView.setImageTintMode(Parser.parseTintMode(typedArray.getInt(tintModeIndex, -1), null));
            }
        } finally {
            tintedAttributes.recycle();
        }
    }

    public final void setImageResource(int i) {
        ImageView imageView = this.view;
        // Resource id 0 clears the image instead of trying to load a resource.
        if (i != 0) {
            Drawable loadDrawableCompat = ResultKt.loadDrawableCompat(imageView.getContext(), i);
            if (loadDrawableCompat != null) {
                Parser.fixDrawable(loadDrawableCompat);
            }
            imageView.setImageDrawable(loadDrawableCompat);
        } else {
            imageView.setImageDrawable(null);
        }
        // The tint is applied again so that the new drawable, or the cleared view, picks up the
        // current tint settings.
        applyImageTint();
    }
}
