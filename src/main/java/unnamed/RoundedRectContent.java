/*
 * Lottie rectangle content that builds a closed rectangle path with rounded corners from three
 * keyframe animations: position (the centre), size and corner radius. A change in any of them, or
 * in a linked trim path, clears isPathValid and invalidates the drawable, so getPath rebuilds the
 * path lazily on the next request. setContents must run before drawing. It collects trim paths
 * that act simultaneously, and it can supply a fallback corner radius from a rounded-corners
 * modifier.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.model.content.RectangleShape;
import java.util.ArrayList;
import java.util.List;

public final class RoundedRectContent implements AnimationListener2, DesignSourceCallbacks, PathProvider2 {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable lottieDrawable;
    public final Path path;
    public final RectF rect;
    public final BaseKeyframeAnimation positionAnimation;
    public final BaseKeyframeAnimation sizeAnimation;
    public final FloatKeyframeAnimator cornerRadiusAnimation;
    /**
     * Null unless setContents finds a RoundedCornersModifier. When set, it gives the radius only
     * while the shape's own corner radius is zero.
     */
    public BaseKeyframeAnimation roundedCornersAnimation;
    public final TrimPathGroup trimPathGroup;
    /**
     * Cache flag for path. Every animation update resets it, and getPath sets it again after each
     * rebuild.
     */
    public boolean isPathValid;

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, RectangleShape shape) {
        this.path = new Path();
        this.rect = new RectF();
        this.trimPathGroup = new TrimPathGroup(1);
        this.roundedCornersAnimation = null;
        this.name = (String) shape.name;
        this.hidden = shape.hidden;
        this.lottieDrawable = lottieDrawable;
        this.positionAnimation = shape.position.createAnimation();
        this.sizeAnimation = ((AnimatablePointValue) shape.size).createAnimation();
        this.cornerRadiusAnimation = shape.cornerRadius.createAnimation();
        // Each animation is registered with the layer so it advances with the layer's progress. It
        // also reports to this object so the cached path is dropped.
        baseLayer.addAnimation(this.positionAnimation);
        baseLayer.addAnimation(this.sizeAnimation);
        baseLayer.addAnimation(this.cornerRadiusAnimation);
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        this.cornerRadiusAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        // Only SIMULTANEOUSLY trims are collected. If several rounded-corners modifiers appear,
        // the last one in the list wins.
        for (int i = 0; i < ((ArrayList) list).size(); i++) {
            ListMerger listMerger = (ListMerger) ((ArrayList) list).get(i);
            if (listMerger instanceof TrimPathItem) {
                TrimPathItem trimPathItem = (TrimPathItem) listMerger;
                if (trimPathItem.type == TrimPathType.SIMULTANEOUSLY) {
                    this.trimPathGroup.trimPaths.add(trimPathItem);
                    trimPathItem.addListener(this);
                }
            }
            if (listMerger instanceof RoundedCornersModifier) {
                this.roundedCornersAnimation = ((RoundedCornersModifier) listMerger).cornerRadius;
            }
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void addValueCallback(AbstractOption option, Object obj) {
        // The pivot key drives the size, the offset key drives the position, and the zero-value
        // key drives the corner radius. Any other key is silently ignored.
        if (obj == DefaultValues.pivotPoint) {
            this.sizeAnimation.setValueCallback(option);
            return;
        }
        if (obj == DefaultValues.offsetPoint) {
            this.positionAnimation.setValueCallback(option);
            return;
        }
        if (obj == DefaultValues.zeroValue) {
            this.cornerRadiusAnimation.setValueCallback(option);
        }
    }

    @Override
    public final Path getPath() {
        if (this.isPathValid) {
            return this.path;
        }
        // A hidden shape still returns a valid, empty path, and it is cached like any other
        // result.
        this.path.reset();
        if (this.hidden) {
            this.isPathValid = true;
            return this.path;
        }
        PointF size = (PointF) this.sizeAnimation.getValue();
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        FloatKeyframeAnimator cornerRadiusAnimation = this.cornerRadiusAnimation;
        // The shape's own radius wins. The modifier's radius is used only when the shape's radius
        // is exactly zero.
        float radius = cornerRadiusAnimation == null ? 0.0f : cornerRadiusAnimation.getFloatValue();
        if (radius == 0.0f) {
            BaseKeyframeAnimation roundedCorners = this.roundedCornersAnimation;
            radius = roundedCorners != null ? Math.min(((Float) roundedCorners.getValue()).floatValue(), Math.min(halfWidth, halfHeight)) : 0.0f;
        }
        // The radius is clamped to half the shorter side. For a 100 by 40 size, halfWidth is 50
        // and halfHeight is 20, so a radius of 30 becomes 20 and the short edges become full
        // semicircles.
        float min = Math.min(halfWidth, halfHeight);
        if (radius > min) {
            radius = min;
        }
        // Outline runs clockwise from the right edge; each corner gets a quarter arc when rounded
        PointF position = (PointF) this.positionAnimation.getValue();
        // Starts on the right edge, one radius below the top, and then goes down toward the
        // bottom-right corner.
        this.path.moveTo(position.x + halfWidth, (position.y - halfHeight) + radius);
        this.path.lineTo(position.x + halfWidth, (position.y + halfHeight) - radius);
        if (radius > 0.0f) {
            RectF rectF = this.rect;
            float x = position.x;
            float y = position.y;
            // Each corner arc uses the same reused RectF as a square of side 2 × radius placed in
            // that corner. Sweeps of 90 degrees starting at 0, 90, 180 and 270 give bottom-right,
            // bottom-left, top-left and top-right in turn.
            rectF.set((x + halfWidth) - (radius * 2.0f), (y + halfHeight) - (radius * 2.0f), x + halfWidth, y + halfHeight);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((position.x - halfWidth) + radius, position.y + halfHeight);
        if (radius > 0.0f) {
            RectF rectF2 = this.rect;
            float x = position.x;
            float y = position.y;
            rectF2.set(x - halfWidth, (y + halfHeight) - (radius * 2.0f), (radius * 2.0f) + (x - halfWidth), y + halfHeight);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(position.x - halfWidth, (position.y - halfHeight) + radius);
        if (radius > 0.0f) {
            RectF rectF3 = this.rect;
            float x = position.x;
            float y = position.y;
            rectF3.set(x - halfWidth, y - halfHeight, (radius * 2.0f) + (x - halfWidth), (radius * 2.0f) + (y - halfHeight));
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((position.x + halfWidth) - radius, position.y - halfHeight);
        if (radius > 0.0f) {
            RectF rectF4 = this.rect;
            float x = position.x;
            float y = position.y;
            rectF4.set((x + halfWidth) - (radius * 2.0f), y - halfHeight, x + halfWidth, (radius * 2.0f) + (y - halfHeight));
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trimming is applied after the path is closed, so the cached path is already trimmed.
        this.trimPathGroup.applyTrim(this.path);
        this.isPathValid = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
