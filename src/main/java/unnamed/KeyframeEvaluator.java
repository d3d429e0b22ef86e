/*
 * Produces the animated value for a keyframe at a given progress in one of three modes: gradient
 * colors (kind 0), PointF (kind 1) or PointFHolder (kind 2). Each evaluator builds one mutable
 * result object in the constructor and overwrites and returns that same object on every call. A
 * caller that keeps a result across calls must therefore copy it. When a valueCallback is set and
 * returns a non-null value, that value is returned as-is and the shared object is left untouched.
 * Start or end values that are null in the point modes raise IllegalStateException.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;

import java.util.List;

public final class KeyframeEvaluator extends AbstractItemList {
   /**
    * The shared result object: a PointF, a PointFHolder or a GradientColors, chosen by kind.
    */
   public final Object state;
   public final int kind;

   public KeyframeEvaluator(List keyframes, int kind) {
      super(keyframes);
      this.kind = kind;
      switch (kind) {
         case 1:
            this.state = new PointF();
            break;
         case 2:
            this.state = new PointFHolder();
            break;
         default:
            // Any kind other than 1 or 2 reaches this branch and gets a gradient buffer.
            int maxSize = 0;

            // Sizes the buffer to the most stops found among the keyframes' start values, skipping
            // null ones. Keyframes with 3 and 5 stops give arrays of length 5. End values are not
            // measured.
            for(int i = 0; i < keyframes.size(); ++i) {
               GradientColors gradientColor = (GradientColors)((Keyframe)keyframes.get(i)).startValue;
               if (gradientColor != null) {
                  int[] colors = gradientColor.colors;
                  maxSize = Math.max(maxSize, colors.length);
               }
            }

            float[] positionsState = new float[maxSize];
            int[] colorsState = new int[maxSize];
            this.state = new GradientColors(colorsState, positionsState);
            break;
      }

   }

   @Override
   public final Object interpolate(Keyframe keyframe, float progress) {
      switch (kind) {
         case 0:
            GradientColors stateObj = (GradientColors) state;
            GradientColors startValue = (GradientColors) keyframe.startValue;
            GradientColors endValue = (GradientColors) keyframe.endValue;

            int[] colors = stateObj.colors;
            float[] positions = stateObj.positions;
            // Equal gradients, and progress at or beyond either end, skip blending and just set
            // the buffer from the matching endpoint.
            if (startValue.equals(endValue)) {
               stateObj.set(startValue);
               return stateObj;
            }

            if (progress <= 0.0f) {
               stateObj.set(startValue);
               return stateObj;
            }
            if (progress >= 1.0f) {
               stateObj.set(endValue);
               return stateObj;
            }

            int[] startColors = startValue.colors;
            int[] endColors = endValue.colors;
            // Blending pairs stops by index, so both gradients must have the same stop count.
            if (startColors.length != endColors.length) {
               throw new IllegalArgumentException(BundleFactory.buildMessage(
                       new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                               .append(startColors.length).append(" vs "),
                       endColors.length, ")"));
            }

            // Each stop's position and color are mixed at the same progress. The buffer arrays
            // must be at least as long as startColors, which the constructor ensures only for
            // lengths seen among start values.
            for (int i = 0; i < startColors.length; i++) {
               positions[i] = FloatLerp.lerp(startValue.positions[i], endValue.positions[i], progress);
               colors[i] = ImageUtils.blendColors(progress, startColors[i], endColors[i]);
            }

            // Fill the remaining slots with the last gradient stop
            for (int i = startColors.length; i < positions.length; i++) {
               positions[i] = positions[startColors.length - 1];
               colors[i] = colors[startColors.length - 1];
            }
            return stateObj;
         case 1:
            // Passes progress for both axes, so x and y move together.
            return interpolatePoint(keyframe, progress, progress, progress);

         default:
            // Reached for kind 2, which interpolates a PointFHolder from the keyframe's start and
            // end points.
            PointFHolder stateObj2 = (PointFHolder) state;
            Object keyframeStartValue = keyframe.startValue;

            if (keyframeStartValue != null) {
               Object keyframeEndValue = keyframe.endValue;
               if (keyframeEndValue != null) {
                  PointFHolder startPoint = (PointFHolder)keyframeStartValue;
                  PointFHolder endPoint = (PointFHolder)keyframeEndValue;
                  AbstractOption callback = this.valueCallback;
                  if (callback != null) {
                     PointFHolder callbackValue = (PointFHolder)callback.resolveValue(
                             keyframe.startFrame,
                             keyframe.endFrame,
                             startPoint,
                             endPoint,
                             progress,
                             this.getInterpolatedProgress(),
                             this.animationProgress
                     );
                     if (callbackValue != null) {
                        return callbackValue;
                     }
                  }

                  // Only the fields of the shared holder change; no new object is created per
                  // frame.
                  float x = FloatLerp.lerp(startPoint.x, endPoint.x, progress);
                  float y = FloatLerp.lerp(startPoint.y, endPoint.y, progress);
                  stateObj2.x = x;
                  stateObj2.y = y;
                  return stateObj2;
               }
            }

            throw new IllegalStateException("Missing values for keyframe.");
      }
   }

   @Override
   public Object interpolateWithValues(Keyframe keyframe, float progress, float xProgress, float yProgress) {
      switch (kind) {
         case 1:
            return interpolatePoint(keyframe, progress, xProgress, yProgress);
         default:
            return super.interpolateWithValues(keyframe, progress, xProgress, yProgress);
      }
   }

   /**
    * Computes a point whose x and y follow their own progress values, so each axis can be eased
    * differently, and writes it into the shared PointF.
    */
   public PointF interpolatePoint(Keyframe keyframe, float progress, float xProgress, float yProgress) {
      PointF stateObj  = (PointF) state;
      Object keyframeStartValue = keyframe.startValue;

      if (keyframeStartValue != null) {
         Object keyframeEndValue = keyframe.endValue;
         if (keyframeEndValue != null) {
            PointF startPoint = (PointF)keyframeStartValue;
            PointF endPoint = (PointF)keyframeEndValue;
            AbstractOption callback = this.valueCallback;
            if (callback != null) {
               PointF callbackValue = (PointF)callback.resolveValue(
                       keyframe.startFrame,
                       keyframe.endFrame,
                       startPoint,
                       endPoint,
                       progress,
                       this.getInterpolatedProgress(),
                       this.animationProgress
               );
               if (callbackValue != null) {
                  return callbackValue;
               }
            }

            float startX = startPoint.x;
            // The start coordinate is passed twice, as the second and fourth arguments of
            // scaleAndOffset.
            float x = BundleFactory.scaleAndOffset(endPoint.x, startX, xProgress, startX);
            float startY = startPoint.y;

            float y = BundleFactory.scaleAndOffset(endPoint.y, startY, yProgress, startY);
            stateObj.set(x, y);
            return stateObj;
         }
      }

      throw new IllegalStateException("Missing values for keyframe.");
   }
}
