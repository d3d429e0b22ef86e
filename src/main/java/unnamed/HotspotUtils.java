/*
 * Moves a view's drawable hotspot, such as its ripple origin, to x, y.
 */
package unnamed;

import android.view.View;

public abstract class HotspotUtils {
    public static void setHotspot(View v, float x, float y) {
        v.drawableHotspotChanged(x, y);
    }
}
