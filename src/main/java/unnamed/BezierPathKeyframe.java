/*
 * Keyframe between two points that also holds a Path running from its start point to its end
 * point. The constructor copies the source keyframe's values, interpolators and frames into the
 * base Keyframe. It keeps the source for its pathCp1 and pathCp2 control points, then calls
 * buildPath once. buildPath reads the current start and end values each time it runs.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

public final class BezierPathKeyframe extends Keyframe {
    /**
     * buildPath leaves this unchanged when an end is null or both ends are equal, so in those
     * cases it stays null from construction.
     */
    public Path path;
    /**
     * Original keyframe, read only for its pathCp1 and pathCp2 control points.
     */
    public final Keyframe source;

    public BezierPathKeyframe(com.airbnb.lottie.LottieComposition composition, Keyframe keyframe) {
        super(composition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.source = keyframe;
        this.buildPath();
    }

    public final void buildPath() {
        PointF endValue = (PointF) this.endValue;
        PointF startValue = (PointF) this.startValue;
        // Equal start and end points skip path building entirely.
        boolean isEndPointEqualsStart = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null) {
            if (!isEndPointEqualsStart) {
                PointF startPoint = startValue;
                PointF endPoint = endValue;
                PointF controlPoint1 = this.source.pathCp1;
                PointF controlPoint2 = this.source.pathCp2;
                Matrix identityMatrix = Utils.IDENTITY_MATRIX;
                Path rawPath = new Path();
                rawPath.moveTo(startPoint.x, startPoint.y);
                // Control points are offsets from their end points. If either is null, or both
                // have zero length, the path is a straight line. Example: start (0,0), end (10,0),
                // cp1 (2,3) and cp2 (-2,3) give absolute control points (2,3) and (8,3).
                if (controlPoint1 != null && controlPoint2 != null && (controlPoint1.length() != 0.0F || controlPoint2.length() != 0.0F)) {
                    float startX = startPoint.x;
                    float c1x = controlPoint1.x + startX;
                    float c1y = startPoint.y + controlPoint1.y;
                    float endX = endPoint.x;
                    float c2x = endX + controlPoint2.x;
                    float endY = endPoint.y;
                    rawPath.cubicTo(c1x, c1y, c2x, endY + controlPoint2.y, endX, endY);
                } else {
                    rawPath.lineTo(endPoint.x, endPoint.y);
                }
                this.path = rawPath;
            }
        }
    }


}
