/*
 * Extends the base snapshot builder for ViewGroup. After the base node is built, it may retype the
 * node from a tag object and collects child snapshots. A child is kept only if it is visible or
 * mid visibility animation, has nonzero alpha, is not an invisible wireframe and overlaps the
 * clip. Each kept child gets screen bounds from the parent's accumulated scale, its own scale
 * about its pivot and its position. Children are ordered by elevation, and a changed type or any
 * kept child yields a copy of the node.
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
import java.util.List;

public class ClassProvider5 extends SkeletonBuilder {
    /**
     * Looked up once from the first ViewGroup's context and reused by later calls; if the lookup
     * returns null, it is tried again on the next call.
     */
    public static Integer cachedTagKey;

    @Override
    public ViewSnapshot buildNode(@NonNull View view, @NonNull Rect viewRect,
                                  @NonNull Rect clipRect, float pxScaleX, float pxScaleY,
                                  @NonNull ExtractFunctionAdapter internalRecorder,
                                  @NonNull FragmentTypeResolver mapper) {
        ViewSnapshot node = super.buildNode(view, viewRect, clipRect, pxScaleX,
                pxScaleY, internalRecorder, mapper);
        ProgressRole type = node.type;
        if (view instanceof ViewGroup) {
            List<ViewSnapshot> children = null;
            ViewGroup viewGroup = (ViewGroup) view;
            if (cachedTagKey == null) {
                Context context = viewGroup.getContext();
                cachedTagKey = ActivityLookup.findTagKey(context);
            }
            Number tagKey = cachedTagKey;
            Object viewGroupTag = tagKey != null ? viewGroup.getTag(tagKey.intValue()) : null;
            // The mapper turns the tag's class into a role; with no tag, or no mapping, the base
            // node's type is kept.
            ProgressRole toType = viewGroupTag != null ? (ProgressRole) mapper.invoke(viewGroupTag.getClass()) : null;
            if (toType == null) {
                toType = type;
            }
            if (viewGroup.getChildCount() > 0) {
                // This class returns TRAVERSE for any group with children, so this check only
                // matters when a subclass overrides getTraversalType.
                if (getTraversalType(view) == TraversalAction.TRAVERSE) {
                    Rect paddingRect = new Rect(viewRect);
                    // With clip-to-padding, children are clipped to the content area, so the
                    // padding is trimmed from the bounds first.
                    if (viewGroup.getClipToPadding()) {
                        paddingRect.left += viewGroup.getPaddingLeft();
                        paddingRect.top += viewGroup.getPaddingTop();
                        paddingRect.right -= viewGroup.getPaddingRight();
                        paddingRect.bottom -= viewGroup.getPaddingBottom();
                    }
                    // intersect shrinks paddingRect to the overlap, which each child then receives
                    // as its clip; with no overlap no children are gathered.
                    if (paddingRect.intersect(clipRect)) {
                        // hasOffset returns true here, so the node's offset is subtracted from
                        // every child position unless a subclass returns false.
                        Point offsetPx = hasOffset(view) ? node.offset : null;
                        List<Number> orders = new ArrayList(viewGroup.getChildCount());
                        children = new ArrayList(viewGroup.getChildCount());
                        // Scales accumulate down the tree; for example, a group with scale 0.5
                        // under a pxScale of 2 gives its children 1.0.
                        float realPxScaleX = viewGroup.getScaleX() * pxScaleX;
                        float realPxScaleY = viewGroup.getScaleY() * pxScaleY;
                        // Holds the highest elevation appended so far, so children already in
                        // order are appended without a search.
                        float lastOrder = Float.NEGATIVE_INFINITY;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View child = viewGroup.getChildAt(i);
                            // Visibility 0 is View.VISIBLE; other children are skipped unless
                            // their tag holds Boolean true for a running visibility animation.
                            if (child.getVisibility() != 0) {
                                // hidden children are kept only while a visibility animation is running
                                Object animationTag = child.getTag(
                                        R.id.sl_tag_running_visibility_animation);
                                Boolean runningAnimation = animationTag instanceof Boolean ? (Boolean) animationTag : null;
                                if (runningAnimation == null || !runningAnimation.booleanValue()) {
                                    continue;
                                }
                            }
                            if (child.getAlpha() != 0.0f) {
                                if (!ImageUtils.isInvisibleWireframe(child)) {
                                    // Pivot and position are scaled and then rounded; for example,
                                    // getX() 10.4 at scale 2 gives 20.8, which rounds to 21.
                                    int pivotX = (int) (float) Math.rint((double) (child.getPivotX() * realPxScaleX));
                                    int pivotY = (int) (float) Math.rint((double) (child.getPivotY() * realPxScaleY));
                                    int deltaX = (int) (float) Math.rint((double) (child.getX() * realPxScaleX));
                                    int deltaY = (int) (float) Math.rint((double) (child.getY() * realPxScaleY));
                                    // Bounds start at the child's unscaled size at the origin and
                                    // are then scaled by the accumulated factor.
                                    Rect childRect = new Rect(0, 0, child.getWidth(), child.getHeight());
                                    ErrorReporter.scaleRect(childRect, realPxScaleX, realPxScaleY);
                                    float childScaleX = child.getScaleX();
                                    float childScaleY = child.getScaleY();
                                    // Absolute values ignore mirroring from a negative scale, so
                                    // left stays at or below right after scaling.
                                    float distanceScaleX = Math.abs(childScaleX);
                                    float distanceScaleY = Math.abs(childScaleY);
                                    if (distanceScaleX != 1.0f || distanceScaleY != 1.0f) {
                                        // Scales about the pivot: with pivot 50 and scale 0.5,
                                        // left 0 becomes (0-50)*0.5+50 = 25 and right 100 becomes
                                        // 75; a zero pivot reduces to plain scaling.
                                        if (!(pivotX == 0 && pivotY == 0)) {
                                            childRect.left = (int) (float) Math.rint((double) (((float) (childRect.left - pivotX)) * distanceScaleX + ((float) pivotX)));
                                            childRect.top = (int) (float) Math.rint((double) (((float) (childRect.top - pivotY)) * distanceScaleY + ((float) pivotY)));
                                            childRect.right = (int) (float) Math.rint((double) (((float) (childRect.right - pivotX)) * distanceScaleX + ((float) pivotX)));
                                            childRect.bottom = (int) (float) Math.rint((double) (((float) (childRect.bottom - pivotY)) * distanceScaleY + ((float) pivotY)));
                                        } else {
                                            ErrorReporter.scaleRect(childRect, distanceScaleX, distanceScaleY);
                                        }
                                    }
                                    // Child coordinates are relative to the parent, so the
                                    // parent's screen origin is added, and the node's offset is
                                    // then removed when one is used.
                                    deltaX += viewRect.left;
                                    deltaY += viewRect.top;
                                    if (offsetPx != null) {
                                        deltaX -= offsetPx.x;
                                        deltaY -= offsetPx.y;
                                    }
                                    childRect.offset(deltaX, deltaY);
                                    // Children wholly outside the clip are dropped before
                                    // renderChild is called.
                                    if (Rect.intersects(childRect, clipRect)) {
                                        float viewElevation = child.getZ();
                                        ViewSnapshot childNode = renderChild(viewGroup, child,
                                                childRect, paddingRect,
                                                realPxScaleX, realPxScaleY, internalRecorder);
                                        // Keeps children sorted by elevation with a stable
                                        // insertion. An equal or higher elevation is appended, and
                                        // a lower one goes before the first strictly higher entry;
                                        // for example, elevations 0, 4, 2 end up as 0, 2, 4.
                                        if (viewElevation >= lastOrder) {
                                            orders.add(viewElevation);
                                            children.add(childNode);
                                            lastOrder = viewElevation;
                                        } else {
                                            int size = orders.size();
                                            for (int i2 = 0; i2 < size; i2++) {
                                                if (orders.get(i2).floatValue() > viewElevation) {
                                                    orders.add(i2, viewElevation);
                                                    children.add(i2, childNode);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An empty list becomes null so the check below treats no kept children
                        // the same as no traversal.
                        if (children.isEmpty()) {
                            children = null;
                        }
                    }
                }
            }
            // The base node is returned unchanged only when the type is unchanged and no children
            // were kept; otherwise a copy carries the new type and the children.
            if (!(toType == type && children == null)) {
                return ViewSnapshot.copy(node, toType, null, children, null, 31735);
            }
        }
        return node;
    }

    @Override
    public TraversalAction getTraversalType(@NonNull View view) {
        // Non-group views and groups with children return TRAVERSE; only an empty group returns
        // CANVAS.
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() != 0) {
            return TraversalAction.TRAVERSE;
        }
        return TraversalAction.CANVAS;
    }

    @Override
    public Class getTargetClass() {
        return ViewGroup.class;
    }

    /**
     * Each child snapshot comes from the recorder callback, given the child's screen bounds, the
     * parent's clipped padding rect and the accumulated scale.
     */
    public ViewSnapshot renderChild(@NonNull ViewGroup parent, @NonNull View view,
                                    @NonNull Rect globalBounds, @NonNull Rect internalClip,
                                    float pxScaleX, float pxScaleY,
                                    @NonNull ExtractFunctionAdapter internalRecorder) {
        return (ViewSnapshot) internalRecorder.invoke(view, globalBounds, internalClip, pxScaleX, pxScaleY);
    }

    /**
     * Returning false in a subclass stops the node offset from being subtracted from child
     * positions.
     */
    public boolean hasOffset(@NonNull View view) {
        return true;
    }

}
