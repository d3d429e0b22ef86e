package unnamed;

import android.content.res.TypedArray;

/**
 * Attribute helpers of the ConstraintSet copies (TransformAttributes).
 */
public final class ConstraintSetHelper {
    private ConstraintSetHelper() {
    }

    /**
     * Reads a view id attribute: its resource id, or, when it holds none (-1), its integer
     * value, as ConstraintSet reads id attributes; returns the default only when the attribute
     * holds neither.
     */
    public static int getResourceId(TypedArray a, int index, int def) {
        int id = a.getResourceId(index, def);
        if (id == -1) {
            id = a.getInt(index, -1);
        }
        return id;
    }
}
