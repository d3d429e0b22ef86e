/*
 * Animates a point by driving two separate float animations, one per axis, with the same progress.
 * setProgress passes the progress to both, stores their values in point and notifies listeners.
 * computePoint returns those stored values unless a per-axis callback supplies an override from
 * that axis's current keyframe. The empty keyframe list given to the superclass means every value
 * comes from the two axis animations.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.graphics.PointF;

import java.util.Collections;

public final class SplitPointAnimation extends PropertyAnimation {
    public final FloatAnimation xAnimation;
    public final FloatAnimation yAnimation;
    public final PointF point = new PointF();
    public final PointF resultPoint = new PointF();
    public StickerTemplate xCallback;
    public StickerTemplate yCallback;

    public SplitPointAnimation(FloatAnimation xAnimation, FloatAnimation yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Running setProgress with the inherited progress fills point before the first read; both
        // callbacks are still null at this point.
        setProgress(this.progress);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float f) {
        // The keyframe and fraction are ignored, because the point is built from the two axis
        // animations.
        return computePoint();
    }

    @Override
    public final Object getValue() {
        return computePoint();
    }

    @Override
    public final void setProgress(float f) {
        this.xAnimation.setProgress(f);
        this.yAnimation.setProgress(f);
        this.point.set((Float) xAnimation.getValue(), (Float) yAnimation.getValue());
        // Listeners are notified only after point holds the new values, so they read the updated
        // position.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ValueChangeListener) this.listeners.get(i)).onValueChanged();
        }
    }

    // Applies the value callbacks, if set, to each axis separately.
    public final PointF computePoint() {
        Float xValue;
        Float yValue = null;
        // An x override needs both a callback and a current keyframe on the x animation; otherwise
        // the stored x is used.
        StickerTemplate stickerTemplate = this.xCallback;
        if (stickerTemplate != null) {
            PropertyAnimation propertyAnimation = this.xAnimation;
            Keyframe currentKeyframe = propertyAnimation.getCurrentKeyframe();
            if (currentKeyframe != null) {
                Float endFrame = currentKeyframe.endFrame;
                StickerTemplate xValueCallback = this.xCallback;
                float startFrame = currentKeyframe.startFrame;
                Float startValue = (Float) currentKeyframe.startValue;
                Float endValue = (Float) currentKeyframe.endValue;
                // When the keyframe has no end frame, its start frame is passed for both frames.
                xValue = (Float) xValueCallback.resolveValue(startFrame, endFrame == null ? startFrame : endFrame.floatValue(), startValue, endValue, propertyAnimation.getInterpolatedProgress(), propertyAnimation.getLinearProgress(), propertyAnimation.progress);
            } else {
                xValue = null;
            }
        } else {
            xValue = null;
        }
        if (this.yCallback != null) {
            PropertyAnimation propertyAnimation2 = this.yAnimation;
            Keyframe currentKeyframe2 = propertyAnimation2.getCurrentKeyframe();
            if (currentKeyframe2 != null) {
                Float endFrame2 = currentKeyframe2.endFrame;
                StickerTemplate yValueCallback = this.yCallback;
                float startFrame2 = currentKeyframe2.startFrame;
                Float startValue2 = (Float) currentKeyframe2.startValue;
                Float endValue2 = (Float) currentKeyframe2.endValue;
                yValue = (Float) yValueCallback.resolveValue(startFrame2, endFrame2 == null ? startFrame2 : endFrame2.floatValue(), startValue2, endValue2, propertyAnimation2.getInterpolatedProgress(), propertyAnimation2.getLinearProgress(), propertyAnimation2.progress);
            }
        }
        PointF current = this.point;
        PointF result = this.resultPoint;

        // resultPoint is filled in two steps: first x, with 0 for y, then y from the override or
        // the stored point. Each axis is decided on its own, so an x callback without a y callback
        // gives the overridden x with the stored y.
        if (xValue == null) {
            result.set(current.x, 0.0f);
        } else {
            result.set(xValue.floatValue(), 0.0f);
        }
        if (yValue == null) {
            result.set(result.x, current.y);
        } else {
            result.set(result.x, yValue.floatValue());
        }

        // The same resultPoint object is returned on every call, and the next call overwrites it,
        // so a caller that keeps the value must copy it.
        return result;
    }
}
