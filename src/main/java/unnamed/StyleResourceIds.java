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
}
