/*
 * An ImageButton that supports background and image tinting through two helpers created in the
 * constructor. setImageBitmap, setImageDrawable, setImageURI and drawable-state changes reapply
 * the image tint, and background changes notify the background helper. The support tint getters
 * and setters delegate to the helpers, and the getters return null when a helper or its tint
 * holder is absent. setImageDrawable also keeps a drawable's own level unless setImageLevel has
 * been called.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class TintImageButton extends ImageButton {
    public static final int defaultValue;
    /**
     * Becomes true for good once setImageLevel runs; after that, setImageDrawable no longer
     * carries a drawable's level over.
     */
    private boolean mHasLevel;
    private final BackgroundTintHelper mBackgroundTintHelper;
    private final ImageViewHelper mImageHelper;

    public TintImageButton(Context context, AttributeSet attr, int defStyleRes) {
        super(ThemedContextWrapper.checkResources(context), attr, defStyleRes);
        this.mHasLevel = false;
        ColorStateHelper.checkActionBarTheme(this.getContext(), this);
        mBackgroundTintHelper = new BackgroundTintHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attr, defStyleRes);

        mImageHelper = new ImageViewHelper(this);
        mImageHelper.loadFromAttributes(attr, defStyleRes);
    }

    @Override
    public void drawableStateChanged() {
        // super runs first so the drawables already hold the new state when the helpers reapply
        // tint.
        super.drawableStateChanged();
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        // The helper can be null here because the ImageButton constructor may call this method
        // before the helper fields are assigned.
        if (backgroundHelper != null) {
            backgroundHelper.applyBackgroundTint();
        }

        ImageViewHelper imageHelper = this.mImageHelper;
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }

    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        ColorStateList tintList;
        if (backgroundHelper != null) {
            tintList = backgroundHelper.getSupportBackgroundTintList();
        } else {
            tintList = null;
        }

        return tintList;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        PorterDuff.Mode tintMode;
        if (backgroundHelper != null) {
            tintMode = backgroundHelper.getSupportBackgroundTintMode();
        } else {
            tintMode = null;
        }

        return tintMode;
    }

    public ColorStateList getSupportImageTintList() {
        ImageViewHelper imageHelper = this.mImageHelper;
        ColorStateList none = null;
        ColorStateList tintList = none;
        if (imageHelper != null) {
            ConnectionSpecBuilder tintInfo = imageHelper.tintInfo;
            tintList = none;
            if (tintInfo != null) {
                // The holder's fields are not typed as tint values, so the list and mode are cast
                // on the way out.
                tintList = (ColorStateList) tintInfo.tintList;
            }
        }

        return tintList;
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        ImageViewHelper imageHelper = this.mImageHelper;
        PorterDuff.Mode none = null;
        PorterDuff.Mode tintMode = none;
        if (imageHelper != null) {
            ConnectionSpecBuilder tintInfo = imageHelper.tintInfo;
            tintMode = none;
            if (tintInfo != null) {
                tintMode = (PorterDuff.Mode) tintInfo.tintMode;
            }
        }

        return tintMode;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Any RippleDrawable background makes this false; otherwise the superclass decides.
        return !(this.mImageHelper.imageView.getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onViewBackgroundChanged();
        }

    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }

    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        ImageViewHelper imageHelper = this.mImageHelper;
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        ImageViewHelper imageHelper = this.mImageHelper;
        // The incoming drawable's level is saved in imageResId before super.setImageDrawable and
        // written back to the new drawable afterwards. A drawable that arrives at level 5
        // therefore still shows level 5. Once setImageLevel has run, the save and restore are
        // skipped and the view's own level stands.
        if (imageHelper != null && drawable != null && !this.mHasLevel) {
            imageHelper.imageResId = drawable.getLevel();
        }

        super.setImageDrawable(drawable);
        imageHelper = this.mImageHelper;
        if (imageHelper != null) {
            imageHelper.applyImageTint();
            if (!this.mHasLevel) {
                imageHelper = this.mImageHelper;
                ImageView imageView = imageHelper.imageView;
                if (imageView.getDrawable() != null) {
                    imageView.getDrawable().setLevel(imageHelper.imageResId);
                }
            }
        }

    }

    @Override
    public void setImageLevel(int level) {
        super.setImageLevel(level);
        this.mHasLevel = true;
    }

    @Override
    public void setImageResource(int resId) {
        // Unlike the other image setters, this skips the superclass and hands loading to the
        // helper.
        this.mImageHelper.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        ImageViewHelper imageHelper = this.mImageHelper;
        if (imageHelper != null) {
            imageHelper.applyImageTint();
        }

    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintList(tintList);
        }

    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        BackgroundTintHelper backgroundHelper = this.mBackgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintMode(tintMode);
        }

    }

    public void setSupportImageTintList(ColorStateList tintList) {
        ImageViewHelper helper = this.mImageHelper;
        if (helper != null) {
            // The tint holder is created lazily on first use. The list is then stored, flagged as
            // set, and applied at once.
            if (helper.tintInfo == null) {
                helper.tintInfo = new ConnectionSpecBuilder();
            }

            helper.tintInfo.tintList = tintList;
            helper.tintInfo.hasTintList = true;
            helper.applyImageTint();
        }

    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        ImageViewHelper helper = this.mImageHelper;
        if (helper != null) {
            if (helper.tintInfo == null) {
                helper.tintInfo = new ConnectionSpecBuilder();
            }

            // List and mode share this one holder, so setting the mode leaves a list set earlier
            // in place.
            ConnectionSpecBuilder tint = helper.tintInfo;
            tint.tintMode = tintMode;
            tint.hasTintMode = true;
            helper.applyImageTint();
        }
    }

    static {
        defaultValue = 0;
    }
}
