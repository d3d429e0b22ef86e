/*
 * Configures a MaterialCardView's drawables and padding. The constructor builds the shape
 * background from the card's style and optional corner radius, and setShapeAppearanceModel pushes
 * that one shape into every shape drawable it owns. When the card, or the ancestor whose state it
 * duplicates, is clickable, updateClickable switches the foreground to a lazily built stack of
 * ripple, content and checked icon; otherwise it uses the plain content drawable. The inset and
 * padding methods grow the insets for compat-padding shadows and corner overlap, and
 * updateCheckedIconPosition uses the same totals to place the icon layer.
 */
package unnamed;

import com.planner.journal.R;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import java.util.WeakHashMap;

public final class CardViewHelper {
    /**
     * 1 − COS_45 ≈ 0.2929 is the share of a rounded corner's radius between the bounding corner
     * and the arc's 45° point on each axis, so radius 20 gives about 5.86.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    // placeholder used when no checked icon is set; null from API 29 on
    public static final ColorDrawable EMPTY_CHECKED_ICON = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public int checkedIconMargin;
    public int checkedIconSize;
    public int checkedIconGravity;
    public int borderWidth;
    public Drawable foregroundDrawable;
    public Drawable checkedIcon;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList borderColor;
    public RippleDrawable rippleDrawable;
    /**
     * Built once by getClickableForeground and null until then; the icon setters touch it only
     * when it exists.
     */
    public LayerDrawable clickableForeground;
    public MaterialShapeDrawable rippleShape;
    public boolean checkable;
    public ValueAnimator checkedAnimator;
    public final Rect contentPadding = new Rect();
    /**
     * When true, updateInsets leaves the card's background alone and only rewraps the foreground.
     */
    public boolean backgroundOverwritten = false;
    /**
     * 0 is hidden and 1 is fully shown; a new animation starts from the current value, so a
     * reversal resumes midway.
     */
    public float checkedAnimationProgress = 0.0f;
    public final MaterialCardView cardView;
    public final MaterialShapeDrawable backgroundDrawable;
    public final MaterialShapeDrawable foregroundContentDrawable;
    public final TimeInterpolator checkedIconInterpolator;
    public final int checkedAnimationDurationIn;
    public final int checkedAnimationDurationOut;

    public CardViewHelper(MaterialCardView materialCardView, AttributeSet attributeSet, int i) {
        int defStyleRes = com.google.android.material.R.style.Widget_MaterialComponents_CardView;
        this.cardView = materialCardView;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(materialCardView.getContext(), attributeSet, i, defStyleRes);
        this.backgroundDrawable = materialShapeDrawable;
        materialShapeDrawable.j(materialCardView.getContext());
        materialShapeDrawable.n();
        ShapeAppearanceBuilder builder = materialShapeDrawable.a.a.e();
        // The array is recycled at the end of the constructor, after its last read.
        TypedArray typedArray = materialCardView.getContext().obtainStyledAttributes(attributeSet, R.styleable.CardView, i, R.style.CardView);
        int cornerRadiusIndex = R.styleable.CardView_cardCornerRadius;
        // Only when the attribute is set do all four corners get that fixed size; otherwise the
        // builder keeps the corners it started with.
        if (typedArray.hasValue(cornerRadiusIndex)) {
            float dimension = typedArray.getDimension(cornerRadiusIndex, 0.0f);
            builder.topLeftCornerSize = new FixedCornerSize(dimension);
            builder.topRightCornerSize = new FixedCornerSize(dimension);
            builder.bottomRightCornerSize = new FixedCornerSize(dimension);
            builder.bottomLeftCornerSize = new FixedCornerSize(dimension);
        }
        // Must exist before setShapeAppearanceModel runs on the next line, so the content drawable
        // gets the same shape as the background.
        this.foregroundContentDrawable = new MaterialShapeDrawable();
        setShapeAppearanceModel(builder.build());
        this.checkedIconInterpolator = Logger2.resolveThemeInterpolator(materialCardView.getContext(), R.attr.motionEasingLinearInterpolator, Interpolators.LINEAR_INTERPOLATOR);
        this.checkedAnimationDurationIn = Logger2.resolveThemeDuration(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        this.checkedAnimationDurationOut = Logger2.resolveThemeDuration(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        typedArray.recycle();
    }

    /**
     * Rounded corners inset by size × (1 − cos 45°), cut corners by half the size, and any other
     * treatment by 0; size 16 gives about 4.69 versus 8.
     */
    public static float getEdgeInset(CornerTreatment activityStateSaver, float f) {
        if (activityStateSaver instanceof RoundedCorner) {
            return (float) ((1.0d - COS_45) * ((double) f));
        }
        if (activityStateSaver instanceof CutCorner) {
            return f / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Takes the largest edge inset over the four corners, each treatment paired with its corner
     * size from the background drawable, so the worst corner decides how far content is pushed in.
     */
    public final float getMaxCornerInset() {
        CornerTreatment activityStateSaver = this.shapeAppearanceModel.getTopLeftCorner();
        MaterialShapeDrawable materialShapeDrawable = this.backgroundDrawable;
        float h = materialShapeDrawable.h();
        return Math.max(Math.max(getEdgeInset(activityStateSaver, h), getEdgeInset(this.shapeAppearanceModel.b, materialShapeDrawable.a.a.f.a(materialShapeDrawable.g()))), Math.max(getEdgeInset(this.shapeAppearanceModel.c, materialShapeDrawable.a.a.g.a(materialShapeDrawable.g())), getEdgeInset(this.shapeAppearanceModel.d, materialShapeDrawable.a.a.h.a(materialShapeDrawable.g()))));
    }

    /**
     * The ripple's mask is kept in rippleShape so that later shape changes reach it. The stack
     * holds ripple, content and checked icon, and the icon layer at index 2 gets an id so it can
     * be replaced without rebuilding.
     */
    public final LayerDrawable getClickableForeground() {
        if (this.rippleDrawable == null) {
            this.rippleShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShape);
        }
        if (this.clickableForeground == null) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.foregroundContentDrawable, this.checkedIcon});
            this.clickableForeground = layerDrawable;
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.clickableForeground;
    }

    /**
     * With compat padding, vertical = ceil(maxElevation × 1.5 + corner inset) and horizontal =
     * ceil(maxElevation + corner inset). Max elevation 4 with no corner padding gives 6 and 4,
     * passed as the second/fourth and first/third arguments; without compat padding all four are
     * 0.
     */
    public final CardInsetDrawable createInsetDrawable(Drawable drawable) {
        int i;
        int i2;
        MaterialCardView materialCardView = this.cardView;
        if (materialCardView.getUseCompatPadding()) {
            i2 = (int) Math.ceil(materialCardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0f));
            i = (int) Math.ceil(materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0f));
        } else {
            i = 0;
            i2 = 0;
        }
        return new CardInsetDrawable(drawable, i, i2, i, i2);
    }

    /**
     * The arguments are the card's width and height. The compat-padding totals are twice the
     * per-side insets of createInsetDrawable; elevation 4 gives 12 vertically and 8 horizontally.
     */
    public final void updateCheckedIconPosition(int i, int i2) {
        LayerDrawable layerDrawable = this.clickableForeground;
        if (layerDrawable != null) {
            MaterialCardView materialCardView = this.cardView;
            int i3;
            int i4;
            if (materialCardView.getUseCompatPadding()) {
                i3 = (int) Math.ceil((materialCardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0f)) * 2.0f);
                i4 = (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0f)) * 2.0f);
            } else {
                i3 = 0;
                i4 = 0;
            }
            int i6 = this.checkedIconGravity;
            // If gravity holds every bit of 8388613, the icon goes to the far horizontal side:
            // width 300, margin 16, size 24 and no compat padding give left inset 236 and right
            // 16. Otherwise the two values swap.
            int i5 = (i6 & 8388613) == 8388613 ? i - this.checkedIconMargin - this.checkedIconSize - i4 : this.checkedIconMargin;
            // With bit 80 set, the bottom inset is the margin and the top inset takes the rest of
            // the height; otherwise the icon sits at the top.
            int i9 = (i6 & 80) == 80 ? this.checkedIconMargin : i2 - this.checkedIconMargin - this.checkedIconSize - i3;
            int i8 = (i6 & 8388613) == 8388613 ? this.checkedIconMargin : i - this.checkedIconMargin - this.checkedIconSize - i4;
            int i7 = (i6 & 80) == 80 ? i2 - this.checkedIconMargin - this.checkedIconSize - i3 : this.checkedIconMargin;
            WeakHashMap weakHashMap = ViewCompat2.weakViewMap;
            // In layout direction 1, the left and right insets trade places.
            boolean z = materialCardView.getLayoutDirection() == 1;
            layerDrawable.setLayerInset(2, z ? i8 : i5, i7, z ? i5 : i8, i9);
        }
    }

    public final void setCheckedIconVisible(boolean z, boolean z2) {
        Drawable drawable = this.checkedIcon;
        if (drawable != null) {
            if (z2) {
                float f = this.checkedAnimationProgress;
                float f2 = z ? 1.0f : 0.0f;
                if (z) {
                    // f is the distance still to travel. Hiding from progress 0.25 scales the out
                    // duration by 0.25, and showing from 0.25 scales the in duration by 0.75.
                    f = 1.0f - this.checkedAnimationProgress;
                }
                ValueAnimator valueAnimator = this.checkedAnimator;
                if (valueAnimator != null) {
                    // The running animator is cancelled so two animators never drive the progress
                    // at once.
                    valueAnimator.cancel();
                    this.checkedAnimator = null;
                }
                ValueAnimator ofFloat = ValueAnimator.ofFloat(this.checkedAnimationProgress, f2);
                this.checkedAnimator = ofFloat;
                ofFloat.addUpdateListener(new AnimatorUpdateHandler(this, 3));
                this.checkedAnimator.setInterpolator(this.checkedIconInterpolator);
                this.checkedAnimator.setDuration((long) ((z ? this.checkedAnimationDurationIn : this.checkedAnimationDurationOut) * f));
                this.checkedAnimator.start();
                return;
            }
            // Without animation, the alpha and progress jump straight to their end values.
            drawable.setAlpha(z ? 255 : 0);
            this.checkedAnimationProgress = z ? 1.0f : 0.0f;
        }
    }

    public final void setCheckedIcon(Drawable drawable) {
        if (drawable != null) {
            // mutate() gives this icon its own drawable state, so the tint applied next does not
            // spread to other users of the same resource.
            Drawable mutated = drawable.mutate();
            this.checkedIcon = mutated;
            mutated.setTintList(this.checkedIconTint);
            // The new icon takes the card's j flag as its visibility at once, without animation.
            setCheckedIconVisible(this.cardView.j, false);
        } else {
            // A null icon falls back to the placeholder, which is itself null from API 29 on.
            this.checkedIcon = EMPTY_CHECKED_ICON;
        }
        LayerDrawable layerDrawable = this.clickableForeground;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        MaterialShapeDrawable materialShapeDrawable = this.backgroundDrawable;
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        materialShapeDrawable.C = !materialShapeDrawable.a.a.d(materialShapeDrawable.g());
        MaterialShapeDrawable materialShapeDrawable2 = this.foregroundContentDrawable;
        // The constructor calls this before any ripple exists; rippleShape is created only in
        // getClickableForeground.
        if (materialShapeDrawable2 != null) {
            materialShapeDrawable2.setShapeAppearanceModel(shapeAppearanceModel);
        }
        MaterialShapeDrawable materialShapeDrawable3 = this.rippleShape;
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when corner-overlap prevention is on, compat padding is on and the background's d
     * check passes; the inset methods then add the max corner inset.
     */
    public final boolean shouldAddCornerPadding() {
        MaterialCardView materialCardView = this.cardView;
        if (materialCardView.getPreventCornerOverlap()) {
            MaterialShapeDrawable materialShapeDrawable = this.backgroundDrawable;
            if (materialShapeDrawable.a.a.d(materialShapeDrawable.g()) && materialCardView.getUseCompatPadding()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the card is clickable itself. Otherwise it walks up while the current view
     * duplicates its parent's state and that parent is a View, then returns the clickability of
     * the last view reached.
     */
    public final boolean isCardClickable() {
        View view = this.cardView;
        if (view.isClickable()) {
            return true;
        }
        View view2 = view;
        while (view2.isDuplicateParentStateEnabled() && (view2.getParent() instanceof View)) {
            view2 = (View) view2.getParent();
        }
        return view2.isClickable();
    }

    /**
     * The card changes only when the chosen foreground differs from the previous one; an existing
     * InsetDrawable keeps its insets and just gets the new inner drawable.
     */
    public final void updateClickable() {
        Drawable drawable = this.foregroundDrawable;
        Drawable drawable2;
        if (isCardClickable()) {
            drawable2 = getClickableForeground();
        } else {
            drawable2 = this.foregroundContentDrawable;
        }
        this.foregroundDrawable = drawable2;
        if (drawable != drawable2) {
            MaterialCardView materialCardView = this.cardView;
            if (materialCardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) materialCardView.getForeground()).setDrawable(drawable2);
            } else {
                materialCardView.setForeground(createInsetDrawable(drawable2));
            }
        }
    }

    public final void updateContentPadding() {
        MaterialCardView materialCardView = this.cardView;
        boolean preventCornerOverlap = materialCardView.getPreventCornerOverlap();
        float f = 0.0f;
        MaterialShapeDrawable materialShapeDrawable = this.backgroundDrawable;
        float f2;
        // The corner inset is 0 when overlap prevention is off or the d check passes, and corner
        // padding is not due; in every other case it is the max corner inset.
        if ((!preventCornerOverlap || materialShapeDrawable.a.a.d(materialShapeDrawable.g())) && !shouldAddCornerPadding()) {
            f2 = 0.0f;
        } else {
            f2 = getMaxCornerInset();
        }
        // Subtracts (1 − cos 45°) × card radius when overlap prevention and compat padding are
        // both on. Corner inset 8 and radius 16 give (int)(8 − 4.69) = 3, which is added to each
        // side of the stored content padding.
        int i = (int) (f2 - (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding() ? (float) ((1.0d - COS_45) * materialCardView.getCardViewRadius()) : f));
        Rect rect = this.contentPadding;
        int i2 = rect.left + i;
        int i3 = rect.top + i;
        int i4 = rect.right + i;
        int i5 = rect.bottom + i;
        materialCardView.c.set(i2, i3, i4, i5);
        ActionDispatcher2 actionDispatcher2 = materialCardView.e;
        CardView cardView = (CardView) actionDispatcher2.cardView;
        // Without compat padding the card gets zero padding; with it, each axis is the ceiling of
        // the shadow padding computed from the rounded-rect background's padding and radius.
        if (!cardView.getUseCompatPadding()) {
            actionDispatcher2.setCardPadding(0, 0, 0, 0);
            return;
        }
        RoundedRectDrawable roundedRectDrawable = (RoundedRectDrawable) ((Drawable) actionDispatcher2.backgroundDrawable);
        float f3 = roundedRectDrawable.padding;
        float f4 = roundedRectDrawable.radius;
        int ceil = (int) Math.ceil(ShadowDrawableBase.calculateHorizontalPadding(f3, f4, cardView.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(ShadowDrawableBase.calculateVerticalPadding(f3, f4, cardView.getPreventCornerOverlap()));
        actionDispatcher2.setCardPadding(ceil, ceil2, ceil, ceil2);
    }

    public final void updateInsets() {
        // Both insets are recomputed from the current elevation and corner state; a background
        // that was overwritten stays in place.
        boolean z = this.backgroundOverwritten;
        MaterialCardView materialCardView = this.cardView;
        if (!z) {
            materialCardView.setBackgroundInternal(createInsetDrawable(this.backgroundDrawable));
        }
        materialCardView.setForeground(createInsetDrawable(this.foregroundDrawable));
    }
}
