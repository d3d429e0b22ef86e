/*
 * Manages the optional tick-mark drawable of an AppCompatSeekBar on top of the base attribute
 * handling: it reads the drawable, tint list and tint mode from XML attributes, applies the tint
 * to a mutated instance, and draws one tick per step across the bar. loadFromAttributes fills the
 * state, applyTickMarkTint must run again whenever the drawable or tint changes, and drawTickMarks
 * paints onto a canvas the caller supplies.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarTintHelper extends AbstractOption {
    public Drawable tickMarkDrawable;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    /**
     * These flags record whether each attribute was present, so tint and mode are applied only
     * when set in XML.
     */
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;
    public final AppCompatSeekBar seekBar;

    public SeekBarTintHelper(AppCompatSeekBar appCompatSeekBar) {
        super(appCompatSeekBar);
        this.seekBar = appCompatSeekBar;
    }

    /**
     * Does nothing without a drawable or when neither tint nor mode was set, leaving the drawable
     * untouched.
     */
    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null) {
            if (this.hasTickMarkTint || this.hasTickMarkTintMode) {
                // Mutating first gives this bar its own drawable state, so tinting does not change
                // other drawables loaded from the same resource; the field is replaced with the
                // mutated instance.
                Drawable mutate = drawable.mutate();
                this.tickMarkDrawable = mutate;
                if (this.hasTickMarkTint) {
                    mutate.setTintList(this.tickMarkTintList);
                }
                if (this.hasTickMarkTintMode) {
                    this.tickMarkDrawable.setTintMode(this.tickMarkTintMode);
                }
                // Re-sync the state after tinting so a stateful tint list picks the color for the
                // bar's current state.
                if (this.tickMarkDrawable.isStateful()) {
                    this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        int i;
        if (this.tickMarkDrawable != null) {
            AppCompatSeekBar appCompatSeekBar = this.seekBar;
            int max = appCompatSeekBar.getMax();
            // With max 0 or 1 no ticks are drawn at all.
            if (max > 1) {
                int intrinsicWidth = this.tickMarkDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.tickMarkDrawable.getIntrinsicHeight();
                int i2 = 1;
                // A negative intrinsic size means the drawable has none, so a half-extent of 1 is
                // used, giving a 2-pixel box centred on the origin.
                if (intrinsicWidth < 0) {
                    i = 1;
                } else {
                    i = intrinsicWidth / 2;
                }
                if (intrinsicHeight >= 0) {
                    i2 = intrinsicHeight / 2;
                }
                this.tickMarkDrawable.setBounds(-i, -i2, i, i2);
                // Float spacing between ticks over the padded track; e.g. width 500, padding 20 on
                // each side and max 4 give 460 / 4 = 115 pixels.
                float width = (float) ((appCompatSeekBar.getWidth() - appCompatSeekBar.getPaddingLeft()) - appCompatSeekBar.getPaddingRight()) / max;
                int save = canvas.save();
                canvas.translate(appCompatSeekBar.getPaddingLeft(), appCompatSeekBar.getHeight() / 2);
                // Draws max + 1 ticks, one per value from 0 to max; the example draws 5 at 0, 115,
                // 230, 345 and 460 past the left padding, centred vertically.
                for (int i3 = 0; i3 <= max; i3++) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                // Undo the translations so later drawing on the canvas is not shifted.
                canvas.restoreToCount(save);
            }
        }
    }

    @Override // unnamed.AbstractOption
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        super.loadFromAttributes(attributeSet, i);
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        TintTypedArray tintTypedArrayObtainWithDefStyle = TintTypedArray.obtainStyledAttributes(appCompatSeekBar.getContext(), attributeSet, AppCompatStyleables.AppCompatSeekBar, i, 0);
        TypedArray typedArray = tintTypedArrayObtainWithDefStyle.mWrapped;
        ViewCompat2.applyAccessibilityAttributes(appCompatSeekBar, appCompatSeekBar.getContext(), AppCompatStyleables.AppCompatSeekBar, attributeSet, tintTypedArrayObtainWithDefStyle.mWrapped, i);
        Drawable cachedDrawable = tintTypedArrayObtainWithDefStyle.getDrawableIfKnown(AppCompatStyleables.AppCompatSeekBar_android_thumb);
        // A null result leaves the current thumb in place.
        if (cachedDrawable != null) {
            appCompatSeekBar.setThumb(cachedDrawable);
        }
        Drawable drawable = tintTypedArrayObtainWithDefStyle.getDrawable(AppCompatStyleables.AppCompatSeekBar_tickMark);
        Drawable drawable2 = this.tickMarkDrawable;
        // Detach the previous tick drawable so it no longer invalidates the bar.
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.tickMarkDrawable = drawable;
        if (drawable != null) {
            // The bar becomes the callback so a changing tick drawable redraws it, and the
            // drawable follows the bar's layout direction and drawable state.
            drawable.setCallback(appCompatSeekBar);
            drawable.setLayoutDirection(appCompatSeekBar.getLayoutDirection());
            if (drawable.isStateful()) {
                drawable.setState(appCompatSeekBar.getDrawableState());
            }
            applyTickMarkTint();
        }
        appCompatSeekBar.invalidate();
        int i2 = AppCompatStyleables.AppCompatSeekBar_tickMarkTintMode;
        if (typedArray.hasValue(i2)) {
            // The int attribute is parsed with the current mode passed as the default.
            this.tickMarkTintMode = TintModeCompat.parseTintMode(typedArray.getInt(i2, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        int i3 = AppCompatStyleables.AppCompatSeekBar_tickMarkTint;
        if (typedArray.hasValue(i3)) {
            this.tickMarkTintList = tintTypedArrayObtainWithDefStyle.getColorStateList(i3);
            this.hasTickMarkTint = true;
        }
        // Recycle before the last tint pass; the needed values are already copied into fields.
        tintTypedArrayObtainWithDefStyle.recycle();
        applyTickMarkTint();
    }
}
