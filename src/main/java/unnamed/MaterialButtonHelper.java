/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable, with the surface layer at index 0 and the tinted
 * background layer at index 1. A separate shape drawable serves as the ripple mask. The public
 * fields hold the button's style values and are read each time the background is rebuilt.
 * updateBackground must run before getShapeDrawable, updateTint or updateShapeAppearance can reach
 * any layer; until then those calls find no drawables. Each rebuild replaces all three shape
 * drawables and the ripple, so earlier references to them go stale.
 */
package unnamed;

import com.planner.journal.R;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public int cornerRadius;
    public int cornerRadiusPx;
    /**
     * When true, updateInsets keeps the current background and only shifts the padding.
     */
    public boolean hasBackground;
    public boolean isLegacyMode;
    public boolean isToggled;
    public final MaterialButton button;
    /**
     * The inset fields are the InsetDrawable margins passed to the next rebuild.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * The ripple mask from the last updateBackground call; it is tinted -1 and shares the current
     * shape model.
     */
    public MaterialShapeDrawable maskDrawable;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public boolean shouldDrawStroke;
    public ShapeAppearanceModel shapeModel;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public boolean useSurfaceColor = false;
    public ColorStateList backgroundTint;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.hasBackground = false;
        this.isToggled = false;
        this.shouldDrawStroke = true;
        this.button = materialButton;
        this.shapeModel = shapeAppearanceModel;
    }

    /**
     * The RippleDrawable built by updateBackground has two layers, content and mask, so this
     * returns the layer at index 1, which is the mask. A third layer, if present, would be chosen
     * instead. Returns null before the first rebuild.
     */
    public final ShapeAppearanceAware getRippleForeground() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeAppearanceAware) this.rippleDrawable.getDrawable(2) : (ShapeAppearanceAware) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Unwraps layer 0 of the ripple to reach the inner LayerDrawable. Passing true picks the
     * surface layer at index 0; false picks the tinted background at index 1. This assumes the
     * structure updateBackground creates; any other layer 0 would fail the casts.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        return (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) ? null : (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        // The model is stored first so a later updateBackground builds new drawables with it, even
        // when no drawables exist yet.
        this.shapeModel = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getRippleForeground() != null) {
            getRippleForeground().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * The padding moves by the change in inset so the content keeps its distance from the inset
     * background. For example, paddingTop 20 with the inset going from 4 to 6 gives a new top
     * padding of 22.
     */
    public final void updateInsets(int top, int bottom) {
        WeakHashMap weakHashMap = ViewCompat2.viewMap;
        View view = this.button;
        // Padding is read before the background is rebuilt, because the delta is applied to these
        // values.
        int paddingStart = view.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        // The new insets are stored before updateBackground runs, because that method builds the
        // InsetDrawable from these fields.
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.hasBackground) {
            updateBackground();
        }
        this.button.setPaddingRelative(paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
    }

    public final void updateBackground() {
        // This layer is the tinted background. Its stroke width comes from cornerRadius and its
        // stroke color from strokeColor.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeModel);
        materialShapeDrawable.initializeElevationOverlay(this.button.getContext());
        materialShapeDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        float radius = this.cornerRadius;
        ColorStateList colorStateList = this.strokeColor;
        materialShapeDrawable.drawableState.strokeWidth = radius;
        materialShapeDrawable.invalidateSelf();
        MaterialShapeDrawableState materialShapeDrawableState = materialShapeDrawable.drawableState;
        // The stroke color is replaced only when the reference differs. onStateChange then
        // resolves the new list against the drawable's current state.
        if (materialShapeDrawableState.strokeColor != colorStateList) {
            materialShapeDrawableState.strokeColor = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        // This layer is the surface layer, tinted 0. Its stroke color is colorSurface when
        // useSurfaceColor is set, and 0 otherwise.
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeModel);
        materialShapeDrawable2.setTint(0);
        float surfaceRadius = this.cornerRadius;
        int surfaceColor = this.useSurfaceColor ? JsonUtils.getColor(this.button, R.attr.colorSurface) : 0;
        materialShapeDrawable2.drawableState.strokeWidth = surfaceRadius;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState materialShapeDrawableState2 = materialShapeDrawable2.drawableState;
        if (materialShapeDrawableState2.strokeColor != surfaceColors) {
            materialShapeDrawableState2.strokeColor = surfaceColors;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        this.maskDrawable = new MaterialShapeDrawable(this.shapeModel);
        this.maskDrawable.setTint(-1);
        ColorStateList rippleColors = Assertions.sanitizeRippleColor(this.rippleColor);
        // Index 0 holds the surface layer and index 1 the background layer, the order
        // getShapeDrawable depends on.
        Drawable[] drawableArr = {materialShapeDrawable2, materialShapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        this.rippleDrawable = rippleDrawable;
        this.button.setInternalBackground(rippleDrawable);
        // Elevation and state are applied after the new background is installed. The state copy
        // lets the fresh drawable start with the button's current drawable state rather than its
        // default.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.strokeWidth);
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and stroke color on the existing layers without rebuilding them. It
     * does nothing before updateBackground, and the surface layer is touched only when the
     * background layer exists.
     */
    public final void updateTint() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float radius = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.drawableState.strokeWidth = radius;
            shapeDrawable.invalidateSelf();
            MaterialShapeDrawableState materialShapeDrawableState = shapeDrawable.drawableState;
            if (materialShapeDrawableState.strokeColor != colorStateList) {
                materialShapeDrawableState.strokeColor = colorStateList;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float surfaceRadius = this.cornerRadius;
                int surfaceColor = this.useSurfaceColor ? JsonUtils.getColor(this.button, R.attr.colorSurface) : 0;
                shapeDrawable2.drawableState.strokeWidth = surfaceRadius;
                shapeDrawable2.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState materialShapeDrawableState2 = shapeDrawable2.drawableState;
                if (materialShapeDrawableState2.strokeColor != surfaceColors) {
                    materialShapeDrawableState2.strokeColor = surfaceColors;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
