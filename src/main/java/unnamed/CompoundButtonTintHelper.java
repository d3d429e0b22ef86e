/*
 * Reads a compound button's button drawable, tint list and tint mode from XML style attributes,
 * and applies stored tint values to the button drawable. loadFromAttributes pushes each parsed
 * value through the button's own setters. applyButtonTint copies the stored tint fields onto the
 * mutated current drawable and sets that drawable back on the button. The has-flags record which
 * tint parts were set, so an unset list or mode leaves the drawable's own tint alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonTintHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    /**
     * When true, buttonTintList is applied even if it is null.
     */
    public boolean hasTintList = false;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasTintMode = false;
    public boolean pendingTint;

    public CompoundButtonTintHelper(CompoundButton button) {
        this.button = button;
    }

    public final void applyButtonTint() {
        CompoundButton cb = this.button;
        Drawable buttonDrawable = cb.getButtonDrawable();
        if (buttonDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // mutate() detaches the drawable's shared state, so tinting it does not recolor other
            // buttons that loaded the same resource.
            Drawable drawable = buttonDrawable.mutate();
            if (this.hasTintList) {
                drawable.setTintList(this.buttonTintList);
            }

            if (this.hasTintMode) {
                drawable.setTintMode(this.buttonTintMode);
            }

            // A stateful drawable gets the button's current state so that the tint color for that
            // state shows at once.
            if (drawable.isStateful()) {
                drawable.setState(cb.getDrawableState());
            }

            cb.setButtonDrawable(drawable);
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton cb = this.button;
        Context context = cb.getContext();
        int[] styleable = AppCompatStyleables.CompoundButton;
        TintAttributeArray tta = TintAttributeArray.obtainWithDefStyle(context, attrs, styleable, defStyleAttr, 0);
        TypedArray typedArray = tta.typedArray;
        ViewCompat2.applyAccessibilityAttributes(cb, cb.getContext(), styleable, attrs, tta.typedArray, defStyleAttr);

        try {
            int styleableId = AppCompatStyleables.CompoundButton_buttonCompat;
            int resourceId;
            loadButton:
            {
                // The compat button attribute wins. If its resource is not found, the exception is
                // swallowed and loading falls through to android:button.
                if (typedArray.hasValue(styleableId)) {
                    resourceId = typedArray.getResourceId(styleableId, 0);
                    if (resourceId != 0) {
                        try {
                            cb.setButtonDrawable(DrawableLoader.loadDrawableCompat(cb.getContext(), resourceId));
                            break loadButton;
                        } catch (Resources.NotFoundException e) {
                        }
                    }
                }

                styleableId = AppCompatStyleables.CompoundButton_android_button;
                if (typedArray.hasValue(styleableId)) {
                    resourceId = typedArray.getResourceId(styleableId, 0);
                    if (resourceId != 0) {
                        cb.setButtonDrawable(DrawableLoader.loadDrawableCompat(cb.getContext(), resourceId));
                    }
                }
            }

            styleableId = AppCompatStyleables.CompoundButton_buttonTint;
            if (typedArray.hasValue(styleableId)) {
                cb.setButtonTintList(tta.getColorStateList(styleableId));
            }

            styleableId = AppCompatStyleables.CompoundButton_buttonTintMode;
            if (typedArray.hasValue(styleableId)) {
                // The stored int is mapped to a PorterDuff mode, with null as the fallback.
                cb.setButtonTintMode(TintModeCompat.parseTintMode(typedArray.getInt(styleableId, -1), (PorterDuff.Mode) null));
            }
        } finally {
            // Runs even if a drawable load throws, so the attribute array is always released.
            tta.recycle();
        }
    }
}
