/*
 * Holds the system display density, read once when the class first loads.
 */
package unnamed;

import android.content.res.Resources;

public abstract class DisplayMetricsHolder {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
}
