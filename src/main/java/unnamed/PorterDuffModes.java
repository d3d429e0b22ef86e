/*
 * Holds one shared PorterDuffXfermode for each of eighteen PorterDuff.Mode values. All of them are
 * created once when the class initializes, so callers can set them on a Paint without allocating a
 * new xfermode for each draw. The class is abstract and has no constructor of its own beyond the
 * default, and it is used only through these static fields. The field names follow the mode names,
 * so choosing a blend means choosing the field with the matching name.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class PorterDuffModes {

    /**
     * CLEAR leaves the covered destination pixels fully transparent, whatever the source is.
     */
    public static final PorterDuffXfermode CLEAR_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public static final PorterDuffXfermode SRC_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    public static final PorterDuffXfermode DST_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST);
    /**
     * SRC_OVER draws the source over the destination, which is what a Paint does when it has no
     * xfermode.
     */
    public static final PorterDuffXfermode SRC_OVER_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    public static final PorterDuffXfermode DST_OVER_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
    /**
     * The IN, OUT and ATOP modes keep or drop colour according to where the other layer's alpha is
     * present.
     */
    public static final PorterDuffXfermode SRC_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public static final PorterDuffXfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public static final PorterDuffXfermode SRC_OUT_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    public static final PorterDuffXfermode DST_OUT_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public static final PorterDuffXfermode SRC_ATOP_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public static final PorterDuffXfermode DST_ATOP_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
    public static final PorterDuffXfermode XOR_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.XOR);
    /**
     * DARKEN, LIGHTEN, MULTIPLY, SCREEN, ADD and OVERLAY blend the colour channels instead of only
     * masking by alpha.
     */
    public static final PorterDuffXfermode DARKEN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
    public static final PorterDuffXfermode LIGHTEN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
    public static final PorterDuffXfermode MULTIPLY_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    public static final PorterDuffXfermode SCREEN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    public static final PorterDuffXfermode ADD_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.ADD);
    public static final PorterDuffXfermode OVERLAY_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);

}
