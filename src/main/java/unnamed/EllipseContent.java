/*
 * Produces the Lottie path for an ellipse shape. The shape's size and position animations are
 * added to the layer and report changes to this object, which marks the cached path as stale and
 * invalidates the drawable. getPath rebuilds only when the path is stale. It draws four cubic
 * Bezier quarter arcs around the origin, in the other direction if the shape is reversed. It then
 * moves the path to the animated position and applies the trim paths that merge collected.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathProvider2, AnimationListener2, DesignSourceCallbacks {
    public final LottieDrawable callback;
    public final KeyframeEvaluator ellipseSize;
    public final BaseKeyframeAnimation position;
    public final EllipseShape shapeData;
    public final Path path = new Path();
    public final TrimPathGroup pathModifiers = new TrimPathGroup(1);
    /**
     * Cache flag for path: it is set by getPath and cleared by onChanged, so a frame with no
     * changes reuses the same path.
     */
    public boolean pathValid;
    public final String name;

    public EllipseContent(LottieDrawable callback, BaseLayer layer, EllipseShape ellipseShape) {
        this.name = ellipseShape.name;
        this.callback = callback;
        BaseKeyframeAnimation sizeAnimation = ellipseShape.size.createAnimation();
        this.ellipseSize = (KeyframeEvaluator) sizeAnimation;
        BaseKeyframeAnimation positionAnimation = ellipseShape.position.createAnimation();
        this.position = positionAnimation;
        this.shapeData = ellipseShape;
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(positionAnimation);
        sizeAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
    }

    /**
     * Both the animations and any collected trim paths call this, so a change to any of them leads
     * to a rebuild on the next getPath.
     */
    @Override
    public final void onChanged() {
        this.pathValid = false;
        this.callback.invalidateSelf();
    }

    /**
     * Keeps only trim items whose target is SIMULTANEOUSLY, and subscribes to each so that changes
     * to its trim values rebuild this path; all other items are ignored.
     */
    @Override
    public final void merge(List list, List list2) {
        int i = 0;
        while (i < ((ArrayList) list).size()) {
            ListMerger node = (ListMerger) ((ArrayList) list).get(i);
            if ((node instanceof TrimPathItem) && ((TrimPathItem) node).target == TrimPathType.SIMULTANEOUSLY) {
                this.pathModifiers.trimPaths.add((TrimPathItem) node);
                ((TrimPathItem) node).addListener(this);
            }
            i++;
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void addValueCallback(AbstractOption callback, Object value) {
        // The key is matched by identity against the shared DefaultValues objects, and any other
        // key is ignored.
        if (value == DefaultValues.centerPoint) {
            ellipseSize.setValueCallback(callback);
        } else if (value == DefaultValues.offsetPoint) {
            this.position.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape gives an empty path that is still marked valid, so it is not rebuilt
        // until something changes.
        if (this.shapeData.hidden) {
            this.pathValid = true;
            return this.path;
        }

        PointF size = (PointF) ellipseSize.getValue();

        // For example, a size of (100, 60) gives half sizes 50 and 30 and control offsets of about
        // 27.614 and 16.568.
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // Bezier control-point factor for approximating a quarter ellipse
        float controlPointOffsetX = halfWidth * 0.55228f;
        float controlPointOffsetY = halfHeight * 0.55228f;

        this.path.reset();

        // Both branches start at the top point. Reversed goes top, left, bottom, right, while the
        // normal branch goes top, right, bottom, left, so the two wind in opposite directions.
        if (this.shapeData.reversed) {
            float left = 0.0f - halfWidth;
            float top = 0.0f - halfHeight;
            float right = 0.0f + halfWidth;
            float bottom = 0.0f + halfHeight;

            this.path.moveTo(0.0f, top);
            this.path.cubicTo(0.0f - controlPointOffsetX, top, left, 0.0f - controlPointOffsetY, left, 0.0f);
            this.path.cubicTo(left, 0.0f + controlPointOffsetY, 0.0f - controlPointOffsetX, bottom, 0.0f, bottom);
            this.path.cubicTo(0.0f + controlPointOffsetX, bottom, right, 0.0f + controlPointOffsetY, right, 0.0f);
            this.path.cubicTo(right, 0.0f - controlPointOffsetY, 0.0f + controlPointOffsetX, top, 0.0f, top);
        } else {
            float left = 0.0f - halfWidth;
            float top = 0.0f - halfHeight;
            float right = 0.0f + halfWidth;
            float bottom = 0.0f + halfHeight;

            this.path.moveTo(0.0f, top);
            this.path.cubicTo(0.0f + controlPointOffsetX, top, right, 0.0f - controlPointOffsetY, right, 0.0f);
            this.path.cubicTo(right, 0.0f + controlPointOffsetY, 0.0f + controlPointOffsetX, bottom, 0.0f, bottom);
            this.path.cubicTo(0.0f - controlPointOffsetX, bottom, left, 0.0f + controlPointOffsetY, left, 0.0f);
            this.path.cubicTo(left, 0.0f - controlPointOffsetY, 0.0f - controlPointOffsetX, top, 0.0f, top);
        }

        // The path is built around the origin and then shifted, so the animated position is the
        // ellipse's center.
        PointF center = (PointF) this.position.getValue();
        this.path.offset(center.x, center.y);
        this.path.close();
        // Trimming is applied to the final shifted and closed path, so trim percentages measure
        // along the whole outline.
        this.pathModifiers.applyTrim(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
