package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The skeleton of a view's drawable (its background, image or a seek bar's thumb), made by
 * DrawableBoundsUtil.toDrawableItem: the drawable's content bounds and colours, with the given
 * shadow; null when the drawable shows nothing.
 */
public final class DrawableSkeletons {
    private DrawableSkeletons() {
    }

    public static Skeleton fromDrawable(Drawable drawable, ElevationShadow shadow) {
        return DrawableBoundsUtil.toDrawableItem(drawable, shadow);
    }

    /** fromDrawable under the name the seek bar descriptor calls. */
    public static Skeleton create(Drawable drawable, ElevationShadow shadow) {
        return fromDrawable(drawable, shadow);
    }

    /** True when the drawable shows nothing: no visible colour, or no area. */
    public static boolean isEmpty(Drawable drawable) {
        Skeleton skeleton = fromDrawable(drawable, null);
        return skeleton == null || skeleton.rect.isEmpty();
    }
}
