/*
 * Applies each ValueAnimator frame to one of three targets, chosen by kind: a shape drawable whose
 * path follows a float value, the width, height or radius slot of an AnimationBuilder's IntTriple,
 * or a horizontal scroll of a view. The target and extra fields are cast per kind, so the
 * constructor arguments must match the kind given.
 */
package unnamed;

import android.graphics.drawable.ShapeDrawable;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;
    public final Object extra;

    public AnimatorUpdateHandler(int variant, Object arg, Object value) {
        this.kind = variant;
        this.target = arg;
        this.extra = value;
    }

    /**
     * Fixes kind 2, where offset[0] holds the amount already scrolled and is updated in place on
     * each frame.
     */
    public AnimatorUpdateHandler(float[] offset, RecyclerView recyclerView) {
        this.kind = 2;
        this.extra = offset;
        this.target = recyclerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float animatedValue0 = (Float) valueAnimator.getAnimatedValue();
                ShapeDrawable shapePathModel = (ShapeDrawable) this.target;
                ShapePath shapePath = (ShapePath) this.extra;
                // The path is updated from the value and then applied, and invalidateSelf asks for
                // a redraw.
                ShapeDrawable.updatePath(animatedValue0, shapePath);
                shapePathModel.applyPath(animatedValue0, shapePath, false);
                shapePathModel.invalidateSelf();
                return;
            case 1:
                AnimationBuilder animationBuilder = (AnimationBuilder) this.target;
                SizeKind sizeType = (SizeKind) this.extra;
                IntTriple animatedDimensions = animationBuilder.listener;
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                switch (sizeType) {
                    case Width:
                        animatedDimensions.first = animatedValue;
                        break;
                    case Height:
                        animatedDimensions.second = animatedValue;
                        break;
                    case Radius:
                        animatedDimensions.third = animatedValue;
                        break;
                    default:
                        break;
                }
                // The triple is handed to analytics only after the slot is written. With no
                // analytics the value is still stored.
                Analytics analytics = animationBuilder.analytics;
                if (analytics != null) {
                    analytics.update(animatedDimensions);
                    return;
                }
                return;
            default:
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                float[] offset = (float[]) this.extra;
                // Only the whole-pixel part of the change is scrolled and added to offset[0], so
                // the fraction carries to the next frame. With offset 0, value 2.7 scrolls 2; then
                // value 5.2 gives delta 3.2, scrolls 3 and leaves offset at 5.
                float delta = floatValue - offset[0];
                View view = (View) this.target;
                int step = (int) delta;
                view.scrollBy(step, 0);
                offset[0] = offset[0] + step;
                return;
        }
    }
}
