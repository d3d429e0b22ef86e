/*
 * Holds one shared instance and one reusable RectF, both created when the class loads.
 */
package unnamed;

import android.graphics.RectF;

public final class RectHolder implements Shape {
    public static final RectF tempRect;
    public static final RectHolder INSTANCE;

    static {
        RectHolder instance = new RectHolder();
        INSTANCE = instance;
        tempRect = new RectF();
    }
}
