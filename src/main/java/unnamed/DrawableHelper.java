package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The calendar day cells' name for {@link ResourceHelper}: reads a drawable resource in the
 * context's theme (the reminder dots).
 */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    /** The drawable resource {@code id} in the context's theme, as ResourceHelper reads it. */
    public static Drawable getDrawable(Context context, int id) {
        return ResourceHelper.getDrawable(context, id);
    }
}
