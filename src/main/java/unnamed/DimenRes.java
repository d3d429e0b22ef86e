/*
 * Holds a fixed set of named int constants, grouped by prefix, for other code to reference by
 * name; the class has no behavior, only static final fields.
 */
package unnamed;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated directly and serves
 * only as a namespace for its constants.
 */
public abstract class DimenRes {

    /**
     * Each field is a static final int initialized with a literal, so it is a compile-time
     * constant and javac copies its value into the classes that use it; changing a value means
     * those callers must be recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165967;
    public static final int compat_button_inset_vertical_material = 2131165968;
    public static final int compat_button_padding_horizontal_material = 2131165969;
    public static final int compat_button_padding_vertical_material = 2131165970;
    public static final int compat_control_corner_material = 2131165971;
    public static final int compat_notification_large_icon_max_height = 2131165972;
    public static final int compat_notification_large_icon_max_width = 2131165973;
    public static final int notification_action_icon_size = 2131166806;
    public static final int notification_action_text_size = 2131166807;
    public static final int notification_big_circle_margin = 2131166808;
    public static final int notification_content_margin_start = 2131166809;
    public static final int notification_large_icon_height = 2131166810;
    public static final int notification_large_icon_width = 2131166811;
    public static final int notification_main_column_padding_top = 2131166812;
    public static final int notification_media_narrow_margin = 2131166813;
    public static final int notification_right_icon_size = 2131166814;
    public static final int notification_right_side_padding_top = 2131166815;
    public static final int notification_small_icon_background_padding = 2131166816;
    public static final int notification_small_icon_size_as_large = 2131166817;
    public static final int notification_subtext_size = 2131166818;
    public static final int notification_top_pad = 2131166819;
    public static final int notification_top_pad_large_text = 2131166820;
}
