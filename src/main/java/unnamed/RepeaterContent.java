/*
 * Lottie repeater content that draws, and builds a path from, the contents preceding it several
 * times, each copy placed by the repeater transform at its index plus an offset and faded between
 * start and end opacity. setContents moves those earlier siblings into an internal ContentGroup
 * that drawing, bounds, path, merge and key-path calls then use, so it must run before them.
 * Changes to copies, offset or transform trigger a redraw.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements MatrixDrawable, PathProvider2, TrimPathContent2, AnimationListener2, DesignSourceCallbacks {

    /**
     * Reused per call to avoid allocation; getPath returns tempPath itself, so the next call
     * overwrites the returned path.
     */
    public final Matrix tempMatrix = new Matrix();
    public final Path tempPath = new Path();
    public final LottieDrawable lottieDrawable;
    public final BaseLayer baseLayer;
    public final FloatKeyframeAnimator copies;
    public final FloatKeyframeAnimator offset;
    public final AnimatableTransform transform;
    public final String name;
    public final boolean hidden;
    public ContentGroup content;

    public RepeaterContent(
            LottieDrawable drawable,
            BaseLayer layer,
            RepeaterShape repeater) {
        this.lottieDrawable = drawable;
        this.baseLayer = layer;
        this.name = (String) repeater.name;
        this.hidden = repeater.hidden;

        this.copies = repeater.copies.createAnimation();
        // Each animation is registered with the layer that advances it and reports back to this,
        // so any value change invalidates the drawable.
        layer.addAnimation(copies);
        copies.addUpdateListener(this);

        this.offset = ((AnimatableFloatValue) repeater.offset).createAnimation();
        layer.addAnimation(offset);
        offset.addUpdateListener(this);

        ShapeContentData transform = (ShapeContentData) repeater.transform;
        // getClass throws NullPointerException when the repeater has no transform.
        transform.getClass();
        this.transform = new AnimatableTransform(transform);
        this.transform.addAnimations(layer);
        this.transform.addListeners(this);
    }

    @Override public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override public void setContents(ListIterator iterator) {
        // Only the first call collects contents; later calls keep the existing group.
        if (content != null) {
            return;
        }

        // Move the iterator to the current position.
        while (iterator.hasPrevious() && iterator.previous() != this);

        ArrayList<ListMerger> contents = new ArrayList<>();
        // Every sibling before the repeater is removed from the parent list, so it is drawn only
        // through this group; for example [A, B, R, C] leaves [R, C] with group [A, B]. If this
        // repeater is not found, nothing is collected.
        while (iterator.hasPrevious()) {
            contents.add((ListMerger) iterator.previous());
            iterator.remove();
        }
        // We removed things from back to front but we need them to be front to back.
        Collections.reverse(contents);

        content = new ContentGroup(lottieDrawable, baseLayer, "Repeater", hidden, contents, null);
    }

    @Override public void merge(List contentsBefore, List contentsAfter) {
        content.merge(contentsBefore, contentsAfter);
    }

    @Override public String getName() {
        return name;
    }

    @Override public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        content.computeBounds(outBounds, parentMatrix, applyParents);
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowStyle parent) {
        // copies may be fractional and is truncated, so 2.7 draws copies 1 and 0; going from the
        // highest index down draws copy 0 last, on top.
        float copies = (Float) this.copies.getValue();
        float offset = (Float) this.offset.getValue();
        float startOpacity = (Float) transform.startOpacity.getValue() / 100f;
        float endOpacity = (Float) transform.endOpacity.getValue() / 100f;

        for (int i = (int) copies - 1; i >= 0; i--) {
            Matrix matrix = tempMatrix;
            matrix.set(parentMatrix);
            // Each copy is the parent matrix times the transform at i + offset, so offset 0.5
            // shifts every copy by half a step.
            matrix.preConcat(transform.getMatrixAtProgress(i + offset));
            // Alpha is lerped by i / copies, which stays below 1; with copies 4, opacities 100 and
            // 0 and parentAlpha 255, copy 2 gets 0.5 × 255, truncated to 127.
            float newAlpha = MiscUtils.lerp(startOpacity, endOpacity, i / copies) * parentAlpha;
            content.draw(canvas, matrix, (int) newAlpha, parent);
        }
    }

    @Override public Path getPath() {
        Path contentPath = content.getPath();
        Path path = tempPath;
        path.reset();
        float copies = (Float) this.copies.getValue();
        float offset = (Float) this.offset.getValue();
        for (int i = (int) copies - 1; i >= 0; i--) {
            // Unlike draw, the path uses only the transform matrices, without any parent matrix.
            Matrix matrix = transform.getMatrixAtProgress(i + offset);
            Matrix tempMatrix = this.tempMatrix;
            tempMatrix.set(matrix);
            path.addPath(contentPath, tempMatrix);
        }

        return path;
    }

    @Override public void bindValue(AbstractOption keyPath, Object callback) {
        // Transform properties are tried first; only when the transform does not take the callback
        // is it compared by reference with the copies and offset keys.
        if (!transform.applyValueCallback(keyPath, callback)) {
            if (callback == DefaultValues.quadScale) {
                copies.setValueCallback(keyPath);
            } else if (callback == DefaultValues.quintScale) {
                offset.setValueCallback(keyPath);
            }
        }
    }

    @Override public void insertNode(
            KeyPath keyPath,
            int depth,
            ArrayList accumulator,
            KeyPath currentPartialKeyPath) {
        // Resolves the key path against this repeater, then against each child in its group that
        // supports key paths.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
        for (int i = 0; i < content.contents.size(); i++) {
            ListMerger child = (ListMerger) content.contents.get(i);
            if (child instanceof DesignSourceCallbacks) {
                MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, (DesignSourceCallbacks) child);
            }
        }
    }
}
