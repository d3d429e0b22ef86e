/*
 * One AnimatorUpdateListener serves many animations. kind picks the branch, and target is cast to
 * that branch's type, so the two must match or the cast throws ClassCastException. Several
 * branches copy the animator's current value, or several named property values, into a shared
 * holder and then notify that holder's UpdateListener when one is set. The other branches apply
 * the value straight to a view, a drawable or a field.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

public final class MultiUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The branch selector is fixed at construction; 0 to 10 pick their own case, and any other
     * value falls to the counting branch.
     */
    public final int kind;
    public final Object target;

    public MultiUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                float newFraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // With no shape drawable, the update is dropped.
                if (behavior.materialShapeDrawable != null) {
                    behavior.materialShapeDrawable.setInterpolation(newFraction);
                    return;
                }
                return;
            case 1:
                ValueHolder colorAnimation = (ValueHolder) this.target;
                // Named values come from the animator's PropertyValuesHolders; a name the animator
                // lacks gives null, and unboxing that null throws NullPointerException.
                Integer color = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COLOR");
                Integer colorReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                // The shared holder is updated in place and then passed to the listener, so the
                // listener gets the same object on every frame.
                ColorHolderImpl colorHolderImpl = (ColorHolderImpl) colorAnimation.value;
                colorHolderImpl.color = color.intValue();
                colorHolderImpl.colorReverse = colorReverse.intValue();
                // The listener is optional; with none set, the holder still keeps the new values.
                UpdateListener updateListener = colorAnimation.listener;
                if (updateListener != null) {
                    updateListener.onValueUpdated(colorHolderImpl);
                    return;
                }
                return;
            case 2:
                AlphaHolder alphaHolder = (AlphaHolder) this.target;
                // Scales a 0..1 float to a 0..255 alpha by truncation: 0.5 gives 127.5, so 127.
                int alpha = (int) (((Float) ((Float) valueAnimator.getAnimatedValue()).floatValue()).floatValue() * 255.0f);
                alphaHolder.primaryDrawable.setAlpha(alpha);
                alphaHolder.secondaryDrawable.setAlpha(alpha);
                // Both drawables get the same alpha, and invalidate makes the host view redraw
                // with it.
                alphaHolder.hostView.invalidate();
                return;
            case 3:
                // Same pattern as case 1, but the holder is StrokeHolder's strokeValue field
                // rather than a cast value.
                StrokeHolder strokeAnimation = (StrokeHolder) this.target;
                Integer strokeColor = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COLOR");
                Integer strokeColorReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                Integer radius = (Integer) valueAnimator.getAnimatedValue("ANIMATION_RADIUS");
                Integer radiusReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_RADIUS_REVERSE");
                Integer stroke = (Integer) valueAnimator.getAnimatedValue("ANIMATION_STROKE");
                Integer strokeReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_STROKE_REVERSE");
                // All six values, three forward and reverse pairs, are set before the single
                // listener call.
                StrokeHolderImpl strokeHolderImpl = strokeAnimation.strokeValue;
                strokeHolderImpl.color = strokeColor.intValue();
                strokeHolderImpl.colorReverse = strokeColorReverse.intValue();
                strokeHolderImpl.radius = radius.intValue();
                strokeHolderImpl.radiusReverse = radiusReverse.intValue();
                strokeHolderImpl.stroke = stroke.intValue();
                strokeHolderImpl.strokeReverse = strokeReverse.intValue();
                UpdateListener updateListener2 = strokeAnimation.listener;
                if (updateListener2 != null) {
                    updateListener2.onValueUpdated(strokeHolderImpl);
                    return;
                }
                return;
            // Stores the animator's fraction rather than an animated value, so this branch needs
            // no PropertyValuesHolder.
            case 4:
                ((ProgressHolder) this.target).animatedFraction = valueAnimator.getAnimatedFraction();
                return;
            // Sets the view's background to the animated int, used as a color.
            case 5:
                ((ToolbarHolder) this.target).binding.backgroundView.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 6:
                SizeHolder scaleAnimation = (SizeHolder) this.target;
                Integer sizeColor = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COLOR");
                Integer sizeColorReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                Integer sizeScale = (Integer) valueAnimator.getAnimatedValue("ANIMATION_SCALE");
                Integer sizeScaleReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_SCALE_REVERSE");
                SizeHolderImpl sizeHolderImpl = scaleAnimation.sizeValue;
                sizeHolderImpl.color = sizeColor.intValue();
                sizeHolderImpl.colorReverse = sizeColorReverse.intValue();
                // The scale value goes to width and the reverse scale value to height.
                sizeHolderImpl.width = sizeScale.intValue();
                sizeHolderImpl.height = sizeScaleReverse.intValue();
                UpdateListener updateListener3 = scaleAnimation.listener;
                if (updateListener3 != null) {
                    updateListener3.onValueUpdated(sizeHolderImpl);
                    return;
                }
                return;
            // Handles a single coordinate; case 8 handles a coordinate together with its reverse.
            case 7:
                ValueHolder coordinateAnimation = (ValueHolder) this.target;
                Integer coordinate = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COORDINATE");
                CoordinateHolderImpl coordinateHolderImpl = (CoordinateHolderImpl) coordinateAnimation.value;
                coordinateHolderImpl.coordinate = coordinate.intValue();
                UpdateListener updateListener4 = coordinateAnimation.listener;
                if (updateListener4 != null) {
                    updateListener4.onValueUpdated(coordinateHolderImpl);
                    return;
                }
                return;
            case 8:
                ValueHolder pairAnimation = (ValueHolder) this.target;
                Integer pairCoordinate = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COORDINATE");
                Integer pairCoordinateReverse = (Integer) valueAnimator.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");
                CoordinateHolderImpl2 coordinateHolderImpl2 = (CoordinateHolderImpl2) pairAnimation.value;
                coordinateHolderImpl2.coordinate = pairCoordinate.intValue();
                coordinateHolderImpl2.coordinateReverse = pairCoordinateReverse.intValue();
                UpdateListener updateListener5 = pairAnimation.listener;
                if (updateListener5 != null) {
                    updateListener5.onValueUpdated(coordinateHolderImpl2);
                    return;
                }
                return;
            // Scrolls the tab strip horizontally to the animated x, with y kept at 0.
            case 9:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 10:
                // The same factor goes to both axes, so the text scales evenly.
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
            // Any kind not handled above, for example 11, lands here and treats target as a
            // CountingHolder.
            default:
                CountingHolder countAnimation = (CountingHolder) this.target;
                countAnimation.countValue.count = (Integer) valueAnimator.getAnimatedValue();
                UpdateListener updateListener6 = countAnimation.listener;
                if (updateListener6 != null) {
                    updateListener6.onValueUpdated(countAnimation.countValue);
                    return;
                }
                return;
        }
    }
}
