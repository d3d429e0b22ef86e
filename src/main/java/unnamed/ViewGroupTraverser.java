/*
 * Builds a skeleton node for a view through the base builder and, for a ViewGroup, descends into
 * its children. It clips the group's rect by its padding, then for each shown child computes
 * scaled bounds in the parent's coordinates, applies the child's own scale around its pivot and
 * shifts the bounds by the group's position. Children whose bounds meet the clip rect are turned
 * into nodes by the ChildTransformer and inserted in z order. The result is a copy of the base
 * node with those children, and with an element type taken from the group's tag, or the base node
 * unchanged.
 */
package unnamed;

import com.planner.journal.R;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ViewGroupTraverser extends SkeletonBuilder {
    /**
     * Looked up from the first ViewGroup's context and reused by every instance; if the lookup
     * returns null it is tried again on each call.
     */
    public static Integer tagKey;

    /**
     * The base node supplies the default element type and the offset that is subtracted from child
     * positions.
     */
    @Override 
    public ViewSkeletonNode buildSkeleton(@NonNull View view, @NonNull Rect rect, @NonNull Rect rect2, float f, float f2, @NonNull ChildTransformer childTransformer, @NonNull TransformerLookup transformerLookup) {
        Float f3;
        float f4;
        int i2;
        Preconditions2.checkNotNullParam(view, "view");
        Preconditions2.checkNotNullParam(rect, "viewRect");
        Preconditions2.checkNotNullParam(rect2, "clipRect");
        ViewSkeletonNode viewSkeletonNodeBuildSkeleton = super.buildSkeleton(view, rect, rect2, f, f2, childTransformer, transformerLookup);
        ElementType elementType = viewSkeletonNodeBuildSkeleton.elementType;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (tagKey == null) {
                Context context = viewGroup.getContext();
                Preconditions2.checkNotNullExpressionValue(context, "view.context");
                tagKey = ViewIdentity.getTagKey(context);
            }
            Integer num = tagKey;
            // With no tag key there is no tag, so the base element type is kept.
            Object viewTag = num != null ? viewGroup.getTag(num.intValue()) : null;
            ElementType elementType2;
            // A tagged view may bring its own element type; otherwise the base type is kept.
            if (viewTag == null || (elementType2 = (ElementType) transformerLookup.invoke(viewTag.getClass())) == null) {
                elementType2 = elementType;
            }
            // Stays null unless at least one child is kept, which is one of the two conditions for
            // making a copy.
            ArrayList arrayList2 = null;
            // classifyView is checked so a subclass can stop the descent even when children exist.
            if (viewGroup.getChildCount() > 0 && classifyView(view) == TraversalMode.TRAVERSE) {
                Rect rect3 = new Rect(rect);
                // With clipToPadding the children are clipped inside the padding: for a rect of
                // (0,0,100,100) with padding 10 on all sides this gives (10,10,90,90).
                if (viewGroup.getClipToPadding()) {
                    rect3.left += viewGroup.getPaddingLeft();
                    rect3.top += viewGroup.getPaddingTop();
                    rect3.right -= viewGroup.getPaddingRight();
                    rect3.bottom -= viewGroup.getPaddingBottom();
                }
                // Rect.intersect shrinks rect3 to its overlap with the clip rect; with no overlap
                // it returns false, and no child is visited.
                if (rect3.intersect(rect2)) {
                    // In this class shouldTraverseChildren returns true, so the base node's offset
                    // is used unless a subclass overrides it.
                    Point offset = shouldTraverseChildren(view) ? viewSkeletonNodeBuildSkeleton.offset : null;
                    int childCount = viewGroup.getChildCount();
                    // Holds the z value of each kept child at the same index as its node in
                    // arrayList2.
                    ArrayList arrayList = new ArrayList(childCount);
                    arrayList2 = new ArrayList(childCount);
                    // Despite their names, width and height are accumulated scale factors, not
                    // sizes: an incoming f of 1 and a group scaleX of 0.5 give 0.5.
                    float width = viewGroup.getScaleX() * f;
                    float height = viewGroup.getScaleY() * f2;
                    int childCount2 = viewGroup.getChildCount();
                    // The largest z appended so far; it starts at negative infinity so the first
                    // child is always appended.
                    float fFloat = Float.NEGATIVE_INFINITY;
                    for (int i3 = 0; i3 < childCount2; i3++) {
                        View childAt = viewGroup.getChildAt(i3);
                        // A visibility other than 0 (View.VISIBLE) marks a hidden child.
                        if (childAt.getVisibility() != 0) {
                            Object tag = childAt.getTag(R.id.sl_tag_running_visibility_animation);
                            // A tag that is not a Boolean counts as no running animation.
                            if (!(tag instanceof Boolean)) {
                                tag = null;
                            }
                            Boolean bool = (Boolean) tag;
                            // Hidden children are skipped unless a visibility animation is running on them.
                            if (bool != null ? !bool.booleanValue() : true) {
                                continue;
                            }
                        }
                        // Fully transparent children and those flagged by isExcludedView are
                        // skipped.
                        if (childAt.getAlpha() != 0.0f && !Logger2.isExcludedView(childAt)) {
                            // Pivot and position are scaled and rounded half to even: an x of 15
                            // at a factor of 0.5 gives 7.5, which rounds to 8.
                            int iRint = (int) ((float) Math.rint(childAt.getPivotX() * width));
                            int iRint2 = (int) ((float) Math.rint(childAt.getPivotY() * height));
                            int iRint3 = (int) ((float) Math.rint(childAt.getX() * width));
                            int iRint4 = (int) ((float) Math.rint(childAt.getY() * height));
                            // Starts as the child's own size at the origin, then is scaled by the
                            // accumulated factors.
                            Rect rect4 = new Rect(0, 0, childAt.getWidth(), childAt.getHeight());
                            RectScaleUtils.scaleRect(rect4, width, height);
                            float scaleX = childAt.getScaleX();
                            float scaleY = childAt.getScaleY();
                            float fAbs = Math.abs(scaleX);
                            float fAbs2 = Math.abs(scaleY);
                            // Absolute values are used so a mirrored child, with negative scale,
                            // still gets a bounds rect of positive size.
                            if (fAbs != 1.0f || fAbs2 != 1.0f) {
                                // Scales around the pivot: for an edge span of 0 to 100 with pivot
                                // 50 and scale 0.5, left becomes (0-50)*0.5+50 = 25 and right
                                // (100-50)*0.5+50 = 75.
                                if (iRint != 0 || iRint2 != 0) {
                                    rect4.left = (int) ((float) Math.rint(((rect4.left - iRint) * fAbs) + iRint));
                                    rect4.top = (int) ((float) Math.rint(((rect4.top - iRint2) * fAbs2) + iRint2));
                                    rect4.right = (int) ((float) Math.rint(((rect4.right - iRint) * fAbs) + iRint));
                                    rect4.bottom = (int) ((float) Math.rint(((rect4.bottom - iRint2) * fAbs2) + iRint2));
                                } else {
                                    RectScaleUtils.scaleRect(rect4, fAbs, fAbs2);
                                }
                            }
                            // The child position is made relative to the parent's rect, then the
                            // base node's offset is removed.
                            int i4 = rect.left + iRint3;
                            int i5 = rect.top + iRint4;
                            if (offset != null) {
                                i4 -= offset.x;
                                i5 -= offset.y;
                            }
                            rect4.offset(i4, i5);
                            // Bounds are tested against the original clip rect, while the
                            // padding-clipped rect3 is passed to the child as its clip.
                            if (Rect.intersects(rect4, rect2)) {
                                float fZ = childAt.getZ();
                                ViewSkeletonNode viewSkeletonNodeTransformChild = transformChild(viewGroup, childAt, rect4, rect3, width, height, childTransformer);
                                // Children are kept sorted by their z order.
                                if (fZ >= fFloat) {
                                    // A z that is equal to or above every earlier one is appended,
                                    // so children with equal z keep their child-index order.
                                    f4 = fZ;
                                    fFloat = fZ;
                                    i2 = childCount2;
                                    arrayList.add(Float.valueOf(f4));
                                    arrayList2.add(viewSkeletonNodeTransformChild);
                                    childCount2 = i2;
                                } else {
                                    // Otherwise the node is inserted before the first stored z
                                    // that is strictly greater: with stored values [0, 2], a z of
                                    // 1 goes to index 1, giving [0, 1, 2].
                                    int size = arrayList.size();
                                    int i6 = 0;
                                    while (true) {
                                        if (i6 < size) {
                                            Object obj = arrayList.get(i6);
                                            Preconditions2.checkNotNullExpressionValue(obj, "orders[i]");
                                            f3 = (Float) obj;
                                            f4 = fZ;
                                            if (f3.floatValue() > f4) {
                                                i2 = childCount2;
                                                arrayList.add(i6, Float.valueOf(f4));
                                                arrayList2.add(i6, viewSkeletonNodeTransformChild);
                                                break;
                                            }
                                            i6++;
                                            fZ = f4;
                                        } else {
                                            f4 = fZ;
                                            i2 = childCount2;
                                            break;
                                        }
                                    }
                                    childCount2 = i2;
                                }
                            }
                        }
                    }
                    // An empty list becomes null, so finding no children does not by itself cause
                    // a copy.
                    if (arrayList2.isEmpty()) {
                        arrayList2 = null;
                    }
                }
            }
            // A new node is built only when the tag changed the element type or children were
            // found; otherwise the base node is returned as it is.
            if (elementType2 != elementType || arrayList2 != null) {
                return ViewSkeletonNode.copyWith(viewSkeletonNodeBuildSkeleton, elementType2, arrayList2, null, 31735);
            }
        }
        return viewSkeletonNodeBuildSkeleton;
    }

    /**
     * An empty ViewGroup is treated as one drawn surface (CANVAS); a group with children, and any
     * view that is not a ViewGroup, is traversed.
     */
    @Override
    @NonNull 
    public TraversalMode classifyView(@NonNull View view) {
        Preconditions2.checkNotNullParam(view, "view");
        if (view instanceof ViewGroup) {
            if (((ViewGroup) view).getChildCount() == 0) {
                return TraversalMode.CANVAS;
            }
        }
        return TraversalMode.TRAVERSE;
    }

    @Override
    @NonNull 
    public Class getViewClass() {
        return ViewGroup.class;
    }

    /**
     * Passes the child, its bounds, the clip rect and the boxed scale factors to the
     * ChildTransformer and casts its result; the parent is only null-checked here.
     */
    @NonNull 
    public ViewSkeletonNode transformChild(@NonNull ViewGroup viewGroup, @NonNull View view, @NonNull Rect rect, @NonNull Rect rect2, float f, float f2, @NonNull ChildTransformer childTransformer) {
        Preconditions2.checkNotNullParam(viewGroup, "view");
        return (ViewSkeletonNode) childTransformer.invoke(view, rect, rect2, Float.valueOf(f), Float.valueOf(f2));
    }

    /**
     * Controls only whether the base node's offset is subtracted from child positions; it returns
     * true here.
     */
    public boolean shouldTraverseChildren(@NonNull View view) {
        Preconditions2.checkNotNullParam(view, "view");
        return true;
    }
}
