/*
 * Turns each keyframe of a shape animation into an android Path by blending the keyframe's start
 * and end ShapeData at the given progress. The blended curves go into the reused outputShape. Each
 * RoundedCornersModifier in modifiers may then swap the shape for a copy with rounded corners,
 * cached on that modifier. The shape is then written into resultPath. When the inherited operation
 * is set, the start and end shapes are also turned into startPath and endPath, and the returned
 * path comes from its interpolatePath. All output objects are reused, so each call overwrites the
 * result of the previous one.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import java.util.ArrayList;
import java.util.List;

public final class ShapeMorphPath extends BaseKeyframeAnimation {

    /**
     * startPath and endPath are created together on the first call that has an operation, then
     * refilled on every later call.
     */
    public Path startPath;

    public Path endPath;

    /**
     * Each element is cast to RoundedCornersModifier in getValue; null or empty means no rounding.
     */
    public ArrayList modifiers;

    /**
     * Returned when there is no operation; it is the same instance on every call.
     */
    public final Path resultPath;

    /**
     * Reused between calls; its curve list is grown or shrunk to the curve count of the current
     * keyframe.
     */
    public final ShapeData outputShape = new ShapeData();

    public ShapeMorphPath(List keyframes)
    {
        super(keyframes);
        resultPath = new Path();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress)
    {
        ShapeData startShape = (ShapeData) keyframe.startValue;
        ShapeData endShape = (ShapeData) keyframe.endValue;
        ShapeData targetShape;
        // A keyframe without an end value blends the start shape with itself.
        if (endShape == null) {
            targetShape = startShape;
        } else {
            targetShape = endShape;
        }
        ShapeData shape = outputShape;
        ArrayList curves = shape.curves;
        if (shape.startPoint == null)
        {
            shape.startPoint = new PointF();
        }
        // The result counts as closed if either input shape is closed.
        shape.closed = startShape.closed || targetShape.closed;
        ArrayList startCurves = startShape.curves;
        ArrayList endCurves = targetShape.curves;
        // Mismatched curve counts only log a warning; count takes the minimum, so a shape with 4
        // curves blended with one of 3 yields 3 curves and the extra curve is ignored.
        if (startCurves.size() != endCurves.size())
        {
            Logger.warning("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: "
                    + endCurves.size());
        }
        int count = Math.min(startCurves.size(), endCurves.size());
        // Resizes the reused list to exactly count entries, keeping existing CubicCurveData
        // objects so that their points can be overwritten in place.
        if (curves.size() < count)
        {
            for (int i = curves.size(); i < count; i++)
            {
                curves.add(new CubicCurveData());
            }

        } else
        if (curves.size() > count)
        {
            for (int i = curves.size() - 1; i >= count; i--)
            {
                curves.remove(curves.size() - 1);
            }

        }
        PointF startPoint = startShape.startPoint;
        PointF endPoint = targetShape.startPoint;
        shape.moveTo(MiscUtils.lerp(startPoint.x, endPoint.x, progress), MiscUtils.lerp(startPoint.y, endPoint.y, progress));
        // Sets the three points of each output curve in place from the matching start and end
        // curves.
        for (int i = curves.size() - 1; i >= 0; i--)
        {
            CubicCurveData startCurve = (CubicCurveData) startCurves.get(i);
            CubicCurveData endCurve = (CubicCurveData) endCurves.get(i);
            PointF startControlPoint1 = startCurve.getControlPoint1();
            PointF startVertex = startCurve.getVertex();
            PointF startControlPoint2 = startCurve.getControlPoint2();
            PointF endControlPoint1 = endCurve.getControlPoint1();
            PointF endVertex = endCurve.getVertex();
            PointF endControlPoint2 = endCurve.getControlPoint2();
            ((CubicCurveData) curves.get(i)).getControlPoint1().set(MiscUtils.lerp(startControlPoint1.x, endControlPoint1.x, progress), MiscUtils.lerp(startControlPoint1.y, endControlPoint1.y, progress));
            ((CubicCurveData) curves.get(i)).getVertex().set(MiscUtils.lerp(startVertex.x, endVertex.x, progress), MiscUtils.lerp(startVertex.y, endVertex.y, progress));
            ((CubicCurveData) curves.get(i)).getControlPoint2().set(MiscUtils.lerp(startControlPoint2.x, endControlPoint2.x, progress), MiscUtils.lerp(startControlPoint2.y, endControlPoint2.y, progress));
        }

        if (modifiers != null)
        {
            // Modifiers run from last to first. shapeCurves is re-read on each pass, so a later
            // modifier rounds the output of the one before it.
            for (int i = modifiers.size() - 1; i >= 0; i--)
            {
                ArrayList shapeCurves = shape.curves;
                RoundedCornersModifier modifier = (RoundedCornersModifier) modifiers.get(i);
                // Shapes with two or fewer curves, and radius 0, are left unchanged.
                if (shapeCurves.size() > 2)
                {
                    float radius = (Float) modifier.cornerRadius.getValue();
                    if (radius != 0.0F)
                    {
                        boolean closed = shape.closed;
                        // Count the curves needed once every sharp corner is split in two
                        int roundedCount = 0;
                        // This first pass only counts the output curves. A corner is sharp when
                        // the previous curve's vertex and the current curve's control point 1 both
                        // equal the previous curve's control point 2. A sharp corner becomes 2
                        // curves and any other corner 1. The ends of an open shape are never
                        // split. A closed square with four sharp corners therefore needs 8 curves.
                        for (int j = shapeCurves.size() - 1; j >= 0; j--)
                        {
                            CubicCurveData current = (CubicCurveData) shapeCurves.get(j);
                            CubicCurveData previous = (CubicCurveData) shapeCurves.get(RoundedCornersModifier.wrapIndex(j - 1, shapeCurves.size()));
                            PointF corner;
                            // For an open shape, the first corner is the shape's start point.
                            if (j == 0 && !closed)
                            {
                                corner = shape.startPoint;
                            } else
                            {
                                corner = previous.getControlPoint2();
                            }
                            PointF inPoint = j == 0 && !closed ? corner : previous.getVertex();
                            PointF outPoint = current.getControlPoint1();
                            boolean isOpenEnd = !shape.closed && (j == 0 || j == shapeCurves.size() - 1);
                            if (inPoint.equals(corner) && outPoint.equals(corner) && !isOpenEnd)
                            {
                                roundedCount += 2;
                            } else
                            {
                                roundedCount++;
                            }
                        }
                        ShapeData cachedShape = modifier.shapeData;
                        // The rounded shape is cached on the modifier and reused while the curve
                        // count still matches. A count change allocates a new one with fresh
                        // curves.
                        if (cachedShape == null || cachedShape.curves.size() != roundedCount)
                        {
                            ArrayList list = new ArrayList<>(roundedCount);
                            for (int j = 0; j < roundedCount; j++)
                            {
                                list.add(new CubicCurveData());
                            }
                            modifier.shapeData = new ShapeData(new PointF(0.0F, 0.0F), false, list);
                        }
                        ShapeData roundedShape = modifier.shapeData;
                        roundedShape.closed = closed;
                        PointF shapeStart = shape.startPoint;
                        // The start point is copied first; if the first corner is rounded, it is
                        // moved to the arc's start below.
                        roundedShape.moveTo(shapeStart.x, shapeStart.y);
                        ArrayList roundedCurves = roundedShape.curves;
                        boolean shapeClosed = shape.closed;
                        int index = 0;
                        // This second pass must take exactly the same sharp/not-sharp decisions as
                        // the counting pass. index advances by 2 or 1 to match, and any drift
                        // would make roundedCurves.get(index + 1) run past the end.
                        for (int j = 0; j < shapeCurves.size(); j++)
                        {
                            CubicCurveData current = (CubicCurveData) shapeCurves.get(j);
                            CubicCurveData previous = (CubicCurveData) shapeCurves.get(RoundedCornersModifier.wrapIndex(j - 1, shapeCurves.size()));
                            // The curve two back (wrapped) gives the previous corner and the
                            // current curve's control point 2 the next one; these set the
                            // directions of the incoming and outgoing edges.
                            CubicCurveData beforePrevious = (CubicCurveData) shapeCurves.get(RoundedCornersModifier.wrapIndex(j - 2, shapeCurves.size()));
                            PointF corner;
                            if (j == 0 && !shapeClosed)
                            {
                                corner = shape.startPoint;
                            } else
                            {
                                corner = previous.getControlPoint2();
                            }
                            PointF inPoint;
                            if (j == 0 && !shapeClosed)
                            {
                                inPoint = corner;
                            } else
                            {
                                inPoint = previous.getVertex();
                            }
                            PointF outPoint = current.getControlPoint1();
                            PointF previousCorner = beforePrevious.getControlPoint2();
                            PointF nextCorner = current.getControlPoint2();
                            boolean isOpenEnd = !shape.closed && (j == 0 || j == shapeCurves.size() - 1);
                            if (inPoint.equals(corner) && outPoint.equals(corner) && !isOpenEnd)
                            {
                                float x = corner.x;
                                float dxIn = x - previousCorner.x;
                                float y = corner.y;
                                float dyIn = y - previousCorner.y;
                                float dxOut = nextCorner.x - x;
                                float dyOut = nextCorner.y - y;
                                // These are edge lengths, for example dx 30 and dy 40 give 50.
                                float inLength = (float) Math.hypot(dxIn, dyIn);
                                float outLength = (float) Math.hypot(dxOut, dyOut);
                                // The fraction of each edge used by the rounding is capped at 0.5,
                                // so two rounded neighbours can at most meet at the middle of
                                // their shared edge. A radius of 10 on a 100-long edge gives 0.1;
                                // a radius of 80 gives 0.8, capped to 0.5.
                                float inPercent = Math.min(radius / inLength, 0.5F);
                                float outPercent = Math.min(radius / outLength, 0.5F);
                                float cornerX = corner.x;
                                float inX = FloatOps.blend(previousCorner.x, cornerX, inPercent, cornerX);
                                float cornerY = corner.y;
                                float inY = FloatOps.blend(previousCorner.y, cornerY, inPercent, cornerY);
                                float outX = FloatOps.blend(nextCorner.x, cornerX, outPercent, cornerX);
                                float outY = FloatOps.blend(nextCorner.y, cornerY, outPercent, cornerY);
                                // Control points approximating a circular arc
                                float inControlX = inX - (inX - cornerX) * 0.5519F;
                                // With inX 10 and cornerX 0, inControlX is 10 - 10 * 0.5519 =
                                // 4.481, which pulls the handle 55.19% of the way toward the
                                // corner.
                                float inControlY = inY - (inY - cornerY) * 0.5519F;
                                float outControlX = outX - (outX - cornerX) * 0.5519F;
                                float outControlY = outY - (outY - cornerY) * 0.5519F;
                                // The previous output curve (wrapping to the last one for index 0)
                                // is made to end at the arc's start. The current one becomes the
                                // arc, and the next one starts at the arc's end.
                                CubicCurveData previousRounded = (CubicCurveData) roundedCurves.get(RoundedCornersModifier.wrapIndex(index - 1, roundedCurves.size()));
                                CubicCurveData currentRounded = (CubicCurveData) roundedCurves.get(index);
                                previousRounded.getVertex().set(inX, inY);
                                previousRounded.getControlPoint2().set(inX, inY);
                                // For the first corner, the rounded shape starts at the arc's
                                // start point rather than at the original start.
                                if (j == 0)
                                {
                                    roundedShape.moveTo(inX, inY);
                                }
                                currentRounded.getControlPoint1().set(inControlX, inControlY);
                                CubicCurveData nextRounded = (CubicCurveData) roundedCurves.get(index + 1);
                                currentRounded.getVertex().set(outControlX, outControlY);
                                currentRounded.getControlPoint2().set(outX, outY);
                                nextRounded.getControlPoint1().set(outX, outY);
                                index += 2;
                            } else
                            {
                                // A corner that is not split copies the original points unchanged
                                // into the previous and current output curves.
                                CubicCurveData previousRounded = (CubicCurveData) roundedCurves.get(RoundedCornersModifier.wrapIndex(index - 1, roundedCurves.size()));
                                CubicCurveData currentRounded = (CubicCurveData) roundedCurves.get(index);
                                PointF previousVertex = previous.getVertex();
                                previousRounded.getVertex().set(previousVertex.x, previousVertex.y);
                                PointF previousControlPoint2 = previous.getControlPoint2();
                                previousRounded.getControlPoint2().set(previousControlPoint2.x, previousControlPoint2.y);
                                PointF currentControlPoint1 = current.getControlPoint1();
                                currentRounded.getControlPoint1().set(currentControlPoint1.x, currentControlPoint1.y);
                                index++;
                            }
                        }
                        // From here on the rounded shape is used by the next modifier and by the
                        // Path conversion.
                        shape = roundedShape;
                    }
                }
            }

        }
        Path path = resultPath;
        // The morphed (and possibly rounded) shape is written into the reused resultPath.
        MiscUtils.toPath(shape, path);
        if (operation != null)
        {
            if (startPath == null)
            {
                startPath = new Path();
                endPath = new Path();
            }
            MiscUtils.toPath(startShape, startPath);
            // Without an end shape, endPath is not refilled and startPath is passed as both ends.
            if (endShape != null)
            {
                MiscUtils.toPath(endShape, endPath);
            }
            AbstractOption abstractoption = operation;
            float startFrame = keyframe.startFrame;
            float endFrame = keyframe.endFrame;
            Path start = startPath;
            // With an operation set, the path returned is the result of interpolatePath rather
            // than resultPath.
            path = (Path) abstractoption.interpolatePath(startFrame, endFrame, start, endShape == null ? start : endPath, progress, getProgress(), progressValue);
        }
        return path;
    }

    /**
     * True only for a non-null, non-empty modifier list.
     */
    @Override
    public final boolean hasModifiers()
    {
        return modifiers != null && !modifiers.isEmpty();
    }
}
