package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int mode;

    public AnimationUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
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
            case 1 -> {
                // The animated Float fraction becomes alpha, e.g. 0.5 gives 127 after truncation.
                int alpha = (int) (255.0F * ((Float) animation.getAnimatedValue()));
                ScrollBarThumb scrollBarThumb = (ScrollBarThumb) this.target;
                scrollBarThumb.thumbDrawable.setAlpha(alpha);
                scrollBarThumb.trackDrawable.setAlpha(alpha);
                // Both drawables share one alpha, then the view is redrawn.
                scrollBarThumb.recyclerView.invalidate();
            }
            case 4 -> {
                ((FadeAndDismissRunnable) this.target).fragment.mainLayout.setBackgroundColor((Integer) animation.getAnimatedValue());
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
        }
    }
}
