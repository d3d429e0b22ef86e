package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers of the animation and binding code: linear interpolation, alpha clamping, an
 * argument check, and view-binding's look-up of a child view by id.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /** The value {@code fraction} of the way from {@code start} to {@code end}. */
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /** An alpha limited to 0..255. */
    public static int clampAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }

    /** Fails when {@code value} is negative. */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative: " + value);
        }
    }

    /**
     * The view with {@code id} below one of {@code root}'s children, as view binding looks it up;
     * null when there is none.
     */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** (a - b) * c + d: with b and d the same start value, the point a fraction c on towards a. */
    public static float blend(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
