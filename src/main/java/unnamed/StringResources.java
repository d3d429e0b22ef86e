/*
 * Holds a flat table of named int constants and nothing else: there are no methods, so callers
 * only read these fields by name and pass the numbers on wherever an int key is wanted. Most
 * values are written inline and are compile-time constants. A subset of the ob_font_ entries and
 * obfontpicker_toolbar_title are blank finals filled in by the static block at the end, which
 * makes them ordinary runtime reads. Taken in declaration order, every value is strictly larger
 * than the one before, so no two names share a number, though the sequence has gaps.
 */
package unnamed;

/**
 * Abstract with no declared constructor, so it cannot be created with new, and it carries only
 * static state. Reading any block-assigned field triggers class initialization, which runs the
 * static block once. The inline constants skip that step because their values are copied into the
 * reading code when that code is compiled.
 */
public abstract class StringResources {
    /**
     * An inline literal initializer makes this a constant variable: code that reads it gets the
     * number baked in at its own compile time, so a changed value here reaches callers only once
     * they are rebuilt. The 27 abc_ entries run without a break, from 2131951693 through
     * 2131951719.
     */
    public static final int abc_action_bar_home_description = 2131951693;
    public static final int abc_action_bar_up_description = 2131951694;
    public static final int abc_action_menu_overflow_description = 2131951695;
    public static final int abc_action_mode_done = 2131951696;
    public static final int abc_activity_chooser_view_see_all = 2131951697;
    public static final int abc_activitychooserview_choose_application = 2131951698;
    public static final int abc_capital_off = 2131951699;
    public static final int abc_capital_on = 2131951700;
    public static final int abc_menu_alt_shortcut_label = 2131951701;
    public static final int abc_menu_ctrl_shortcut_label = 2131951702;
    public static final int abc_menu_delete_shortcut_label = 2131951703;
    public static final int abc_menu_enter_shortcut_label = 2131951704;
    public static final int abc_menu_function_shortcut_label = 2131951705;
    public static final int abc_menu_meta_shortcut_label = 2131951706;
    public static final int abc_menu_shift_shortcut_label = 2131951707;
    public static final int abc_menu_space_shortcut_label = 2131951708;
    public static final int abc_menu_sym_shortcut_label = 2131951709;
    public static final int abc_prepend_shortcut_label = 2131951710;
    public static final int abc_search_hint = 2131951711;
    public static final int abc_searchview_description_clear = 2131951712;
    public static final int abc_searchview_description_query = 2131951713;
    public static final int abc_searchview_description_search = 2131951714;
    public static final int abc_searchview_description_submit = 2131951715;
    public static final int abc_searchview_description_voice = 2131951716;
    public static final int abc_shareactionprovider_share_with = 2131951717;
    public static final int abc_shareactionprovider_share_with_application = 2131951718;
    public static final int abc_toolbar_collapse_description = 2131951719;
    /**
     * The sequence jumps from 2131951719 to 2131951748 here, so neighbouring names do not imply
     * neighbouring numbers. Deriving one value from another by adding an offset only holds inside
     * a gap-free run.
     */
    public static final int android_animations_lib_name = 2131951748;
    /**
     * Sits alone at 2131951757, with gaps on both sides.
     */
    public static final int app_name = 2131951757;
    public static final int appbar_scrolling_view_behavior = 2131951767;
    public static final int bottom_sheet_behavior = 2131951799;
    public static final int bottomsheet_action_collapse = 2131951800;
    public static final int bottomsheet_action_expand = 2131951801;
    public static final int bottomsheet_action_expand_halfway = 2131951802;
    public static final int bottomsheet_drag_handle_clicked = 2131951803;
    public static final int bottomsheet_drag_handle_content_description = 2131951804;
    /**
     * The seven call_notification_ entries and camera_img_opt form one unbroken run, 2131951829 to
     * 2131951836.
     */
    public static final int call_notification_answer_action = 2131951829;
    public static final int call_notification_answer_video_action = 2131951830;
    public static final int call_notification_decline_action = 2131951831;
    public static final int call_notification_hang_up_action = 2131951832;
    public static final int call_notification_incoming_text = 2131951833;
    public static final int call_notification_ongoing_text = 2131951834;
    public static final int call_notification_screening_text = 2131951835;
    public static final int camera_img_opt = 2131951836;
    public static final int character_counter_content_description = 2131951847;
    public static final int character_counter_overflowed_content_description = 2131951848;
    public static final int character_counter_pattern = 2131951849;
    public static final int clear_text_end_icon_content_description = 2131951863;
    public static final int copy_toast_msg = 2131951919;
    public static final int custom_opt = 2131951931;
    /**
     * Referenced by this exact spelling; renaming a public constant breaks every caller that names
     * it.
     */
    public static final int downlaoded_opt = 2131951960;
    public static final int error_a11y_label = 2131952011;
    public static final int error_icon_content_description = 2131952012;
    public static final int exposed_dropdown_menu_content_description = 2131952071;
    public static final int fab_transformation_scrim_behavior = 2131952072;
    public static final int fab_transformation_sheet_behavior = 2131952073;
    public static final int fallback_menu_item_copy_link = 2131952076;
    public static final int fallback_menu_item_open_in_browser = 2131952077;
    public static final int fallback_menu_item_share_link = 2131952078;
    public static final int free_opt = 2131952117;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952149;
    public static final int icon_content_description = 2131952175;
    public static final int images = 2131952178;
    public static final int item_view_role_description = 2131952215;
    /**
     * The m3_ group is unbroken from 2131952231 to 2131952246, sixteen entries in name order.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131952231;
    public static final int m3_ref_typeface_brand_medium = 2131952232;
    public static final int m3_ref_typeface_brand_regular = 2131952233;
    public static final int m3_ref_typeface_plain_medium = 2131952234;
    public static final int m3_ref_typeface_plain_regular = 2131952235;
    public static final int m3_sys_motion_easing_emphasized = 2131952236;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952237;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952238;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952239;
    public static final int m3_sys_motion_easing_legacy = 2131952240;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952241;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952242;
    public static final int m3_sys_motion_easing_linear = 2131952243;
    public static final int m3_sys_motion_easing_standard = 2131952244;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952245;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952246;
    /**
     * The material_ group fills 2131952312 to 2131952333 with no gap, 22 entries.
     */
    public static final int material_clock_display_divider = 2131952312;
    public static final int material_clock_toggle_content_description = 2131952313;
    public static final int material_hour_24h_suffix = 2131952314;
    public static final int material_hour_selection = 2131952315;
    public static final int material_hour_suffix = 2131952316;
    public static final int material_minute_selection = 2131952317;
    public static final int material_minute_suffix = 2131952318;
    public static final int material_motion_easing_accelerated = 2131952319;
    public static final int material_motion_easing_decelerated = 2131952320;
    public static final int material_motion_easing_emphasized = 2131952321;
    public static final int material_motion_easing_linear = 2131952322;
    public static final int material_motion_easing_standard = 2131952323;
    public static final int material_slider_range_end = 2131952324;
    public static final int material_slider_range_start = 2131952325;
    public static final int material_slider_value = 2131952326;
    public static final int material_timepicker_am = 2131952327;
    public static final int material_timepicker_clock_mode_description = 2131952328;
    public static final int material_timepicker_hour = 2131952329;
    public static final int material_timepicker_minute = 2131952330;
    public static final int material_timepicker_pm = 2131952331;
    public static final int material_timepicker_select_time = 2131952332;
    public static final int material_timepicker_text_input_mode_description = 2131952333;
    /**
     * The mtrl_ group runs without a break from 2131952355 to 2131952416, 62 entries, ending just
     * before the ob_font_ names.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952355;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131952356;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131952357;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952358;
    public static final int mtrl_checkbox_button_icon_path_name = 2131952359;
    public static final int mtrl_checkbox_button_path_checked = 2131952360;
    public static final int mtrl_checkbox_button_path_group_name = 2131952361;
    public static final int mtrl_checkbox_button_path_name = 2131952362;
    public static final int mtrl_checkbox_button_path_unchecked = 2131952363;
    public static final int mtrl_checkbox_state_description_checked = 2131952364;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131952365;
    public static final int mtrl_checkbox_state_description_unchecked = 2131952366;
    public static final int mtrl_chip_close_icon_content_description = 2131952367;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952368;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952369;
    public static final int mtrl_picker_a11y_next_month = 2131952370;
    public static final int mtrl_picker_a11y_prev_month = 2131952371;
    public static final int mtrl_picker_announce_current_range_selection = 2131952372;
    public static final int mtrl_picker_announce_current_selection = 2131952373;
    public static final int mtrl_picker_announce_current_selection_none = 2131952374;
    public static final int mtrl_picker_cancel = 2131952375;
    public static final int mtrl_picker_confirm = 2131952376;
    public static final int mtrl_picker_date_header_selected = 2131952377;
    public static final int mtrl_picker_date_header_title = 2131952378;
    public static final int mtrl_picker_date_header_unselected = 2131952379;
    public static final int mtrl_picker_day_of_week_column_header = 2131952380;
    public static final int mtrl_picker_end_date_description = 2131952381;
    public static final int mtrl_picker_invalid_format = 2131952382;
    public static final int mtrl_picker_invalid_format_example = 2131952383;
    public static final int mtrl_picker_invalid_format_use = 2131952384;
    public static final int mtrl_picker_invalid_range = 2131952385;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131952386;
    public static final int mtrl_picker_navigate_to_year_description = 2131952387;
    public static final int mtrl_picker_out_of_range = 2131952388;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952389;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952390;
    public static final int mtrl_picker_range_header_selected = 2131952391;
    public static final int mtrl_picker_range_header_title = 2131952392;
    public static final int mtrl_picker_range_header_unselected = 2131952393;
    public static final int mtrl_picker_save = 2131952394;
    public static final int mtrl_picker_start_date_description = 2131952395;
    public static final int mtrl_picker_text_input_date_hint = 2131952396;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952397;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952398;
    public static final int mtrl_picker_text_input_day_abbr = 2131952399;
    public static final int mtrl_picker_text_input_month_abbr = 2131952400;
    public static final int mtrl_picker_text_input_year_abbr = 2131952401;
    public static final int mtrl_picker_today_description = 2131952402;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952403;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952404;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952405;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952406;
    public static final int mtrl_switch_thumb_group_name = 2131952407;
    public static final int mtrl_switch_thumb_path_checked = 2131952408;
    public static final int mtrl_switch_thumb_path_morphing = 2131952409;
    public static final int mtrl_switch_thumb_path_name = 2131952410;
    public static final int mtrl_switch_thumb_path_pressed = 2131952411;
    public static final int mtrl_switch_thumb_path_unchecked = 2131952412;
    public static final int mtrl_switch_track_decoration_path = 2131952413;
    public static final int mtrl_switch_track_path = 2131952414;
    public static final int mtrl_timepicker_cancel = 2131952415;
    public static final int mtrl_timepicker_confirm = 2131952416;
    /**
     * First of the blank finals: with no initializer here, the value comes from the static block
     * below. Because it is not a constant variable, readers fetch it at run time, so an edit to
     * its assignment takes effect without rebuilding callers. It also cannot serve as a switch
     * case label or an annotation element value, since both require compile-time constants.
     */
    public static final int ob_font_accept;
    /**
     * Inline and blank entries interleave through the ob_font_ group, and together they fill every
     * number from 2131952503 to 2131952567 in name order. For example, ob_font_add_fonts is
     * 2131952507 here and ob_font_back is 2131952509, and the static block gives 2131952508 to
     * ob_font_alert between them.
     */
    public static final int ob_font_ad_failed_to_load = 2131952504;
    public static final int ob_font_add_custom_font = 2131952505;
    public static final int ob_font_add_custom_sub_text = 2131952506;
    public static final int ob_font_add_fonts = 2131952507;
    public static final int ob_font_alert;
    public static final int ob_font_back = 2131952509;
    public static final int ob_font_cancel;
    public static final int ob_font_choose_image = 2131952511;
    public static final int ob_font_clear = 2131952512;
    public static final int ob_font_close = 2131952513;
    public static final int ob_font_content_provider;
    public static final int ob_font_custom;
    public static final int ob_font_custom_success;
    public static final int ob_font_delete_recent_tag_dialog_msg;
    public static final int ob_font_delete_recent_tag_dialog_title;
    public static final int ob_font_delete_recent_tag_text_cancel;
    public static final int ob_font_delete_recent_tag_text_delete;
    public static final int ob_font_dialog_msg;
    public static final int ob_font_download;
    public static final int ob_font_download_success;
    public static final int ob_font_downloading;
    /**
     * Inline again. Whether an ob_font_ entry is inline or block-assigned depends on where its
     * value is written, not on its number. Moving a value from one form to the other changes
     * whether callers copy it at compile time.
     */
    public static final int ob_font_err_empty_list = 2131952525;
    public static final int ob_font_err_error_list = 2131952526;
    public static final int ob_font_err_exist;
    public static final int ob_font_err_font_family_already_exist = 2131952528;
    public static final int ob_font_err_internet;
    public static final int ob_font_err_no_app_found;
    public static final int ob_font_err_process_webView;
    public static final int ob_font_err_server;
    public static final int ob_font_err_try_again;
    public static final int ob_font_err_valid_font;
    public static final int ob_font_error = 2131952535;
    public static final int ob_font_failed_choose_font;
    public static final int ob_font_filter = 2131952537;
    public static final int ob_font_free;
    public static final int ob_font_gboard_keybord;
    public static final int ob_font_go_to_setting;
    public static final int ob_font_how_to = 2131952541;
    public static final int ob_font_how_to_use = 2131952542;
    public static final int ob_font_loading_ad = 2131952543;
    public static final int ob_font_most_popular = 2131952544;
    public static final int ob_font_need_permission;
    /**
     * Inline value 2131952546, placed between ob_font_need_permission at 2131952545 and
     * ob_font_paid at 2131952547, both of which are assigned in the static block.
     */
    public static final int ob_font_no_fonts_found = 2131952546;
    public static final int ob_font_paid;
    public static final int ob_font_permission = 2131952548;
    public static final int ob_font_permission_mgs;
    public static final int ob_font_please_wait;
    public static final int ob_font_samsung_keybord;
    public static final int ob_font_search = 2131952552;
    public static final int ob_font_search_fonts = 2131952553;
    public static final int ob_font_search_from_the_list = 2131952554;
    public static final int ob_font_search_title;
    public static final int ob_font_sort_az = 2131952556;
    public static final int ob_font_sort_default = 2131952557;
    public static final int ob_font_sort_za = 2131952558;
    /**
     * Despite its name it is just another entry in the run, 2131952559, with the same int type and
     * no special handling in this class.
     */
    public static final int ob_font_sub_cat_id = 2131952559;
    public static final int ob_font_suggestion = 2131952560;
    public static final int ob_font_swift_keybord;
    public static final int ob_font_title = 2131952562;
    public static final int ob_font_title_download_fonts = 2131952563;
    public static final int ob_font_title_how_to_use = 2131952564;
    public static final int ob_font_title_install_fonts = 2131952565;
    public static final int ob_font_title_step = 2131952566;
    public static final int ob_font_tutorial_video;
    /**
     * Assigned 2131952569 in the static block, and 2131952568 is skipped. This makes it the only
     * block-assigned field outside the unbroken ob_font_ run.
     */
    public static final int obfontpicker_toolbar_title;
    /**
     * Inline constants resume for the remaining names, which keep ascending from 2131952691 up to
     * 2131952888 at the last field.
     */
    public static final int paid_opt = 2131952691;
    public static final int password_toggle_content_description = 2131952692;
    /**
     * 2131952693 is skipped between password_toggle_content_description and this entry; the
     * path_password_ entries then run 2131952694 to 2131952697.
     */
    public static final int path_password_eye = 2131952694;
    public static final int path_password_eye_mask_strike_through = 2131952695;
    public static final int path_password_eye_mask_visible = 2131952696;
    public static final int path_password_strike_through = 2131952697;
    /**
     * Another jump, from 2131952697 to 2131952829, before the search entries, which run to
     * 2131952832.
     */
    public static final int search_menu_title = 2131952829;
    public static final int searchbar_scrolling_view_behavior = 2131952830;
    public static final int searchview_clear_text_content_description = 2131952831;
    public static final int searchview_navigation_content_description = 2131952832;
    public static final int side_sheet_accessibility_pane_title = 2131952861;
    public static final int side_sheet_behavior = 2131952862;
    /**
     * Last and largest value in the table; every earlier field holds a smaller number.
     */
    public static final int status_bar_notification_info_overflow = 2131952888;

    static {
        // Runs once, during class initialization, after which all blank finals hold their values.
        // Each blank final must be assigned exactly once on this path or the class will not
        // compile, so a new field without an initializer needs its assignment here. A read made
        // while initialization is still in progress, for instance through a circular class
        // dependency, sees the default 0 instead of the listed value.
        ob_font_accept = 2131952503;
        ob_font_alert = 2131952508;
        ob_font_cancel = 2131952510;
        ob_font_content_provider = 2131952514;
        ob_font_custom = 2131952515;
        ob_font_custom_success = 2131952516;
        ob_font_delete_recent_tag_dialog_msg = 2131952517;
        ob_font_delete_recent_tag_dialog_title = 2131952518;
        ob_font_delete_recent_tag_text_cancel = 2131952519;
        ob_font_delete_recent_tag_text_delete = 2131952520;
        ob_font_dialog_msg = 2131952521;
        ob_font_download = 2131952522;
        ob_font_download_success = 2131952523;
        ob_font_downloading = 2131952524;
        // Fills 2131952527, the slot between ob_font_err_error_list and
        // ob_font_err_font_family_already_exist. The assignments follow field order, so each one
        // lands in the gap its declaration leaves.
        ob_font_err_exist = 2131952527;
        ob_font_err_internet = 2131952529;
        ob_font_err_no_app_found = 2131952530;
        ob_font_err_process_webView = 2131952531;
        ob_font_err_server = 2131952532;
        ob_font_err_try_again = 2131952533;
        ob_font_err_valid_font = 2131952534;
        ob_font_failed_choose_font = 2131952536;
        ob_font_free = 2131952538;
        ob_font_gboard_keybord = 2131952539;
        ob_font_go_to_setting = 2131952540;
        // Fills 2131952545, the slot between ob_font_most_popular at 2131952544 and
        // ob_font_no_fonts_found at 2131952546.
        ob_font_need_permission = 2131952545;
        ob_font_paid = 2131952547;
        ob_font_permission_mgs = 2131952549;
        ob_font_please_wait = 2131952550;
        ob_font_samsung_keybord = 2131952551;
        ob_font_search_title = 2131952555;
        ob_font_swift_keybord = 2131952561;
        ob_font_tutorial_video = 2131952567;
        // The only assignment here outside the ob_font_ run, and the last statement of
        // initialization; once it completes, every field of the class has its final value.
        obfontpicker_toolbar_title = 2131952569;
    }
}
