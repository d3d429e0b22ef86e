/*
 * Holds int constants for list-view attributes as compile-time constants that are copied into
 * their users. The first five values are consecutive, and the rest are not in numeric order, with
 * layoutManager the lowest of them.
 */
package unnamed;

public abstract class RecyclerViewAttrIds {

    public static final int fastScrollEnabled = 0x7f040242;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f040243;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f040244;
    public static final int fastScrollVerticalThumbDrawable = 0x7f040245;
    public static final int fastScrollVerticalTrackDrawable = 0x7f040246;
    public static final int recyclerViewStyle = 0x7f0404bd;
    public static final int spanCount = 0x7f040545;
    public static final int stackFromEnd = 0x7f04055d;
    public static final int layoutManager = 0x7f0402ff;
    public static final int reverseLayout = 0x7f0404c5;
}
