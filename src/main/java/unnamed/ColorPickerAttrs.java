/*
 * Groups attribute id arrays for color picker views with index constants into them. Each constant
 * is a position in the array that shares its prefix.
 */
package unnamed;

public abstract class ColorPickerAttrs {
    /**
     * Thirteen ids, matched in order by the thirteen index constants 0 to 12 below, so reordering
     * this array means renumbering them.
     */
    public static final int[] ObColorPickerGradientSeekBar = {2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676};
    public static final int ObColorPickerGradientSeekBar_ob_gs_alphaBarPosition = 0;
    /**
     * For example, the barHeight constant of 1 selects the second id of the array above.
     */
    public static final int ObColorPickerGradientSeekBar_ob_gs_barHeight = 1;
    public static final int ObColorPickerGradientSeekBar_ob_gs_barMargin = 2;
    public static final int ObColorPickerGradientSeekBar_ob_gs_barRadius = 3;
    public static final int ObColorPickerGradientSeekBar_ob_gs_bgColor = 4;
    public static final int ObColorPickerGradientSeekBar_ob_gs_colorBarPosition = 5;
    public static final int ObColorPickerGradientSeekBar_ob_gs_colorSeeds = 6;
    public static final int ObColorPickerGradientSeekBar_ob_gs_disabledColor = 7;
    public static final int ObColorPickerGradientSeekBar_ob_gs_isVertical = 8;
    public static final int ObColorPickerGradientSeekBar_ob_gs_maxPosition = 9;
    public static final int ObColorPickerGradientSeekBar_ob_gs_showAlphaBar = 10;
    public static final int ObColorPickerGradientSeekBar_ob_gs_showThumb = 11;
    public static final int ObColorPickerGradientSeekBar_ob_gs_thumbHeight = 12;
    /**
     * Single-entry array, so its only index constant is 0.
     */
    public static final int[] ObColorPickerOpacityPicker = {2130969663};
    public static final int ObColorPickerOpacityPicker_ob_cp_showOpacityBar = 0;
    public static final int[] ObColorPickerOrientedSeekBar = {2130969662};
    public static final int ObColorPickerOrientedSeekBar_ob_cp_orientation = 0;
    /**
     * Two entries: backgroundColor reads index 0 and darkTheme reads index 1.
     */
    public static final int[] ObColorPickerRootView = {2130969660, 2130969661};
    public static final int ObColorPickerRootView_ob_cp_backgroundColor = 0;
    public static final int ObColorPickerRootView_ob_cp_darkTheme = 1;
}
