/*
 * Holds named int constants written in decimal; all but ColorPicker_Light are compile-time
 * constants copied into the classes that read them.
 */
package unnamed;

public abstract class StyleResourceIds {
  public static final int AppShapeAppearance_MediumComponent = 2132017171;

  public static final int ColorPicker_Dark = 2132017469;

  /**
   * Blank final set to 2132017470 in the static block, one more than ColorPicker_Dark; not being a
   * constant expression, it is read from this class at run time.
   */
  public static final int ColorPicker_Light;

  public static final int obColorPicker_BodyTextStyle = 2132018445;

  public static final int obColorPicker_NegativeButtonStyle = 2132018446;

  public static final int obColorPicker_NeutralButtonStyle = 2132018447;

  public static final int obColorPicker_PositiveButtonStyle = 2132018448;

  public static final int obColorPicker_RoundedProgressDialog = 2132018449;

  public static final int obColorPicker_ThemeOverlay_App_MaterialAlertDialog = 2132018450;

  public static final int obColorPicker_TitleTextStyle = 2132018451;

  static {
    ColorPicker_Light = 2132017470;
  }

}
