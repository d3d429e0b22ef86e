package unnamed;

import android.animation.ValueAnimator;

/**
 * AnimationUpdateHandler's modes that no code constructs (2, 3, 5 and the counter default), moved
 * here unchanged: a ring, a recover animation, a scroll animator and a counter. Only ColorAnimator
 * (modes 0, 6, 7) and FadeAndDismissRunnable (mode 4) build the handler. This file stays on
 * left-out.txt. ColorAnimator's modes 0, 6 and 7 joined them unchanged: nothing constructs a
 * ColorAnimator, which stays out.
 */
final class AnimationUpdateHandlerOtherVersion {
    static final class AnimationUpdateHandler {
    public final Object target;
    public final int mode;

    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0 -> {
                ColorAnimator adAnimator = (ColorAnimator) this.target;
                // The animator must define these named Integer properties; a missing name gives
                // null and unboxing throws.
                int bitmap = ((Integer)animation.getAnimatedValue("ANIMATION_COLOR"));
                int radXo = ((Integer)animation.getAnimatedValue("ANIMATION_COLOR_REVERSE"));
                Dimensions colorState = (Dimensions) adAnimator.helper;
                Dimensions dimensions = colorState;
                dimensions.width = bitmap;
                dimensions.height = radXo;
                Analytics logger = adAnimator.analytics;
                if (logger != null) {
                    logger.onValueUpdated(dimensions);
                }
            }
            case 6 -> {
                ColorAnimator adAnimator = (ColorAnimator) this.target;
                int coordinate = ((Integer)animation.getAnimatedValue("ANIMATION_COORDINATE"));
                PositionHolder p = (PositionHolder) adAnimator.helper;
                PositionHolder position = p;
                position.counter = coordinate;

                Analytics logger = adAnimator.analytics;
                if (logger != null) {
                    logger.onValueUpdated(position);
                }
            }
            case 7 -> {
                ColorAnimator adAnimator = (ColorAnimator) this.target;
                int coordinate = ((Integer)animation.getAnimatedValue("ANIMATION_COORDINATE"));
                int coordinateReverse = ((Integer)animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE"));

                CoordinateState pointState = (CoordinateState) adAnimator.helper;
                CoordinateState point = pointState;
                point.coordinate = coordinate;
                point.coordinateReverse = coordinateReverse;

                Analytics logger = adAnimator.analytics;
                if (logger != null) {
                    logger.onValueUpdated(point);
                }
            }
            case 2 -> {
                RingAnimator dashedCircularLoader = (RingAnimator) this.target;
                int radius = ((Integer)animation.getAnimatedValue("ANIMATION_COLOR"));
                int strWidth = ((Integer)animation.getAnimatedValue("ANIMATION_COLOR_REVERSE"));
                // Mode 2 needs six named properties: colour, radius and stroke, each with a
                // reverse.
                int myRadXo = ((Integer)animation.getAnimatedValue("ANIMATION_RADIUS"));
                int myRadius = ((Integer)animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE"));
                int color = ((Integer)animation.getAnimatedValue("ANIMATION_STROKE"));
                int strokeWidth = ((Integer)animation.getAnimatedValue("ANIMATION_STROKE_REVERSE"));
                RingState dashedCircularLoaderState = dashedCircularLoader.state;
                RingState circularLoader = dashedCircularLoaderState;
                // Values land in the shared state first, then the optional listener is notified
                // with that same object.
                circularLoader.color = radius;
                circularLoader.colorReverse = strWidth;
                circularLoader.radius = myRadXo;
                circularLoader.radiusReverse = myRadius;
                circularLoader.stroke = color;
                circularLoader.strokeReverse = strokeWidth;

                Analytics logger = dashedCircularLoader.analytics;
                if (logger != null) {
                    logger.onValueUpdated(circularLoader);
                }
            }
            case 3 -> {
                ((RecoverAnimation) this.target).fraction = animation.getAnimatedFraction();
            }
            case 5 -> {
                ScrollAnimator dashedScrollBar = (ScrollAnimator) this.target;
                int color = ((Integer)animation.getAnimatedValue("ANIMATION_COLOR"));
                int strWidth = ((Integer)animation.getAnimatedValue("ANIMATION_COLOR_REVERSE"));
                int radius = ((Integer)animation.getAnimatedValue("ANIMATION_SCALE"));
                int strLen = ((Integer)animation.getAnimatedValue("ANIMATION_SCALE_REVERSE"));
                ScrollPosition dashedScrollBarState = dashedScrollBar.state;
                ScrollPosition circularLoader = dashedScrollBarState;
                circularLoader.color = color;
                circularLoader.colorReverse = strWidth;
                // The scale values are stored as offset and itemCount.
                circularLoader.offset = radius;
                circularLoader.itemCount = strLen;

                Analytics logger = dashedScrollBar.analytics;
                if (logger != null) {
                    logger.onValueUpdated(dashedScrollBarState);
                }
            }
            // Any other mode treats the target as a counter and needs an Integer animated value.
            default -> {
                CounterAnimator counterAnimator = (CounterAnimator) this.target;
                CounterState counterAnimatorState = counterAnimator.state;
                counterAnimatorState.count = ((Integer)animation.getAnimatedValue());
                Analytics logger = counterAnimator.analytics;
                if (logger != null) {
                    logger.onValueUpdated(counterAnimatorState);
                }
            }
        }
    }
}
}
