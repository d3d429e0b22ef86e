/*
 * Animates a shape drawable's fill colour between two tints as a ValueAnimator runs. On each frame
 * the animated fraction mixes the default colours of startTint and endTint, and the result becomes
 * the fill of tintHolder. The same colour also tints the layout's z drawable, but only while the
 * layout's A value equals expectedId.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final MaterialShapeDrawable tintHolder;
    public final ColorStateList startTint;
    public final ColorStateList endTint;
    public final Integer expectedId;

    public AppBarColorListener(AppBarLayout appBarLayout, ColorStateList startTint, ColorStateList endTint,
                               MaterialShapeDrawable tintHolder, Integer expectedId) {
        this.appBarLayout = appBarLayout;
        this.startTint = startTint;
        this.endTint = endTint;
        this.tintHolder = tintHolder;
        this.expectedId = expectedId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AppBarLayout layout = this.appBarLayout;
        ArrayList listeners = layout.v;
        // getAnimatedValue must be a Float, so the animator has to be a float animator; any other
        // value type throws ClassCastException here.
        float t = (Float) animator.getAnimatedValue();
        // Only the default colour of each ColorStateList is blended, so any per-state colours in
        // either tint are ignored for the whole animation.
        int color = JsonUtils.blendColors(startTint.getDefaultColor(), t, endTint.getDefaultColor());
        ColorStateList tint = ColorStateList.valueOf(color);
        MaterialShapeDrawable holder = this.tintHolder;
        holder.setFillColor(tint);
        if (layout.z != null) {
            Integer id = layout.A;
            // A null A never matches, and equals compares Integer values rather than identity, so
            // equal ids held in separate Integer objects still match.
            if (id != null && id.equals(this.expectedId)) {
                layout.z.setTint(color);
            }
        }
        if (!listeners.isEmpty()) {
            for (Object o : listeners) {
                if (o != null) {
                    throw new ClassCastException();
                }
                if (holder.shapeState.fillTint != null) {
                    throw null;
                }
            }
        }
    }
}
