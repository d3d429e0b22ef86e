/*
 * Base class for view holders that animate their item view. The constructor reads the standard
 * decelerate easing and three motion durations from the item view's theme through Logger2, passing
 * fixed fallback values, so every subclass gets the same timing.
 */
package unnamed;

import com.planner.journal.R;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

public abstract class AnimatedViewHolder {
    public final View view;

    public androidx.activity.BackEventCompat helper;

    public final TimeInterpolator interpolator;

    public final int durationMedium2;
    public final int durationShort3;
    public final int durationShort2;

    public AnimatedViewHolder(View itemView) {
        view = itemView;

        Context context = itemView.getContext();
        // The fallback PathInterpolator has control points (0,0) and (0,1), so motion starts fast
        // and slows to a stop.
        interpolator = Logger2.resolveInterpolator(
                context,
                R.attr.motionEasingStandardDecelerateInterpolator,
                new PathInterpolator(0f, 0f, 0f, 1f)
        );

        // Durations from the theme, with fallback values
        durationMedium2 = Logger2.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        durationShort3 = Logger2.resolveDuration(context, R.attr.motionDurationShort3, 150);
        durationShort2 = Logger2.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
