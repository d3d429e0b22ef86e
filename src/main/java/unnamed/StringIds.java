/*
 * Holds named int constants with one distinct value per name, in a class that has no methods and
 * cannot itself be instantiated. Most constants get their values in their declarations, while some
 * are blank finals filled in by the static block when the class is initialized; only the first
 * kind are compile-time constants, which changes how other code sees them. Across the whole class,
 * declaration order follows the ASCII order of the names and the values rise with it, from
 * 2131951693 to 2131952948.
 */
package unnamed;

/**
 * Declared abstract with no abstract members, so new StringIds() fails to compile while the
 * constants stay reachable as StringIds.name; the implicit public constructor still lets a
 * subclass exist, and such a subclass inherits every constant. A new name placed in sorted
 * position with a value between its neighbours keeps the rising order the rest of the table
 * follows; for example, between abc_toolbar_collapse_description (2131951719) and
 * appbar_scrolling_view_behavior (2131951767) no constant here holds any of the 47 values.
 */
public abstract class StringIds {
    /**
     * The first 27 constants form an unbroken run from 2131951693 to 2131951719, one step per
     * name: this one is the base and abc_toolbar_collapse_description is the base plus 26. Each is
     * a constant variable, so javac copies the number into every class that reads it, and a
     * changed value here reaches those classes only once they are recompiled.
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
     * After the abc run the values jump to 2131951767 here and then to 2131951799 for
     * bottom_sheet_behavior, one below the five bottomsheet_ constants at 2131951800 to
     * 2131951804; the underscore sorts before letters, which puts bottom_sheet_ ahead of
     * bottomsheet_ in both name and value order.
     */
    public static final int appbar_scrolling_view_behavior = 2131951767;
    public static final int bottom_sheet_behavior = 2131951799;
    public static final int bottomsheet_action_collapse = 2131951800;
    public static final int bottomsheet_action_expand = 2131951801;
    public static final int bottomsheet_action_expand_halfway = 2131951802;
    public static final int bottomsheet_drag_handle_clicked = 2131951803;
    public static final int bottomsheet_drag_handle_content_description = 2131951804;
    /**
     * Seven call_notification_ constants share the consecutive values 2131951829 to 2131951835,
     * following their names' sorted order from answer_action to screening_text.
     */
    public static final int call_notification_answer_action = 2131951829;
    public static final int call_notification_answer_video_action = 2131951830;
    public static final int call_notification_decline_action = 2131951831;
    public static final int call_notification_hang_up_action = 2131951832;
    public static final int call_notification_incoming_text = 2131951833;
    public static final int call_notification_ongoing_text = 2131951834;
    public static final int call_notification_screening_text = 2131951835;
    /**
     * The three character_counter_ values run 2131951847 to 2131951849, and the next three names,
     * clear_text_end_icon_content_description through close_sheet, run 2131951863 to 2131951865,
     * so no constant here holds the 13 values between.
     */
    public static final int character_counter_content_description = 2131951847;
    public static final int character_counter_overflowed_content_description = 2131951848;
    public static final int character_counter_pattern = 2131951849;
    public static final int clear_text_end_icon_content_description = 2131951863;
    public static final int close_drawer = 2131951864;
    public static final int close_sheet = 2131951865;
    /**
     * Eighteen common_ constants take the unbroken run 2131951891 to 2131951908: the fifteen names
     * sharing the longest prefix come first, then common_open_on_phone at 2131951906 and the two
     * signin names after it.
     */
    public static final int common_google_play_services_enable_button = 2131951891;
    public static final int common_google_play_services_enable_text = 2131951892;
    public static final int common_google_play_services_enable_title = 2131951893;
    public static final int common_google_play_services_install_button = 2131951894;
    public static final int common_google_play_services_install_text = 2131951895;
    public static final int common_google_play_services_install_title = 2131951896;
    public static final int common_google_play_services_notification_channel_name = 2131951897;
    public static final int common_google_play_services_notification_ticker = 2131951898;
    public static final int common_google_play_services_unknown_issue = 2131951899;
    public static final int common_google_play_services_unsupported_text = 2131951900;
    public static final int common_google_play_services_update_button = 2131951901;
    public static final int common_google_play_services_update_text = 2131951902;
    public static final int common_google_play_services_update_title = 2131951903;
    public static final int common_google_play_services_updating_text = 2131951904;
    public static final int common_google_play_services_wear_update_text = 2131951905;
    public static final int common_open_on_phone = 2131951906;
    public static final int common_signin_button_text = 2131951907;
    public static final int common_signin_button_text_long = 2131951908;
    /**
     * From here to dropdown_menu the values stand alone rather than in runs (2131951919,
     * 2131951934, 2131951940, 2131951972), each more than one above the last; for example,
     * default_popup_window_title minus default_error_message is 6.
     */
    public static final int copy_toast_msg = 2131951919;
    public static final int default_error_message = 2131951934;
    public static final int default_popup_window_title = 2131951940;
    public static final int dropdown_menu = 2131951972;
    /**
     * The values cross from 2131951972 to 2131952011 here, and error_icon_content_description
     * follows at plus one.
     */
    public static final int error_a11y_label = 2131952011;
    public static final int error_icon_content_description = 2131952012;
    /**
     * Two consecutive triples: 2131952070 to 2131952072 for the exposed_ and fab_ names, then
     * 2131952075 to 2131952077 for the three fallback_menu_item_ names, with 2131952073 and
     * 2131952074 held by no constant here.
     */
    public static final int exposed_dropdown_menu_content_description = 2131952070;
    public static final int fab_transformation_scrim_behavior = 2131952071;
    public static final int fab_transformation_sheet_behavior = 2131952072;
    public static final int fallback_menu_item_copy_link = 2131952075;
    public static final int fallback_menu_item_open_in_browser = 2131952076;
    public static final int fallback_menu_item_share_link = 2131952077;
    /**
     * Four more standalone values; in_progress and indeterminate, adjacent in name order, are also
     * adjacent in value at 2131952189 and 2131952190.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952148;
    public static final int icon_content_description = 2131952174;
    public static final int in_progress = 2131952189;
    public static final int indeterminate = 2131952190;
    public static final int item_view_role_description = 2131952214;
    /**
     * Sixteen m3_ constants run 2131952230 to 2131952245 without a gap, and inside them the eleven
     * m3_sys_motion_easing_ names still follow ASCII order, so emphasized comes before
     * emphasized_accelerate.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131952230;
    public static final int m3_ref_typeface_brand_medium = 2131952231;
    public static final int m3_ref_typeface_brand_regular = 2131952232;
    public static final int m3_ref_typeface_plain_medium = 2131952233;
    public static final int m3_ref_typeface_plain_regular = 2131952234;
    public static final int m3_sys_motion_easing_emphasized = 2131952235;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952236;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952237;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952238;
    public static final int m3_sys_motion_easing_legacy = 2131952239;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952240;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952241;
    public static final int m3_sys_motion_easing_linear = 2131952242;
    public static final int m3_sys_motion_easing_standard = 2131952243;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952244;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952245;
    /**
     * Twenty-two material_ constants run 2131952311 to 2131952332; material_hour_24h_suffix
     * precedes material_hour_selection because the digit 2 sorts before the letter s.
     */
    public static final int material_clock_display_divider = 2131952311;
    public static final int material_clock_toggle_content_description = 2131952312;
    public static final int material_hour_24h_suffix = 2131952313;
    public static final int material_hour_selection = 2131952314;
    public static final int material_hour_suffix = 2131952315;
    public static final int material_minute_selection = 2131952316;
    public static final int material_minute_suffix = 2131952317;
    public static final int material_motion_easing_accelerated = 2131952318;
    public static final int material_motion_easing_decelerated = 2131952319;
    public static final int material_motion_easing_emphasized = 2131952320;
    public static final int material_motion_easing_linear = 2131952321;
    public static final int material_motion_easing_standard = 2131952322;
    public static final int material_slider_range_end = 2131952323;
    public static final int material_slider_range_start = 2131952324;
    public static final int material_slider_value = 2131952325;
    public static final int material_timepicker_am = 2131952326;
    public static final int material_timepicker_clock_mode_description = 2131952327;
    public static final int material_timepicker_hour = 2131952328;
    public static final int material_timepicker_minute = 2131952329;
    public static final int material_timepicker_pm = 2131952330;
    public static final int material_timepicker_select_time = 2131952331;
    public static final int material_timepicker_text_input_mode_description = 2131952332;
    /**
     * The longest unbroken run in the class: 62 mtrl_ constants from 2131952354 here to 2131952415
     * at mtrl_timepicker_confirm, that is, 2131952354 plus 61.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952354;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131952355;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131952356;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952357;
    public static final int mtrl_checkbox_button_icon_path_name = 2131952358;
    public static final int mtrl_checkbox_button_path_checked = 2131952359;
    public static final int mtrl_checkbox_button_path_group_name = 2131952360;
    public static final int mtrl_checkbox_button_path_name = 2131952361;
    public static final int mtrl_checkbox_button_path_unchecked = 2131952362;
    public static final int mtrl_checkbox_state_description_checked = 2131952363;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131952364;
    public static final int mtrl_checkbox_state_description_unchecked = 2131952365;
    public static final int mtrl_chip_close_icon_content_description = 2131952366;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952367;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952368;
    public static final int mtrl_picker_a11y_next_month = 2131952369;
    public static final int mtrl_picker_a11y_prev_month = 2131952370;
    public static final int mtrl_picker_announce_current_range_selection = 2131952371;
    public static final int mtrl_picker_announce_current_selection = 2131952372;
    public static final int mtrl_picker_announce_current_selection_none = 2131952373;
    public static final int mtrl_picker_cancel = 2131952374;
    public static final int mtrl_picker_confirm = 2131952375;
    public static final int mtrl_picker_date_header_selected = 2131952376;
    public static final int mtrl_picker_date_header_title = 2131952377;
    public static final int mtrl_picker_date_header_unselected = 2131952378;
    public static final int mtrl_picker_day_of_week_column_header = 2131952379;
    public static final int mtrl_picker_end_date_description = 2131952380;
    public static final int mtrl_picker_invalid_format = 2131952381;
    public static final int mtrl_picker_invalid_format_example = 2131952382;
    public static final int mtrl_picker_invalid_format_use = 2131952383;
    public static final int mtrl_picker_invalid_range = 2131952384;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131952385;
    public static final int mtrl_picker_navigate_to_year_description = 2131952386;
    public static final int mtrl_picker_out_of_range = 2131952387;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952388;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952389;
    public static final int mtrl_picker_range_header_selected = 2131952390;
    public static final int mtrl_picker_range_header_title = 2131952391;
    public static final int mtrl_picker_range_header_unselected = 2131952392;
    public static final int mtrl_picker_save = 2131952393;
    public static final int mtrl_picker_start_date_description = 2131952394;
    public static final int mtrl_picker_text_input_date_hint = 2131952395;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952396;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952397;
    public static final int mtrl_picker_text_input_day_abbr = 2131952398;
    public static final int mtrl_picker_text_input_month_abbr = 2131952399;
    public static final int mtrl_picker_text_input_year_abbr = 2131952400;
    public static final int mtrl_picker_today_description = 2131952401;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952402;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952403;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952404;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952405;
    public static final int mtrl_switch_thumb_group_name = 2131952406;
    public static final int mtrl_switch_thumb_path_checked = 2131952407;
    public static final int mtrl_switch_thumb_path_morphing = 2131952408;
    public static final int mtrl_switch_thumb_path_name = 2131952409;
    public static final int mtrl_switch_thumb_path_pressed = 2131952410;
    public static final int mtrl_switch_thumb_path_unchecked = 2131952411;
    public static final int mtrl_switch_track_decoration_path = 2131952412;
    public static final int mtrl_switch_track_path = 2131952413;
    public static final int mtrl_timepicker_cancel = 2131952414;
    public static final int mtrl_timepicker_confirm = 2131952415;
    /**
     * Two standalone values, 2131952418 and 2131952429, close out the constants that sort before
     * the ob names.
     */
    public static final int navigation_menu = 2131952418;
    public static final int not_selected = 2131952429;
    /**
     * A blank final: with no initializer, Java requires the static block to assign it exactly once
     * (2131952567), and it is not a constant variable. Reading it from other code therefore
     * fetches the field at run time, which first triggers StringIds' static initialization, and it
     * cannot serve as a switch case label or an annotation value, while the initialized constants
     * can. Its value sits 138 above not_selected and 4 below obrateus_close.
     */
    public static final int ob_rate_us_dialog_err_no_app_found;
    /**
     * The 82 obrateus_ names form one unbroken run from 2131952571 to 2131952652, but only 34 of
     * them are initialized here; the other 48 are blank finals whose values fill the holes from
     * the static block, so the run is complete only when both places are read together.
     */
    public static final int obrateus_close = 2131952571;
    /**
     * The interleaving in action: obrateus_close above is 2131952571, this blank final gets
     * 2131952572 in the static block, and obrateus_dialog_bottom_done below is 2131952573.
     */
    public static final int obrateus_dialog_bottom_bed;
    public static final int obrateus_dialog_bottom_done = 2131952573;
    public static final int obrateus_dialog_bottom_done_feedback = 2131952574;
    public static final int obrateus_dialog_bottom_done_feedback_subtitle = 2131952575;
    public static final int obrateus_dialog_bottom_excellent;
    public static final int obrateus_dialog_bottom_feedback_hint_title = 2131952577;
    public static final int obrateus_dialog_bottom_feedback_title = 2131952578;
    public static final int obrateus_dialog_bottom_five_star = 2131952579;
    public static final int obrateus_dialog_bottom_five_star_excellent = 2131952580;
    public static final int obrateus_dialog_bottom_five_star_title;
    public static final int obrateus_dialog_bottom_four_star_title;
    public static final int obrateus_dialog_bottom_good;
    public static final int obrateus_dialog_bottom_okay;
    public static final int obrateus_dialog_bottom_one_star = 2131952585;
    public static final int obrateus_dialog_bottom_one_star_poor = 2131952586;
    public static final int obrateus_dialog_bottom_one_start_title;
    public static final int obrateus_dialog_bottom_rate_us_sub_title = 2131952588;
    public static final int obrateus_dialog_bottom_rate_us_title = 2131952589;
    public static final int obrateus_dialog_bottom_sub_five_star_title;
    public static final int obrateus_dialog_bottom_sub_four_star_title;
    public static final int obrateus_dialog_bottom_sub_one_star_title;
    public static final int obrateus_dialog_bottom_sub_three_star_title;
    public static final int obrateus_dialog_bottom_sub_title;
    public static final int obrateus_dialog_bottom_sub_two_star_title;
    public static final int obrateus_dialog_bottom_submit_feedback;
    public static final int obrateus_dialog_bottom_submit_go_rating;
    public static final int obrateus_dialog_bottom_terrible;
    public static final int obrateus_dialog_bottom_three_start_title;
    /**
     * This is the only value declared inline between two stretches assigned in the static block:
     * 2131952590 to 2131952599 before it and 2131952601 to 2131952604 after it.
     */
    public static final int obrateus_dialog_bottom_title = 2131952600;
    public static final int obrateus_dialog_bottom_two_start_title;
    public static final int obrateus_dialog_confirm_lottie_rating_title;
    public static final int obrateus_dialog_confirm_no;
    public static final int obrateus_dialog_confirm_rating_title;
    public static final int obrateus_dialog_confirm_threshold_rating_title_first = 2131952605;
    public static final int obrateus_dialog_confirm_threshold_rating_title_four = 2131952606;
    public static final int obrateus_dialog_confirm_threshold_rating_title_second = 2131952607;
    public static final int obrateus_dialog_confirm_threshold_rating_title_third = 2131952608;
    public static final int obrateus_dialog_confirm_yes;
    public static final int obrateus_dialog_dont_ask = 2131952610;
    public static final int obrateus_dialog_feedback_hint;
    public static final int obrateus_dialog_five_star_cancel = 2131952612;
    public static final int obrateus_dialog_five_star_et_hint = 2131952613;
    public static final int obrateus_dialog_five_star_not_now = 2131952614;
    public static final int obrateus_dialog_five_star_submit = 2131952615;
    public static final int obrateus_dialog_five_star_submit_feedback = 2131952616;
    public static final int obrateus_dialog_five_star_title = 2131952617;
    public static final int obrateus_dialog_full_screen_confirm_sub_title;
    public static final int obrateus_dialog_later = 2131952619;
    public static final int obrateus_dialog_never = 2131952620;
    public static final int obrateus_dialog_rate;
    public static final int obrateus_dialog_send_feedback;
    public static final int obrateus_dialog_sub_title_feedback;
    public static final int obrateus_dialog_sub_title_rate;
    public static final int obrateus_dialog_sub_title_rate_after_purchase;
    public static final int obrateus_dialog_threshold_sub_title_rate;
    public static final int obrateus_dialog_threshold_title_rate;
    public static final int obrateus_dialog_title_feedback;
    /**
     * Same pattern: 2131952629 is initialized here, while the static block supplies 2131952621 to
     * 2131952628 before it and 2131952630 to 2131952631 after it.
     */
    public static final int obrateus_dialog_title_main = 2131952629;
    public static final int obrateus_dialog_title_rate;
    public static final int obrateus_err_string_lenght;
    public static final int obrateus_hope_bsd_feedback_hint_title = 2131952632;
    public static final int obrateus_hope_bsd_feedback_title = 2131952633;
    public static final int obrateus_hope_bsd_five_star_sub_title;
    public static final int obrateus_hope_bsd_five_star_title;
    public static final int obrateus_hope_bsd_four_star_sub_title;
    public static final int obrateus_hope_bsd_four_star_title;
    public static final int obrateus_hope_bsd_one_star_sub_title;
    public static final int obrateus_hope_bsd_one_star_title;
    public static final int obrateus_hope_bsd_sub_title = 2131952640;
    public static final int obrateus_hope_bsd_sub_title_v2 = 2131952641;
    public static final int obrateus_hope_bsd_text_after_threshould;
    public static final int obrateus_hope_bsd_text_before_threshould;
    public static final int obrateus_hope_bsd_three_star_sub_title;
    public static final int obrateus_hope_bsd_three_star_title;
    public static final int obrateus_hope_bsd_title;
    public static final int obrateus_hope_bsd_two_star_sub_title;
    public static final int obrateus_hope_bsd_two_star_title;
    public static final int obrateus_hope_bsd_v2_confirm_title = 2131952649;
    public static final int obrateus_hope_bsd_v2_feedback_desc = 2131952650;
    public static final int obrateus_hope_bsd_v2_feedback_title;
    public static final int obrateus_hope_bsd_v2_title = 2131952652;
    /**
     * After the obrateus run, off takes 2131952654, leaving 2131952653 held by no constant here;
     * from here to the end of the table every value is again given in its declaration.
     */
    public static final int off = 2131952654;
    public static final int password_toggle_content_description = 2131952691;
    /**
     * Four path_password_ constants run 2131952693 to 2131952696;
     * password_toggle_content_description sorts ahead of them because a precedes t, and it sits
     * two below at 2131952691.
     */
    public static final int path_password_eye = 2131952693;
    public static final int path_password_eye_mask_strike_through = 2131952694;
    public static final int path_password_eye_mask_visible = 2131952695;
    public static final int path_password_strike_through = 2131952696;
    /**
     * The range_ pair takes 2131952773 and 2131952774, and the four search names below take
     * 2131952828 to 2131952831, where search_menu_title precedes searchbar_scrolling_view_behavior
     * because the underscore sorts before b.
     */
    public static final int range_end = 2131952773;
    public static final int range_start = 2131952774;
    public static final int search_menu_title = 2131952828;
    public static final int searchbar_scrolling_view_behavior = 2131952829;
    public static final int searchview_clear_text_content_description = 2131952830;
    public static final int searchview_navigation_content_description = 2131952831;
    public static final int selected = 2131952838;
    public static final int side_sheet_accessibility_pane_title = 2131952860;
    public static final int side_sheet_behavior = 2131952861;
    public static final int status_bar_notification_info_overflow = 2131952887;
    public static final int switch_role = 2131952931;
    public static final int tab = 2131952941;
    /**
     * This is the highest value in the class; from 2131951693 to 2131952948 the table spans 1256
     * possible values, of which 286 are declared.
     */
    public static final int template_percent = 2131952948;

    static {
        // Runs once, when the JVM initializes StringIds, and assigns the 49 blank finals in
        // declaration order, so the values written here rise from 2131952567 to 2131952651.
        // Removing a line breaks compilation because that field would no longer be definitely
        // assigned, and assigning one twice is rejected as well. These values exist only after
        // initialization, which the JVM completes before the first read from another class.
        ob_rate_us_dialog_err_no_app_found = 2131952567;
        obrateus_dialog_bottom_bed = 2131952572;
        obrateus_dialog_bottom_excellent = 2131952576;
        obrateus_dialog_bottom_five_star_title = 2131952581;
        obrateus_dialog_bottom_four_star_title = 2131952582;
        obrateus_dialog_bottom_good = 2131952583;
        obrateus_dialog_bottom_okay = 2131952584;
        obrateus_dialog_bottom_one_start_title = 2131952587;
        obrateus_dialog_bottom_sub_five_star_title = 2131952590;
        obrateus_dialog_bottom_sub_four_star_title = 2131952591;
        obrateus_dialog_bottom_sub_one_star_title = 2131952592;
        obrateus_dialog_bottom_sub_three_star_title = 2131952593;
        obrateus_dialog_bottom_sub_title = 2131952594;
        obrateus_dialog_bottom_sub_two_star_title = 2131952595;
        obrateus_dialog_bottom_submit_feedback = 2131952596;
        obrateus_dialog_bottom_submit_go_rating = 2131952597;
        obrateus_dialog_bottom_terrible = 2131952598;
        obrateus_dialog_bottom_three_start_title = 2131952599;
        obrateus_dialog_bottom_two_start_title = 2131952601;
        obrateus_dialog_confirm_lottie_rating_title = 2131952602;
        obrateus_dialog_confirm_no = 2131952603;
        obrateus_dialog_confirm_rating_title = 2131952604;
        obrateus_dialog_confirm_yes = 2131952609;
        obrateus_dialog_feedback_hint = 2131952611;
        obrateus_dialog_full_screen_confirm_sub_title = 2131952618;
        obrateus_dialog_rate = 2131952621;
        obrateus_dialog_send_feedback = 2131952622;
        obrateus_dialog_sub_title_feedback = 2131952623;
        obrateus_dialog_sub_title_rate = 2131952624;
        obrateus_dialog_sub_title_rate_after_purchase = 2131952625;
        obrateus_dialog_threshold_sub_title_rate = 2131952626;
        obrateus_dialog_threshold_title_rate = 2131952627;
        obrateus_dialog_title_feedback = 2131952628;
        obrateus_dialog_title_rate = 2131952630;
        obrateus_err_string_lenght = 2131952631;
        obrateus_hope_bsd_five_star_sub_title = 2131952634;
        obrateus_hope_bsd_five_star_title = 2131952635;
        obrateus_hope_bsd_four_star_sub_title = 2131952636;
        obrateus_hope_bsd_four_star_title = 2131952637;
        obrateus_hope_bsd_one_star_sub_title = 2131952638;
        obrateus_hope_bsd_one_star_title = 2131952639;
        obrateus_hope_bsd_text_after_threshould = 2131952642;
        obrateus_hope_bsd_text_before_threshould = 2131952643;
        obrateus_hope_bsd_three_star_sub_title = 2131952644;
        obrateus_hope_bsd_three_star_title = 2131952645;
        obrateus_hope_bsd_title = 2131952646;
        obrateus_hope_bsd_two_star_sub_title = 2131952647;
        obrateus_hope_bsd_two_star_title = 2131952648;
        // The last assignment, 2131952651, lies one below obrateus_hope_bsd_v2_title at
        // 2131952652, the end of the obrateus run.
        obrateus_hope_bsd_v2_feedback_title = 2131952651;
    }
}
