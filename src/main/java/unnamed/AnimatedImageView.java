/*
 * An ImageView that forwards its own animation start and end to an optional AnimationListener. It
 * also recolors a ShapeDrawable background in place instead of replacing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimatedImageView extends ImageView {

    public static final int NONE = 0;

    public Animation.AnimationListener animationListener;

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();

        // The superclass handler runs first; with no listener set, the event goes no further.
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();

        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // super.setBackgroundColor is never called. A ShapeDrawable background keeps its shape and
        // only its paint color changes, while any other background, or none, is left as it was.
        if (getBackground() instanceof ShapeDrawable) {

            // cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) getBackground();

            // get the 'paint' and set the color
            shapeDrawable.getPaint().setColor(color);
        }
    }

    public AnimatedImageView(Context context) {
        super(context);
    }

    /**
     * Measuring is left entirely to ImageView.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
