/*
 * Groups a shape group's child contents under one optional animated transform, and passes drawing,
 * bounds, path building, key-path lookup and content merging on to those children. The constructor
 * builds the children through each model's create call and takes the first ShapeContentData as the
 * transform. It also hands each trim-path child the content list. draw, computeBounds and getPath
 * each rewrite the shared matrix field before using it, so calls to them must not interleave on
 * one instance. Children are visited last to first when drawing, bounding and building paths.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.manager.ImageAssetManager;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements MatrixDrawable, PathProvider2, AnimationListener2, NodeBuilder {
    /**
     * Paint for the offscreen layer; draw sets its alpha and shadow each time it opens a layer.
     */
    public final JsonStringBuilder layerPaint = new JsonStringBuilder(4);
    public final RectF layerBounds = new RectF();
    public final LayerCompositor compositeLayer = new LayerCompositor();
    /**
     * Scratch matrix rewritten by computeBounds, getPath and draw; its value only lasts until the
     * next of those calls.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Reused result of getPath: callers get this same object back on every call, and it is reset
     * each time.
     */
    public final Path path = new Path();
    public final RectF contentBounds = new RectF();
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final boolean hidden;
    /**
     * Child contents in model order, with null creations already dropped.
     */
    public final ArrayList contents;
    public AnimatableTransform transform;
    /**
     * Lazy cache filled by getPathContents; null until first requested.
     */
    public ArrayList pathContents;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeGroupContent group, ImageAssetManager imageModelLoader) {
        this(lottieDrawable, baseLayer, group.name, group.hidden, createContents(lottieDrawable, imageModelLoader, baseLayer, group.shapes), findShapeData(group.shapes));
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer baseLayer, String name, boolean hidden, ArrayList contents, ShapeContentData transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;
        // Only a group whose shapes include a ShapeContentData gets a transform; otherwise
        // transform stays null and every use of it is skipped. Registering as listener makes
        // transform changes reach onValueChanged.
        if (transform != null) {
            AnimatableTransform animatableTransform = new AnimatableTransform(transform);
            this.transform = animatableTransform;
            animatableTransform.addAnimations(baseLayer);
            AnimatableTransform animatableTransform2 = this.transform;
            animatableTransform2.addListener(this);
        }
        ArrayList arrayList = new ArrayList();
        // Collects trim-path children from last to first, so the second loop, which walks that
        // list backwards, calls absorbContent in model order, each time with an iterator placed
        // after the final child.
        for (int i = contents.size() - 1; i >= 0; i--) {
            ListMerger content = (ListMerger) contents.get(i);
            if (content instanceof TrimPathContent2) {
                arrayList.add((TrimPathContent2) content);
            }
        }
        for (int i2 = arrayList.size() - 1; i2 >= 0; i2--) {
            ((TrimPathContent2) arrayList.get(i2)).absorbContent(contents.listIterator(contents.size()));
        }
    }

    @Override
    public final void onValueChanged() {
        // Any transform value change only requests a redraw; nothing is recomputed here.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void merge(List list, List list2) {
        int size = list.size();
        ArrayList arrayList = this.contents;
        // Starts with the caller's contents and grows as each child is appended after its merge
        // call. Example: contents [A, B] with list [X] calls B.merge([X], [A]), then A.merge([X,
        // B], []).
        ArrayList arrayList2 = new ArrayList(arrayList.size() + size);
        arrayList2.addAll(list);
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ListMerger content = (ListMerger) arrayList.get(size2);
            content.merge(arrayList2, arrayList.subList(0, size2));
            arrayList2.add(content);
        }
    }

    @Override
    public final void insertNode(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        String str = this.name;
        // A group named "__container" is transparent: it always matches, adds no key to the path
        // and is never resolved itself, but still passes the search down to its children.
        if (keyPath.matches(i, str) || "__container".equals(str)) {
            if (!"__container".equals(str)) {
                KeyPath keyPath3 = new KeyPath(keyPath2);
                ArrayList arrayList2 = keyPath3.keys;
                arrayList2.add(str);
                if (keyPath.fullyResolvesTo(i, str)) {
                    KeyPath keyPath4 = new KeyPath(keyPath3);
                    keyPath4.resolvedElement = this;
                    arrayList.add(keyPath4);
                }
                keyPath2 = keyPath3;
            }
            if (keyPath.propagateToChildren(i, str)) {
                // Children are searched at this depth plus the step that incrementDepthBy reports
                // for this name.
                int b = keyPath.incrementDepthBy(i, str) + i;
                for (int i2 = 0; i2 < this.contents.size(); i2++) {
                    ListMerger content = (ListMerger) this.contents.get(i2);
                    if (content instanceof NodeBuilder) {
                        ((NodeBuilder) content).insertNode(keyPath, b, arrayList, keyPath2);
                    }
                }
            }
        }
    }

    @Override
    public final void bindValue(AbstractOption abstractOption, Object obj) {
        // Value callbacks reach only the transform; a group without one ignores them.
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            animatableTransform.applyValueCallback(abstractOption, obj);
        }
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        Matrix matrix2 = this.matrix;
        // The group matrix is the parent's matrix followed by this group's transform.
        matrix2.set(matrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            matrix2.preConcat(animatableTransform.getMatrix());
        }
        RectF rectF2 = this.contentBounds;
        // contentBounds is cleared once, then each child writes into it before it is unioned into
        // the caller's rect; rectF itself is not reset here, so callers must clear it first, as
        // draw does.
        rectF2.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            ListMerger content = (ListMerger) this.contents.get(size);
            if (content instanceof MatrixDrawable) {
                ((MatrixDrawable) content).computeBounds(rectF2, matrix2, z);
                rectF.union(rectF2);
            }
        }
    }

    public final List getPathContents() {
        // Built once from the children that provide paths; later changes to contents are not
        // reflected.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                ListMerger content = (ListMerger) this.contents.get(i);
                if (content instanceof PathProvider2) {
                    this.pathContents.add((PathProvider2) content);
                }
            }
        }
        return this.pathContents;
    }

    @Override
    public final Path getPath() {
        Matrix matrix = this.matrix;
        // Unlike computeBounds and draw, the path uses only this group's transform, with no parent
        // matrix.
        matrix.reset();
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            matrix.set(animatableTransform.getMatrix());
        }
        Path path = this.path;
        path.reset();
        // A hidden group still resets the path first, so it returns an empty path rather than the
        // previous one.
        if (this.hidden) {
            return path;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            ListMerger content = (ListMerger) this.contents.get(size);
            if (content instanceof PathProvider2) {
                path.addPath(((PathProvider2) content).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle) {
        ShadowStyle shadowStyle2;
        if (this.hidden) {
            return;
        }
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            matrix2.preConcat(animatableTransform.getMatrix());
            BaseKeyframeAnimation baseKeyframeAnimation = animatableTransform.opacity;
            // Scales the incoming alpha by the transform's opacity in percent, treating a missing
            // opacity as 100; for example opacity 50 with alpha 200 gives about 100. The divide
            // and multiply by 255 cancel apart from float rounding.
            i = (int) ((baseKeyframeAnimation == null ? 100 : ((Integer) baseKeyframeAnimation.getValue()).intValue()) / 100.0f * i / 255.0f * 255.0f);
        }
        boolean z = this.lottieDrawable.applyOpacityToLayers;
        boolean z2 = true;
        // An offscreen layer is used only with two or more drawing children, and then when either
        // layer opacity is on and alpha is below 255, or a shadow is given and layer shadows are
        // on.
        if (!z || !hasMultipleDrawingContents() || i == 255) {
            if (shadowStyle == null || !this.lottieDrawable.applyShadowToLayers || !hasMultipleDrawingContents()) {
                z2 = false;
            }
        }
        // When drawing into an offscreen layer the alpha is applied to the layer, so children draw opaque
        int i2 = z2 ? 255 : i;
        if (z2) {
            RectF rectF = this.layerBounds;
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            // Layer bounds start from the parent matrix; computeBounds re-applies the transform to
            // the shared matrix, giving it the same value as above.
            computeBounds(rectF, matrix, true);
            JsonStringBuilder jsonStringBuilder = this.layerPaint;
            jsonStringBuilder.alpha = i;
            if (shadowStyle != null) {
                // A shadow whose color alpha is zero is dropped from the layer paint; in every
                // layer case the children get no shadow of their own.
                if (Color.alpha(shadowStyle.shadowColor) > 0) {
                    jsonStringBuilder.shadow = shadowStyle;
                } else {
                    jsonStringBuilder.shadow = null;
                }
                shadowStyle2 = null;
            } else {
                jsonStringBuilder.shadow = null;
                shadowStyle2 = shadowStyle;
            }
            canvas = this.compositeLayer.beginLayer(canvas, rectF, jsonStringBuilder);
        } else if (shadowStyle != null) {
            // Without a layer, each child gets a new shadow object faded by this group's alpha,
            // not the caller's object.
            ShadowStyle shadowStyle3 = new ShadowStyle(shadowStyle);
            shadowStyle3.applyAlpha(i2);
            shadowStyle2 = shadowStyle3;
        } else {
            shadowStyle2 = shadowStyle;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Object obj = this.contents.get(size);
            if (obj instanceof MatrixDrawable) {
                ((MatrixDrawable) obj).draw(canvas, matrix2, i2, shadowStyle2);
            }
        }
        if (z2) {
            // Pairs with beginLayer above and runs only when a layer was opened.
            this.compositeLayer.endLayer();
        }
    }

    public final boolean hasMultipleDrawingContents() {
        int size = this.contents.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            if (this.contents.get(i2) instanceof MatrixDrawable) {
                // i counts drawing children seen so far, and the method returns as soon as a
                // second one is found.
                if (i + 1 >= 2) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    private static ArrayList createContents(LottieDrawable lottieDrawable, ImageAssetManager imageModelLoader, BaseLayer baseLayer, List list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ListMerger create = ((ComponentFactory2) list.get(i)).create(lottieDrawable, imageModelLoader, baseLayer);
            // Models whose create returns null add no child, so contents can be shorter than the
            // model list.
            if (create != null) {
                arrayList.add(create);
            }
        }
        return arrayList;
    }

    private static ShapeContentData findShapeData(List list) {
        for (int i = 0; i < list.size(); i++) {
            ComponentFactory2 contentModel = (ComponentFactory2) list.get(i);
            // Only the first ShapeContentData becomes the group transform; later ones are ignored
            // here.
            if (contentModel instanceof ShapeContentData) {
                return (ShapeContentData) contentModel;
            }
        }
        return null;
    }
}
