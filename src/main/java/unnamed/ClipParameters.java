/*
 * Bundle of axis inversion flags, offsets, scales and a clip rectangle, all fixed at construction.
 */
package unnamed;

import android.graphics.RectF;

public final class ClipParameters {
    public final boolean invertX;
    public final boolean invertY;
    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;
    public final RectF clipRect;
    
    public ClipParameters(boolean invertX, boolean invertY, float offsetX, 
                          float offsetY, float scaleX, float scaleY, RectF clipRect) {
        Preconditions.checkNotNull(clipRect, "clipRect");
        this.invertX = invertX;
        this.invertY = invertY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // The RectF is stored by reference, not copied, so changes its owner makes to it later
        // show through here.
        this.clipRect = clipRect;
    }
}
