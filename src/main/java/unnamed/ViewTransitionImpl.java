/*
 * Sends transition view operations straight to platform View methods: transition alpha, placement
 * by left, top, right and bottom, and matrix conversion to global or local coordinates. Visibility
 * goes through WindowInsetsBuilderHelper.setVisibilityCompat instead, and the mode is only passed
 * on to the base class.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionImpl extends ViewTransitionBase {
    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setVisibility(View view, int visibility) {
        WindowInsetsBuilderHelper.setVisibilityCompat(visibility, view);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void transformToGlobal(View view, Matrix outMatrix) {
        view.transformMatrixToGlobal(outMatrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix outMatrix) {
        view.transformMatrixToLocal(outMatrix);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public ViewTransitionImpl(int mode) {
        super(mode);
    }
}
