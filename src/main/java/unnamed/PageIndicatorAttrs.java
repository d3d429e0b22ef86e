/*
 * Attribute table for the page indicator view. The int array lists 18 attribute identifiers, and
 * each named constant from 0 to 17 is an index into that array. The constants follow the
 * alphabetical order of the attribute names, so piv_count, at index 3, reads the fourth array
 * entry.
 */
package unnamed;

public abstract class PageIndicatorAttrs {
    public static final int PageIndicatorView_piv_animationDuration = 0;

    public static final int PageIndicatorView_piv_animationType = 1;

    public static final int PageIndicatorView_piv_autoVisibility = 2;

    public static final int PageIndicatorView_piv_count = 3;

    public static final int PageIndicatorView_piv_dynamicCount = 4;

    public static final int PageIndicatorView_piv_fadeOnIdle = 5;

    public static final int PageIndicatorView_piv_idleDuration = 6;

    public static final int PageIndicatorView_piv_interactiveAnimation = 7;

    public static final int PageIndicatorView_piv_orientation = 8;

    public static final int PageIndicatorView_piv_padding = 9;

    public static final int PageIndicatorView_piv_radius = 10;

    public static final int PageIndicatorView_piv_rtl_mode = 11;

    public static final int PageIndicatorView_piv_scaleFactor = 12;

    public static final int PageIndicatorView_piv_select = 13;

    public static final int PageIndicatorView_piv_selectedColor = 14;

    public static final int PageIndicatorView_piv_strokeWidth = 15;

    public static final int PageIndicatorView_piv_unselectedColor = 16;

    public static final int PageIndicatorView_piv_viewPager = 17;

    /**
     * The order of the entries must match the index constants above, since a styled-attributes
     * lookup reads each value by its index in this array.
     */
    public static final int[] PageIndicatorView = {
            2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
            2130969739, 2130969740, 2130969741, 2130969742, 2130969743,
            2130969744, 2130969745, 2130969746, 2130969747, 2130969748,
            2130969749, 2130969750, 2130969751
    };
}
