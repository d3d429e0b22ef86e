/*
 * Declares named int constants, each a fixed identifier that other code reads by static field
 * access; the class is abstract and has only static members. Most fields hold constant
 * expressions, which Java copies into every class that reads them at compile time, so changing a
 * value here means recompiling those readers. Three fields are instead blank finals set in the
 * static initializer; they are not compile-time constants, so readers fetch them at run time and
 * the first read initializes this class.
 */
package unnamed;

public abstract class AnimationResourceIds {
    /**
     * Values rise in steps of one, but some numbers, such as 0x7f0b0002 and 0x7f0b0003, have no
     * field in this class.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0b0000;

    public static final int abc_config_activityShortDur = 0x7f0b0001;

    /**
     * Has no initializer here; its value, 0x7f0b0004, is assigned once in the static block below,
     * and a second assignment would not compile.
     */
    public static final int app_bar_elevation_anim_duration;

    public static final int bottom_sheet_slide_duration = 0x7f0b0005;

    public static final int cancel_button_image_alpha = 0x7f0b0006;

    public static final int config_tooltipAnimTime = 0x7f0b0007;

    public static final int design_snackbar_text_max_lines = 0x7f0b0008;

    public static final int design_tab_indicator_anim_duration_ms = 0x7f0b0009;

    /**
     * Jumps from 0x7f0b0009 to 0x7f0b000d; the three values between have no field here.
     */
    public static final int hide_password_duration = 0x7f0b000d;

    public static final int m3_badge_max_number = 0x7f0b000e;

    public static final int m3_btn_anim_delay_ms = 0x7f0b000f;

    public static final int m3_btn_anim_duration_ms = 0x7f0b0010;

    public static final int m3_card_anim_delay_ms = 0x7f0b0011;

    public static final int m3_card_anim_duration_ms = 0x7f0b0012;

    public static final int m3_chip_anim_duration = 0x7f0b0013;

    /**
     * The sixteen m3_sys_motion_duration fields take consecutive values from 0x7f0b0014 to
     * 0x7f0b0023, in groups of four by the suffixes extra_long, long, medium and short.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 0x7f0b0014;

    public static final int m3_sys_motion_duration_extra_long2 = 0x7f0b0015;

    public static final int m3_sys_motion_duration_extra_long3 = 0x7f0b0016;

    public static final int m3_sys_motion_duration_extra_long4 = 0x7f0b0017;

    public static final int m3_sys_motion_duration_long1 = 0x7f0b0018;

    public static final int m3_sys_motion_duration_long2 = 0x7f0b0019;

    public static final int m3_sys_motion_duration_long3 = 0x7f0b001a;

    public static final int m3_sys_motion_duration_long4 = 0x7f0b001b;

    public static final int m3_sys_motion_duration_medium1 = 0x7f0b001c;

    public static final int m3_sys_motion_duration_medium2 = 0x7f0b001d;

    public static final int m3_sys_motion_duration_medium3 = 0x7f0b001e;

    public static final int m3_sys_motion_duration_medium4 = 0x7f0b001f;

    public static final int m3_sys_motion_duration_short1 = 0x7f0b0020;

    public static final int m3_sys_motion_duration_short2 = 0x7f0b0021;

    public static final int m3_sys_motion_duration_short3 = 0x7f0b0022;

    public static final int m3_sys_motion_duration_short4 = 0x7f0b0023;

    public static final int m3_sys_motion_path = 0x7f0b0024;

    /**
     * Six corner family fields follow at 0x7f0b0025 to 0x7f0b002a, right after m3_sys_motion_path
     * at 0x7f0b0024.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0b0025;

    public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0b0026;

    public static final int m3_sys_shape_corner_full_corner_family = 0x7f0b0027;

    public static final int m3_sys_shape_corner_large_corner_family = 0x7f0b0028;

    public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0b0029;

    public static final int m3_sys_shape_corner_small_corner_family = 0x7f0b002a;

    /**
     * Another blank final, set to 0x7f0b002c in the static block; 0x7f0b002b has no field here.
     */
    public static final int material_motion_duration_long_1;

    public static final int material_motion_duration_long_2 = 0x7f0b002d;

    public static final int material_motion_duration_medium_1 = 0x7f0b002e;

    public static final int material_motion_duration_medium_2 = 0x7f0b002f;

    public static final int material_motion_duration_short_1 = 0x7f0b0030;

    public static final int material_motion_duration_short_2 = 0x7f0b0031;

    public static final int material_motion_path = 0x7f0b0032;

    public static final int mtrl_badge_max_character_count = 0x7f0b0033;

    public static final int mtrl_btn_anim_delay_ms = 0x7f0b0034;

    public static final int mtrl_btn_anim_duration_ms = 0x7f0b0035;

    public static final int mtrl_calendar_header_orientation = 0x7f0b0036;

    public static final int mtrl_calendar_selection_text_lines = 0x7f0b0037;

    /**
     * Blank final like the two above, given 0x7f0b0038 in the static block, between its neighbours
     * 0x7f0b0037 and 0x7f0b0039.
     */
    public static final int mtrl_calendar_year_selector_span;

    public static final int mtrl_card_anim_delay_ms = 0x7f0b0039;

    public static final int mtrl_card_anim_duration_ms = 0x7f0b003a;

    public static final int mtrl_chip_anim_duration = 0x7f0b003b;

    public static final int mtrl_switch_thumb_motion_duration = 0x7f0b003c;

    public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0b003d;

    public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0b003e;

    public static final int mtrl_switch_thumb_pressed_duration = 0x7f0b003f;

    public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0b0040;

    public static final int mtrl_switch_thumb_viewport_size = 0x7f0b0041;

    public static final int mtrl_switch_track_viewport_height = 0x7f0b0042;

    public static final int mtrl_switch_track_viewport_width = 0x7f0b0043;

    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0044;

    public static final int mtrl_view_gone = 0x7f0b0045;

    public static final int mtrl_view_invisible = 0x7f0b0046;

    public static final int mtrl_view_visible = 0x7f0b0047;

    public static final int show_password_duration = 0x7f0b0048;

    public static final int status_bar_notification_info_maxnum = 0x7f0b0049;

    static {
        // Runs once at first class initialization, before any of these three fields can be read;
        // each must be assigned exactly once here.
        app_bar_elevation_anim_duration = 0x7f0b0004;
        material_motion_duration_long_1 = 0x7f0b002c;
        mtrl_calendar_year_selector_span = 0x7f0b0038;
    }
}
