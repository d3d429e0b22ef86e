/*
 * Holds 51 named int constants and no behaviour. As compile-time constants, their values are
 * copied into each class that reads them when that class is compiled, so a changed value reaches
 * only code that is compiled again.
 */
package unnamed;

public abstract class ColorPickerResources {
    /**
     * Values rise by exactly one per line, from 2131100576 here to 2131100626 on the last line.
     * The names run in ASCII order, where uppercase letters sort before the underscore and the
     * underscore sorts before lowercase letters, so each value matches its name's sort position
     * and no two names share a value.
     */
    public static final int obColorPickerAddGradientBGDefaultColorDarkTheme = 2131100576;
    public static final int obColorPickerAddGradientBGDefaultColorLightTheme = 2131100577;
    public static final int obColorPickerAddGradientBGSelectedColorDarkTheme = 2131100578;
    public static final int obColorPickerAddGradientBGSelectedColorLightTheme = 2131100579;
    public static final int obColorPickerAddGradientDefaultColorDarkTheme = 2131100580;
    public static final int obColorPickerAddGradientDefaultColorLightTheme = 2131100581;
    public static final int obColorPickerAddGradientSelectedColorDarkTheme = 2131100582;
    public static final int obColorPickerAddGradientSelectedColorLightTheme = 2131100583;
    public static final int obColorPickerAddNewGradientColorTextColor = 2131100584;
    /**
     * Black follows the AddNewGradient name because B sorts after A, and it takes the next value,
     * 2131100585.
     */
    public static final int obColorPickerBlack = 2131100585;
    public static final int obColorPickerBtnSelection_Dark_Theme_Color = 2131100586;
    public static final int obColorPickerBtnSelection_Light_Theme_Color = 2131100587;
    public static final int obColorPickerChkBackgroundColor = 2131100588;
    public static final int obColorPickerChkTrueColor = 2131100589;
    public static final int obColorPickerColorAccent = 2131100590;
    public static final int obColorPickerColorEnd = 2131100591;
    public static final int obColorPickerColorPickerName_Dark_Theme_Color = 2131100592;
    public static final int obColorPickerColorPickerName_Light_Theme_Color = 2131100593;
    /**
     * ColorStart sorts after ColorPickerName because S follows P, and before Color_30per_black
     * because S precedes the underscore, so it takes 2131100594 between them.
     */
    public static final int obColorPickerColorStart = 2131100594;
    public static final int obColorPickerColor_30per_black = 2131100595;
    public static final int obColorPickerColor_30per_white = 2131100596;
    public static final int obColorPickerColor_95per_white = 2131100597;
    public static final int obColorPickerColor_trans = 2131100598;
    public static final int obColorPickerEditText_Dark_Theme_Color = 2131100599;
    public static final int obColorPickerEditText_Light_Theme_Color = 2131100600;
    public static final int obColorPickerGroupTitleText_Dark_Theme_Color = 2131100601;
    public static final int obColorPickerGroupTitleText_Light_Theme_Color = 2131100602;
    public static final int obColorPickerHuePickerBGTransparent = 2131100603;
    public static final int obColorPickerOrange = 2131100604;
    public static final int obColorPickerPickTextColor = 2131100605;
    public static final int obColorPickerProgressDrawableBG_Dark_Theme_Color = 2131100606;
    public static final int obColorPickerProgressDrawableBG_Light_Theme_Color = 2131100607;
    public static final int obColorPickerRotationBackgroundColor = 2131100608;
    public static final int obColorPickerSaveBGColor = 2131100609;
    public static final int obColorPickerSaveColor = 2131100610;
    public static final int obColorPickerTextHintColor = 2131100611;
    public static final int obColorPickerThumbBorderColor = 2131100612;
    public static final int obColorPickerTitleTextColor = 2131100613;
    public static final int obColorPickerToolBarBackIconColor = 2131100614;
    public static final int obColorPickerViewLine_Dark_Theme_Color = 2131100615;
    public static final int obColorPickerViewLine_Light_Theme_Color = 2131100616;
    public static final int obColorPickerWhite = 2131100617;
    public static final int obColorPickerYellow = 2131100618;
    /**
     * Names with an underscore straight after obColorPicker come last, since the underscore sorts
     * after every uppercase letter: obColorPickerYellow holds 2131100618, and this first
     * underscore name holds 2131100619.
     */
    public static final int obColorPicker_color_20per_black = 2131100619;
    public static final int obColorPicker_color_hint_text = 2131100620;
    public static final int obColorPicker_dark_gray = 2131100621;
    public static final int obColorPicker_mtrl_body_text_color = 2131100622;
    public static final int obColorPicker_mtrl_negative_btn_text_color = 2131100623;
    public static final int obColorPicker_mtrl_neutral_btn_text_color = 2131100624;
    public static final int obColorPicker_mtrl_title_text_color = 2131100625;
    public static final int obColorPicker_ripple_black_color = 2131100626;
}
