/*
 * Holds fixed integer identifiers under style-like names. Seven are compile-time constants, which
 * the language inlines into the code that reads them.
 */
package unnamed;

public abstract class StyleResourceIds {

    public static final int TextAppearance_Compat_Notification = 2132017734;
    public static final int TextAppearance_Compat_Notification_Info = 2132017735;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132017737;
    public static final int TextAppearance_Compat_Notification_Time = 2132017740;
    public static final int TextAppearance_Compat_Notification_Title = 2132017742;
    public static final int Widget_Compat_NotificationActionContainer = 2132018118;
    public static final int Widget_Compat_NotificationActionText = 2132018119;
    public static final int Widget_Support_CoordinatorLayout;

    static {
        // Assigned in the static initializer, so this field is not a compile-time constant and
        // callers read it from the class at run time.
        Widget_Support_CoordinatorLayout = 2132018428;
    }

    /*
     * Holds named int constants written in decimal; all but ColorPicker_Light are compile-time
     * constants copied into the classes that read them.
     */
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
