/*
 * Drives one frame of a window-insets animation: each animator tick stores the raw fraction on the
 * controller's state, reads back the interpolated fraction, and rebuilds insets starting from the
 * start insets. Types inside the controlled mask are blended between the start and end snapshots,
 * and the other types keep their start values. The result goes to WindowInsetsHelper.applyInsets
 * with this controller as the only entry in the controller list.
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsCompat;
import java.util.Collections;
import java.util.List;

/**
 * ValueAnimator.AnimatorUpdateListener that interpolates the window insets of a view
 * while an insets animation runs.
 */
public final class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationController controller;
    public final WindowInsetsCompat fromInsets;
    public final WindowInsetsCompat toInsets;
    public final View view;
    /**
     * Bit mask of the inset types this animation blends; any bit outside it keeps its start value.
     */
    public final int types;

    public InsetsAnimationUpdateListener(InsetsAnimationController controller, WindowInsetsCompat fromInsets,
                                         WindowInsetsCompat toInsets, int types, View view) {
        this.controller = controller;
        this.fromInsets = fromInsets;
        this.toInsets = toInsets;
        this.types = types;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatorFraction = valueAnimator.getAnimatedFraction();
        controller.state.setFraction(animatorFraction);
        InsetsSnapshot fromInsets = this.fromInsets.snapshot;
        InsetsSnapshot toInsets = this.toInsets.snapshot;
        // Must come after setFraction so that the state holds this tick's fraction when the
        // interpolated value is computed.
        float fraction = controller.state.getInterpolatedFraction();
        PathInterpolator interpolator = WindowInsetsHelper.DEFAULT_INTERPOLATOR;
        WindowInsetsBuilderBase insetsBuilder;
        // The builder chosen for the running API level is seeded from the start insets.
        if (Build.VERSION.SDK_INT >= 30) {
            insetsBuilder = new InsetsBuilder30(this.fromInsets);
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                insetsBuilder = new WindowInsetsBuilderImpl(this.fromInsets);
            } else {
                insetsBuilder = new InsetsBuilder20(this.fromInsets);
            }
        }
        // Visits the single-bit type flags 1, 2, 4 … 256, nine in all.
        for (int types = 1; types <= 256; types = types << 1) {
            // the controller does not control insets contained in `types`,
            // honor them completely
            if ((this.types & types) == 0) {
                insetsBuilder.setInsets(types, fromInsets.getInsets(types));
                continue;
            }
            // interpolate the insets
            Insets fromValues = fromInsets.getInsets(types);
            Insets toValues = toInsets.getInsets(types);
            // Adding 0.5 before the cast rounds positive values half up. For example, with
            // from.left 100, to.left 0 and fraction 0.25, the value is 0.5 + 100 × 0.75 = 75.5,
            // which becomes 75. Negative differences truncate toward zero.
            int left = (int) (0.5 + (fromValues.left - toValues.left) * (1 - fraction));
            int top = (int) (0.5 + (fromValues.top - toValues.top) * (1 - fraction));
            int right = (int) (0.5 + (fromValues.right - toValues.right) * (1 - fraction));
            int bottom = (int) (0.5 + (fromValues.bottom - toValues.bottom) * (1 - fraction));
            insetsBuilder.setInsets(types, WindowInsetsCompat.insetInsets(fromValues, left, top, right, bottom));
        }
        // finally, apply the new insets to the view hierarchy
        WindowInsetsCompat builtInsets = insetsBuilder.build();
        List<InsetsAnimationController> controllers = Collections.singletonList(controller);
        WindowInsetsHelper.applyInsets(view, builtInsets, controllers);
    }
}
