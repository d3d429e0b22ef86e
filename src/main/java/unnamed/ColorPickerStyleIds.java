/*
 * Holds integer style resource identifiers as compile-time constants, so colour picker code can
 * refer to themes, the dialog overlay, and text and button styles by name.
 */
package unnamed;

public abstract class ColorPickerStyleIds {
   public static final int AppShapeAppearance_MediumComponent = 2132017171;
   public static final int ColorPicker_Dark = 2132017469;
   public static final int ColorPicker_Light = 2132017470;
   public static final int obColorPicker_BodyTextStyle = 2132018445;
   public static final int obColorPicker_NegativeButtonStyle = 2132018446;
   public static final int obColorPicker_NeutralButtonStyle = 2132018447;
   public static final int obColorPicker_PositiveButtonStyle = 2132018448;
   public static final int obColorPicker_RoundedProgressDialog = 2132018449;
   public static final int obColorPicker_ThemeOverlay_App_MaterialAlertDialog = 2132018450;
   public static final int obColorPicker_TitleTextStyle = 2132018451;
}
