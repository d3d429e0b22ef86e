/*
 * Base for a value animated across keyframes. setProgress clamps the progress to the range's start
 * and end, advances the KeyframeRange, and tells listeners when the range reports a change.
 * getValue turns the progress into a fraction within the current keyframe and eases it. It then
 * asks the subclass for the value through computeValue, or through computeSplitValue when the
 * keyframe has separate x and y interpolators. The last computed value is cached and reused while
 * the range reports it unchanged.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class PropertyAnimation {
   public final ArrayList listeners;
   public float progress;
   public final KeyframeRange keyframes;
   /**
    * -1 marks a bound not yet read; startProgress and endProgress are filled from the range's
    * minimum and maximum on first use.
    */
   public float startProgress;
   public boolean isPaused;
   public float endProgress;
   public Object cachedValue;
   public StickerTemplate valueCallback;

   public PropertyAnimation(List list) {
      this.listeners = new ArrayList(1);
      this.isPaused = false;
      this.progress = 0.0F;
      this.cachedValue = null;
      this.startProgress = -1.0F;
      this.endProgress = -1.0F;
      KeyframeRange range;
      // The range implementation depends on the keyframe count: none, exactly one, or more than
      // one.
      if (list.isEmpty()) {
         range = new ModeHelper(19);
      } else if (list.size() == 1) {
         range = new RatingListener(list);
      } else {
         range = new RangeSelector(list);
      }

      this.keyframes = range;
   }

   public final void addListener(AnimationListener listener) {
      this.listeners.add(listener);
   }

   public final Keyframe getCurrentKeyframe() {
      return this.keyframes.getCurrent();
   }

   public float getEndProgress() {
      if (this.endProgress == -1.0F) {
         this.endProgress = this.keyframes.getMaxValue();
      }

      return this.endProgress;
   }

   public final float getInterpolatedProgress() {
      Keyframe keyframe = this.getCurrentKeyframe();
      // A missing or static keyframe, or one without an interpolator, gives 0.
      if (keyframe != null && !keyframe.isStatic()) {
         TimeInterpolator interpolator = keyframe.interpolator;
         if (interpolator != null) {
            return interpolator.getInterpolation(this.getLinearProgress());
         }
      }

      return 0.0F;
   }

   public final float getLinearProgress() {
      if (this.isPaused) {
         return 0.0F;
      } else {
         Keyframe keyframe = this.getCurrentKeyframe();
         // Fraction through the current keyframe; e.g. progress 0.3 in a keyframe spanning 0.2 to
         // 0.6 gives (0.3 - 0.2) / (0.6 - 0.2) = 0.25. A paused animation or a static keyframe
         // gives 0.
         return !keyframe.isStatic() ? (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress()) : 0.0F;
      }
   }

   public Object getValue() {
      float linearProgress = this.getLinearProgress();
      StickerTemplate callback = this.valueCallback;
      boolean useCached;
      // The cached value is reused only when no value callback is set, the range says nothing
      // changed at this fraction, and the subclass does not report a static value.
      if (callback == null && this.keyframes.isUnchanged(linearProgress) && !this.isStaticValue()) {
         useCached = true;
      } else {
         useCached = false;
      }

      if (useCached) {
         return this.cachedValue;
      } else {
         Keyframe keyframe = this.getCurrentKeyframe();
         TimeInterpolator xInterpolator = keyframe.xInterpolator;
         TimeInterpolator yInterpolator = keyframe.yInterpolator;
         Object value;
         // With both axis interpolators the fraction is eased separately for x and y; otherwise
         // the single interpolator's result goes to computeValue.
         if (xInterpolator != null && yInterpolator != null) {
            value = this.computeSplitValue(keyframe, linearProgress, xInterpolator.getInterpolation(linearProgress), yInterpolator.getInterpolation(linearProgress));
         } else {
            value = this.computeValue(keyframe, this.getInterpolatedProgress());
         }

         this.cachedValue = value;
         return value;
      }
   }

   public abstract Object computeValue(Keyframe keyframe, float interpolatedProgress);

   public Object computeSplitValue(Keyframe keyframe, float linearProgress, float xProgress, float yProgress) {
      // Subclasses whose keyframes carry split x and y interpolators must override this.
      throw new UnsupportedOperationException("This animation does not support split dimensions!");
   }

   public void notifyListeners() {
      int index;
      for(index = 0; index < this.listeners.size(); ++index) {
         ((AnimationListener)this.listeners.get(index)).onAnimationUpdate();
      }
   }

   public void setProgress(float progress) {
      KeyframeRange keyframes = this.keyframes;
      if (!keyframes.isEmpty()) {
         if (this.startProgress == -1.0F) {
            this.startProgress = keyframes.getMinValue();
         }

         float start = this.startProgress;
         // Clamps into the bounds; e.g. with minimum 0 and maximum 1, setProgress(1.4) stores 1.0
         // and setProgress(-0.2) stores 0.
         if (progress < start) {
            if (start == -1.0F) {
               this.startProgress = keyframes.getMinValue();
            }

            progress = this.startProgress;
         } else if (progress > this.getEndProgress()) {
            progress = this.getEndProgress();
         }

         // An unchanged progress does nothing, and listeners hear only when the range reports that
         // advancing changed it.
         if (progress != this.progress) {
            this.progress = progress;
            if (keyframes.advance(progress)) {
               this.notifyListeners();
            }
         }
      }
   }

   public boolean isStaticValue() {
      return false;
   }

   public final void setValueCallback(StickerTemplate callback) {
      StickerTemplate previous = this.valueCallback;
      if (previous != null) {
         previous.getClass();
      }

      this.valueCallback = callback;
   }
}
