package unnamed;

import android.content.res.Resources;

/**
 * The screen's density (pixels per dp), for code that sizes drawings by hand.
 */
public final class Density {

    public static final float scale = Resources.getSystem().getDisplayMetrics().density;
    public static final float value = scale;

    private Density() {
    }
}
