/*
 * Turns an Android View into a ViewSkeletonNode that records its screen box, its drawn shapes and
 * a few view properties. buildSkeleton uses classifyView to pick a path. Exact View instances get
 * skeletons from the background and foreground drawables, which are scaled and offset into screen
 * coordinates and then trimmed by clipSkeletons. Every other view is drawn into the shared static
 * SkeletonCanvas by drawAndCollect, which keeps the recorded shapes. The static canvas,
 * scratchRect and JsonUtils counters are shared by every call and used without locking.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class SkeletonBuilder {
    /**
     * When null, every node is marked not sensitive.
     */
    public static SensitivityChecker sensitivityChecker;
    /**
     * Reused by every drawAndCollect call to hold the view's clip in the view's own coordinates.
     */
    public static final Rect scratchRect;
    public static final SkeletonCanvas skeletonCanvas;
    /**
     * Views whose elevation is at or above this value get a dark shadow in addBackgroundSkeleton;
     * for example, at scale 2.0 the threshold is 10.
     */
    public static final float elevationThreshold = 5.0f * Density.scale;

    static {
        new Initializer();
        SkeletonCanvas skeletonCanvas2 = new SkeletonCanvas();
        skeletonCanvas = skeletonCanvas2;
        scratchRect = new Rect();
    }

    /**
     * Trims skeletons in screen coordinates to the view box rect and then to the clip rect2,
     * changing both the list and the skeletons' own rects in place.
     */
    public static void clipSkeletons(ArrayList arrayList, Rect rect, Rect rect2) {
        Skeleton clipped;
        // The walk goes from the end, so removing an index does not shift entries that are still
        // to be visited.
        for (int size = arrayList.size() - 1; -1 < size; size--) {
            Skeleton skeleton = (Skeleton) arrayList.get(size);
            Rect rect3 = skeleton.rect;
            // Rect.intersect overwrites skeleton.rect with the overlap; a skeleton that misses the
            // view box is dropped.
            if (rect3.intersect(rect)) {
                // Single-colour, non-text fills are cropped exactly to rect2. Other skeletons are
                // kept whole if they fit inside rect2. If they only partly overlap, they are
                // replaced by a copy covering rect2; for example, a gradient at 0..100 with a clip
                // of 50..150 becomes a copy at 50..150.
                if (skeleton.fill.colors.length != 1 || skeleton.type == ContentType.TEXT) {
                    boolean isIntersected = Rect.intersects(rect3, rect2);
                    Rect rect4 = skeleton.rect;
                    if (isIntersected) {
                        if (!RectScaleUtils.isContainedIn(rect4, rect2)) {
                            // A new Rect gives each copy its own rect instead of sharing rect2.
                            clipped = Skeleton.copyWith(skeleton, null, new Rect(rect2), null, false, 111);
                            arrayList.set(size, clipped);
                        }
                    } else {
                        arrayList.remove(size);
                    }
                } else if (!rect3.intersect(rect2)) {
                    arrayList.remove(size);
                }
            } else {
                arrayList.remove(size);
            }
        }
    }

    /**
     * Does nothing if the view is waiting for layout or its rect misses the clip. It draws only
     * when bit 32 of the view's mPrivateFlags is set, when a cached TRUE tag is present, or when
     * reflection has failed before. Recorded items are filtered against rect2 like clipSkeletons,
     * without first being cut to the view rect, and appended to list. Draw time and counts build
     * up in JsonUtils.
     */
    public static void drawAndCollect(Canvas canvas, View view, Rect rect, Rect rect2, float f, float f2, List<Skeleton> list) {
        boolean isBoolHwAccelerated;
        int size;
        Preconditions2.checkParameterNotNull(canvas, "canvas");
        Preconditions2.checkParameterNotNull(view, "view");
        Preconditions2.checkParameterNotNull(rect, "viewRect");
        Preconditions2.checkParameterNotNull(rect2, "clipRect");
        Preconditions2.checkParameterNotNull(list, "skeletons");
        if (view.isLayoutRequested() || !Rect.intersects(rect, rect2)) {
            return;
        }
        if (Logger2.privateFlagsUnavailable) {
            isBoolHwAccelerated = true;
        } else {
            Object tag = view.getTag(ResourceIds2.sl_tag_is_drawn);
            Boolean bool = tag instanceof Boolean ? (Boolean) tag : null;
            // Only a TRUE result is ever stored in the tag, so a view without the bit is read
            // again by reflection on every call.
            if (Preconditions2.areEqual(bool, Boolean.TRUE)) {
                isBoolHwAccelerated = true;
            } else {
                Object flagsResult;
                try {
                    flagsResult = KotlinResult.constructor_impl((Integer) CommonUtils.getFieldValue(view, "mPrivateFlags"));
                } catch (Throwable e) {
                    // Any throwable from the reflective read or the Integer cast becomes a failure
                    // result and then null.
                    flagsResult = KotlinResult.constructor_impl(FailureFactory.createFailure(e));
                }
                if (KotlinResult.isFailure_impl(flagsResult)) {
                    flagsResult = null;
                }
                Integer num = (Integer) flagsResult;
                if (num == null) {
                    // Once set, this static flag stops all later reflective reads, and every view
                    // is drawn from then on.
                    Logger2.privateFlagsUnavailable = true;
                    isBoolHwAccelerated = true;
                } else {
                    boolean isBoolHwAccelerated2 = (num.intValue() & 32) > 0;
                    Boolean valueOf = Boolean.valueOf(isBoolHwAccelerated2);
                    if (isBoolHwAccelerated2) {
                        view.setTag(ResourceIds2.sl_tag_is_drawn, valueOf);
                    }
                    isBoolHwAccelerated = isBoolHwAccelerated2;
                }
            }
        }
        if (isBoolHwAccelerated) {
            JsonUtils.drawCount++;
            int skeletonCount = JsonUtils.skeletonCount;
            long nanoTime = System.nanoTime();
            int collected = 0;
            try {
                Rect rect3 = scratchRect;
                rect3.set(rect);
                // scratchRect becomes the view's box moved to the origin, matching the translated
                // canvas; for example, rect (30,40,130,90) becomes (0,0,100,50).
                rect3.offset(-rect.left, -rect.top);
                int save = canvas.save();
                try {
                    canvas.translate(rect.left, rect.top);
                    canvas.scale(view.getScaleX() * f, view.getScaleY() * f2);
                    canvas.clipRect(rect3);
                    view.draw(canvas);
                } finally {
                    // restoreToCount undoes the translate, scale and clip even if view.draw
                    // throws.
                    canvas.restoreToCount(save);
                }
                if (canvas instanceof SkeletonCanvas) {
                    size = ((SkeletonCanvas) canvas).getItems().size();
                    for (int i = 0; i < size; i++) {
                        Skeleton skeleton = (Skeleton) ((SkeletonCanvas) canvas).getItems().get(i);
                        Preconditions2.checkParameterNotNull(skeleton, "<this>");
                        // The split matches clipSkeletons: single-colour, non-text shapes are
                        // cropped in place to rect2, and others are kept whole or swapped for a
                        // copy with rect2.
                        boolean isBoolH = skeleton.fill.colors.length == 1 && skeleton.type != ContentType.TEXT;
                        Rect rect4 = skeleton.rect;
                        if (isBoolH) {
                            if (rect4.intersect(rect2)) {
                                Assertions.addNotNull(list, skeleton);
                            }
                        } else if (Rect.intersects(rect4, rect2)) {
                            if (!RectScaleUtils.isContainedIn(rect4, rect2)) {
                                skeleton = Skeleton.copyWith(skeleton, null, rect2, null, false, 111);
                            }
                            Assertions.addNotNull(list, skeleton);
                        }
                    }
                    // collected counts every recorded item, including those that failed the clip
                    // test.
                    collected = ((SkeletonCanvas) canvas).getItems().size();
                    ((SkeletonCanvas) canvas).getItems().clear();
                }
            } finally {
                // Clearing again in finally empties the shared canvas even if drawing or filtering
                // throws, so the next call starts empty.
                if (canvas instanceof SkeletonCanvas) {
                    ((SkeletonCanvas) canvas).getItems().clear();
                }
                JsonUtils.drawTimeNanos += (float) (System.nanoTime() - nanoTime);
            }
            // Only reached when nothing threw; on an exception the draw time is still added but
            // the skeleton count is not.
            JsonUtils.skeletonCount = skeletonCount + collected;
        }
    }

    /**
     * f and f2 multiply the view's own scaleX and scaleY. The node is returned even when no
     * skeletons were found, and empty lists are passed as null.
     */
    public ViewSkeletonNode buildSkeleton(View view, Rect rect, Rect rect2, float f, float f2, ChildTransformer childTransformer, TransformerLookup transformerLookup) {
        Preconditions2.checkParameterNotNull(view, "view");
        Preconditions2.checkParameterNotNull(rect, "viewRect");
        Preconditions2.checkParameterNotNull(rect2, "clipRect");
        // Background shapes go into arrayList and the foreground drawable into arrayList2;
        // drawAndCollect writes only to the first list.
        ArrayList arrayList = new ArrayList(8);
        ArrayList arrayList2 = new ArrayList(2);
        TraversalMode classifyView = classifyView(view);
        if (classifyView != TraversalMode.CANVAS) {
            if (classifyView == TraversalMode.TRAVERSE) {
                addBackgroundSkeleton(view, arrayList);
                addDrawableSkeleton(view, arrayList2);
                float scaleX = view.getScaleX() * f;
                float scaleY = view.getScaleY() * f2;
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    Skeleton skeleton = (Skeleton) arrayList.get(i2);
                    int i3 = rect.left;
                    int i4 = rect.top;
                    Preconditions2.checkParameterNotNull(skeleton, "skeleton");
                    Rect rect3 = skeleton.rect;
                    // Drawable skeleton rects start in view-local coordinates; they are scaled by
                    // the combined factor, then shifted by rect's top-left, for example by
                    // (30,40).
                    RectScaleUtils.scale(rect3, scaleX, scaleY);
                    rect3.offset(i3, i4);
                }
                float scaleX2 = view.getScaleX() * f;
                float scaleY2 = view.getScaleY() * f2;
                for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                    Skeleton skeleton2 = (Skeleton) arrayList2.get(i5);
                    int i6 = rect.left;
                    int i7 = rect.top;
                    Preconditions2.checkParameterNotNull(skeleton2, "skeleton");
                    Rect rect4 = skeleton2.rect;
                    RectScaleUtils.scale(rect4, scaleX2, scaleY2);
                    rect4.offset(i6, i7);
                }
                clipSkeletons(arrayList, rect, rect2);
                clipSkeletons(arrayList2, rect, rect2);
            }
        } else {
            // The drawing goes onto the shared static skeletonCanvas, whose items are cleared
            // before drawAndCollect returns.
            drawAndCollect(skeletonCanvas, view, rect, rect2, f, f2, arrayList);
        }
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null) {
                List<LayoutTransition.TransitionListener> transitionListeners = layoutTransition.getTransitionListeners();
                // The existing listeners are scanned first, so repeated builds add at most one
                // TransitionVisibilityListener to each parent's transition.
                boolean alreadyAdded = false;
                if (transitionListeners != null) {
                    Preconditions2.checkValueNotNull(transitionListeners, "layoutTransition.transitionListeners");
                    if (!transitionListeners.isEmpty()) {
                        int size = transitionListeners.size();
                        for (int i = 0; i < size; i++) {
                            if (transitionListeners.get(i) instanceof TransitionVisibilityListener) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                    }
                }
                if (!alreadyAdded) {
                    layoutTransition.addTransitionListener(new TransitionVisibilityListener());
                }
            }
        }
        String viewId = ViewIdentity.getCustomId(view);
        // A custom id gets the "userid_" prefix, otherwise the default id is used; a duplicate
        // index appends "#n", so custom id "save" with index 2 gives "userid_save#2".
        String userIdPrefixed = viewId != null ? "userid_".concat(viewId) : null;
        if (userIdPrefixed == null) {
            userIdPrefixed = ViewIdentity.getDefaultId(view);
        }
        String baseId = userIdPrefixed;
        Integer index = ViewIdentity.getDuplicateIndex(view);
        if (index != null) {
            baseId = userIdPrefixed + "#" + index.intValue();
        }
        SensitivityChecker checker = sensitivityChecker;
        return new ViewSkeletonNode(baseId, view.getClass().getSimpleName(), rect, getViewType(view), view.getClass().getName(), view.hasFocus(), getScrollOffset(view), view.getAlpha(), arrayList.isEmpty() ? null : arrayList, arrayList2.isEmpty() ? null : arrayList2, null, BaseFragment.getViewDescription(view), isBackgroundEmpty(view), checker != null && checker.isViewSensitive(view), null);
    }

    /**
     * TRAVERSE only when ClassUtils.getKClass maps the view's class and View.class to equal
     * values; every other view is CANVAS.
     */
    public TraversalMode classifyView(View view) {
        Preconditions2.checkParameterNotNull(view, "view");
        return ClassUtils.getKClass(view.getClass()).equals(ClassUtils.getKClass(View.class)) ? TraversalMode.TRAVERSE : TraversalMode.CANVAS;
    }

    public void addDrawableSkeleton(View view, ArrayList arrayList) {
        Preconditions2.checkParameterNotNull(view, "view");
        Drawable drawable = Logger2.getDrawable(view);
        Assertions.addNotNull(arrayList, drawable != null ? DrawableSkeletons.fromDrawable(drawable, null) : null);
    }

    public Class getViewClass() {
        return View.class;
    }

    public Point getScrollOffset(View view) {
        Preconditions2.checkParameterNotNull(view, "view");
        // A point is returned only for scroll containers or views that can scroll in some
        // direction; other views get null even when their scroll values are non-zero.
        if (view.isScrollContainer() || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) {
            return new Point(view.getScrollX(), view.getScrollY());
        }
        return null;
    }

    public void addBackgroundSkeleton(View view, ArrayList arrayList) {
        Preconditions2.checkParameterNotNull(view, "view");
        // The shadow is attached only to the background skeleton, never to the foreground
        // drawable.
        ElevationShadow elevationShadow = view.getElevation() >= elevationThreshold ? new ElevationShadow(ShadowStyle.DARK) : null;
        Drawable background = view.getBackground();
        Assertions.addNotNull(arrayList, background != null ? DrawableSkeletons.fromDrawable(background, elevationShadow) : null);
    }

    public ElementType getViewType(View view) {
        Preconditions2.checkParameterNotNull(view, "view");
        // Only clickable views get a type, BUTTON; all others get null.
        if (view.isClickable()) {
            return ElementType.BUTTON;
        }
        return null;
    }

    public boolean isBackgroundEmpty(View view) {
        Preconditions2.checkParameterNotNull(view, "view");
        Drawable background = view.getBackground();
        // A non-empty background alone makes this false; otherwise the result depends on the
        // drawable from Logger2.getDrawable being absent or empty.
        if (background == null || DrawableSkeletons.isEmpty(background)) {
            Drawable drawable = Logger2.getDrawable(view);
            return drawable == null || DrawableSkeletons.isEmpty(drawable);
        }
        return false;
    }

    /**
     * The builders' shared companion, made once when SkeletonBuilder loads (its static block); it
     * holds nothing.
     */
    public static final class Initializer {
    }
}
