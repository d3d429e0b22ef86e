/*
 * Holds named int constants and nothing else: no methods and no instance state. Every field is
 * public static final with a literal initializer, so each is a compile-time constant that javac
 * copies into any class that reads it, and a changed value reaches those classes only when they
 * are recompiled. The constants appear in alphabetical order of name, and their values strictly
 * increase down the list. So no two share a value, and any of them can serve as a distinct case
 * label in a switch.
 */
package unnamed;

/**
 * Abstract, so it cannot be instantiated directly, though nothing here stops subclassing. All
 * values lie between 2131230767 and 2131232081, so every one is positive and fits in an int.
 */
public abstract class DrawableIds {
    /**
     * Starts an unbroken run that rises by exactly one per line, from 2131230767 here to
     * 2131230845 at abc_vector_test: 79 names on 79 consecutive values. Inserting a name mid-run
     * without renumbering the rest would duplicate a value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;
    public static final int abc_action_bar_item_background_material = 2131230768;
    public static final int abc_btn_borderless_material = 2131230769;
    public static final int abc_btn_check_material = 2131230770;
    public static final int abc_btn_check_material_anim = 2131230771;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_colored_material = 2131230774;
    public static final int abc_btn_default_mtrl_shape = 2131230775;
    public static final int abc_btn_radio_material = 2131230776;
    public static final int abc_btn_radio_material_anim = 2131230777;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230780;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230781;
    public static final int abc_cab_background_internal_bg = 2131230782;
    public static final int abc_cab_background_top_material = 2131230783;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230784;
    public static final int abc_control_background_material = 2131230785;
    public static final int abc_dialog_material_background = 2131230786;
    public static final int abc_edit_text_material = 2131230787;
    public static final int abc_ic_ab_back_material = 2131230788;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230789;
    public static final int abc_ic_clear_material = 2131230790;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230791;
    public static final int abc_ic_go_search_api_material = 2131230792;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_overflow_material = 2131230795;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230796;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230797;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230798;
    public static final int abc_ic_search_api_material = 2131230799;
    public static final int abc_ic_voice_search_api_material = 2131230800;
    public static final int abc_item_background_holo_dark = 2131230801;
    public static final int abc_item_background_holo_light = 2131230802;
    public static final int abc_list_divider_material = 2131230803;
    public static final int abc_list_divider_mtrl_alpha = 2131230804;
    public static final int abc_list_focused_holo = 2131230805;
    public static final int abc_list_longpressed_holo = 2131230806;
    public static final int abc_list_pressed_holo_dark = 2131230807;
    public static final int abc_list_pressed_holo_light = 2131230808;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230809;
    public static final int abc_list_selector_background_transition_holo_light = 2131230810;
    public static final int abc_list_selector_disabled_holo_dark = 2131230811;
    public static final int abc_list_selector_disabled_holo_light = 2131230812;
    public static final int abc_list_selector_holo_dark = 2131230813;
    public static final int abc_list_selector_holo_light = 2131230814;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230815;
    public static final int abc_popup_background_mtrl_mult = 2131230816;
    public static final int abc_ratingbar_indicator_material = 2131230817;
    public static final int abc_ratingbar_material = 2131230818;
    public static final int abc_ratingbar_small_material = 2131230819;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230823;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230824;
    public static final int abc_seekbar_thumb_material = 2131230825;
    public static final int abc_seekbar_tick_mark_material = 2131230826;
    public static final int abc_seekbar_track_material = 2131230827;
    public static final int abc_spinner_mtrl_am_alpha = 2131230828;
    public static final int abc_spinner_textfield_background_material = 2131230829;
    public static final int abc_star_black_48dp = 2131230830;
    public static final int abc_star_half_black_48dp = 2131230831;
    public static final int abc_switch_thumb_material = 2131230832;
    public static final int abc_switch_track_mtrl_alpha = 2131230833;
    public static final int abc_tab_indicator_material = 2131230834;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230835;
    public static final int abc_text_cursor_material = 2131230836;
    public static final int abc_text_select_handle_left_mtrl = 2131230837;
    public static final int abc_text_select_handle_middle_mtrl = 2131230838;
    public static final int abc_text_select_handle_right_mtrl = 2131230839;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_material = 2131230844;
    /**
     * Ends the abc_ run at 2131230845. The next value, 2131230855, skips ten ahead, so no constant
     * here takes any of the nine values 2131230846 to 2131230854.
     */
    public static final int abc_vector_test = 2131230845;
    /**
     * The avd_ pair takes the adjacent values 2131230855 and 2131230856. The btn_ run that follows
     * starts 163 higher, at 2131231019.
     */
    public static final int avd_hide_password = 2131230855;
    public static final int avd_show_password = 2131230856;
    /**
     * Eight consecutive values, 2131231019 through 2131231026, one per btn_ name in listed order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231019;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231020;
    public static final int btn_checkbox_unchecked_mtrl = 2131231021;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231022;
    public static final int btn_radio_off_mtrl = 2131231023;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231024;
    public static final int btn_radio_on_mtrl = 2131231025;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231026;
    /**
     * card_ripple_round_dark_bg (2131231036) and cursor_tint (2131231085) each stand alone, 10 and
     * 49 above the constant before them.
     */
    public static final int card_ripple_round_dark_bg = 2131231036;
    public static final int cursor_tint = 2131231085;
    /**
     * Five consecutive design_ values, 2131231089 through 2131231093, starting four above
     * cursor_tint.
     */
    public static final int design_fab_background = 2131231089;
    public static final int design_ic_visibility = 2131231090;
    public static final int design_ic_visibility_off = 2131231091;
    public static final int design_password_eye = 2131231092;
    public static final int design_snackbar_background = 2131231093;
    /**
     * The ic_ names do not form one run. They are 2131231202, then six values from 2131231272 to
     * 2131231277, then 2131231286 and 2131231287, then groups starting at 2131231426, 2131231431
     * and 2131231444, ending at 2131231516. Name order still matches value order throughout.
     */
    public static final int ic_arrow_back_black_24 = 2131231202;
    public static final int ic_call_answer = 2131231272;
    public static final int ic_call_answer_low = 2131231273;
    public static final int ic_call_answer_video = 2131231274;
    public static final int ic_call_answer_video_low = 2131231275;
    public static final int ic_call_decline = 2131231276;
    public static final int ic_call_decline_low = 2131231277;
    public static final int ic_clear_black_24 = 2131231286;
    public static final int ic_clock_black_24dp = 2131231287;
    public static final int ic_keyboard_black_24dp = 2131231426;
    public static final int ic_m3_chip_check = 2131231431;
    public static final int ic_m3_chip_checked_circle = 2131231432;
    public static final int ic_m3_chip_close = 2131231433;
    public static final int ic_mtrl_checked_circle = 2131231444;
    public static final int ic_mtrl_chip_checked_black = 2131231445;
    public static final int ic_mtrl_chip_checked_circle = 2131231446;
    public static final int ic_mtrl_chip_close_circle = 2131231447;
    public static final int ic_search_black_24 = 2131231516;
    /**
     * indeterminate_static is 2131231708, which is 192 above ic_search_black_24 and 9 below
     * m3_avd_hide_password.
     */
    public static final int indeterminate_static = 2131231708;
    /**
     * The eleven m3_ names take the consecutive values 2131231717 to 2131231727. The material_
     * names start three higher, at 2131231730.
     */
    public static final int m3_avd_hide_password = 2131231717;
    public static final int m3_avd_show_password = 2131231718;
    public static final int m3_bottom_sheet_drag_handle = 2131231719;
    public static final int m3_password_eye = 2131231720;
    public static final int m3_popupmenu_background_overlay = 2131231721;
    public static final int m3_radiobutton_ripple = 2131231722;
    public static final int m3_selection_control_ripple = 2131231723;
    public static final int m3_tabs_background = 2131231724;
    public static final int m3_tabs_line_indicator = 2131231725;
    public static final int m3_tabs_rounded_line_indicator = 2131231726;
    public static final int m3_tabs_transparent_background = 2131231727;
    /**
     * The ten material_ constants run from 2131231730 to 2131231739, one apart each.
     */
    public static final int material_cursor_drawable = 2131231730;
    public static final int material_ic_calendar_black_24dp = 2131231731;
    public static final int material_ic_clear_black_24dp = 2131231732;
    public static final int material_ic_edit_black_24dp = 2131231733;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231734;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231735;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231736;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231737;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231738;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231739;
    /**
     * Starts the longest unbroken run here. From 2131231749 through
     * notify_panel_notification_icon_bg at 2131231799, 51 names take 51 consecutive values across
     * the mtrl_, navigation_, notification_ and notify_ prefixes.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231749;
    public static final int mtrl_checkbox_button = 2131231750;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231751;
    public static final int mtrl_checkbox_button_icon = 2131231752;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231753;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231754;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231755;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231756;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231757;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231758;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231759;
    public static final int mtrl_dialog_background = 2131231760;
    public static final int mtrl_dropdown_arrow = 2131231761;
    public static final int mtrl_ic_arrow_drop_down = 2131231762;
    public static final int mtrl_ic_arrow_drop_up = 2131231763;
    public static final int mtrl_ic_cancel = 2131231764;
    public static final int mtrl_ic_check_mark = 2131231765;
    public static final int mtrl_ic_checkbox_checked = 2131231766;
    public static final int mtrl_ic_checkbox_unchecked = 2131231767;
    public static final int mtrl_ic_error = 2131231768;
    public static final int mtrl_ic_indeterminate = 2131231769;
    public static final int mtrl_navigation_bar_item_background = 2131231770;
    public static final int mtrl_popupmenu_background = 2131231771;
    public static final int mtrl_popupmenu_background_overlay = 2131231772;
    /**
     * The mtrl_switch_thumb names fill ten values, 2131231773 to 2131231782. For example,
     * mtrl_switch_thumb_checked_unchecked is 2131231776, three above the bare mtrl_switch_thumb.
     */
    public static final int mtrl_switch_thumb = 2131231773;
    public static final int mtrl_switch_thumb_checked = 2131231774;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231775;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231776;
    public static final int mtrl_switch_thumb_pressed = 2131231777;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231778;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231779;
    public static final int mtrl_switch_thumb_unchecked = 2131231780;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231781;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231782;
    public static final int mtrl_switch_track = 2131231783;
    public static final int mtrl_switch_track_decoration = 2131231784;
    public static final int mtrl_tabs_default_indicator = 2131231785;
    public static final int navigation_empty_icon = 2131231786;
    public static final int notification_action_background = 2131231787;
    public static final int notification_bg = 2131231788;
    public static final int notification_bg_low = 2131231789;
    public static final int notification_bg_low_normal = 2131231790;
    public static final int notification_bg_low_pressed = 2131231791;
    public static final int notification_bg_normal = 2131231792;
    public static final int notification_bg_normal_pressed = 2131231793;
    public static final int notification_icon_background = 2131231794;
    public static final int notification_oversize_large_icon_bg = 2131231795;
    public static final int notification_template_icon_bg = 2131231796;
    public static final int notification_template_icon_low_bg = 2131231797;
    public static final int notification_tile_bg = 2131231798;
    /**
     * Ends that run at 2131231799. The ob_font_ constants resume 70 higher, at 2131231869.
     */
    public static final int notify_panel_notification_icon_bg = 2131231799;
    /**
     * Starts a second long run: the 59 ob_font_ names and the 4 ob_glide_ names after them take 63
     * consecutive values, 2131231869 to 2131231931.
     */
    public static final int ob_font_app_gradient_square = 2131231869;
    public static final int ob_font_app_img_loader = 2131231870;
    public static final int ob_font_background_with_shadow = 2131231871;
    public static final int ob_font_bg_bottom_sheet_dialog = 2131231872;
    public static final int ob_font_bg_custom_toast = 2131231873;
    public static final int ob_font_bg_white_round_corner = 2131231874;
    public static final int ob_font_bottom_nav_item_selector = 2131231875;
    public static final int ob_font_branding_logo = 2131231876;
    public static final int ob_font_btn_selector = 2131231877;
    public static final int ob_font_card_border = 2131231878;
    public static final int ob_font_card_ripple = 2131231879;
    public static final int ob_font_color_cursor = 2131231880;
    public static final int ob_font_custom = 2131231881;
    public static final int ob_font_free_bg = 2131231882;
    public static final int ob_font_free_tag = 2131231883;
    public static final int ob_font_ic_back_white = 2131231884;
    public static final int ob_font_ic_btn_back = 2131231885;
    public static final int ob_font_ic_category_close = 2131231886;
    public static final int ob_font_ic_category_filter = 2131231887;
    public static final int ob_font_ic_close = 2131231888;
    public static final int ob_font_ic_dialog_right_arrow = 2131231889;
    public static final int ob_font_ic_drag = 2131231890;
    public static final int ob_font_ic_editor_load_more = 2131231891;
    public static final int ob_font_ic_editor_pro = 2131231892;
    public static final int ob_font_ic_edt_tx_search = 2131231893;
    public static final int ob_font_ic_how_to_use = 2131231894;
    public static final int ob_font_ic_left_arrow = 2131231895;
    public static final int ob_font_ic_right = 2131231896;
    public static final int ob_font_ic_search = 2131231897;
    public static final int ob_font_ic_search_history = 2131231898;
    public static final int ob_font_ic_search_home = 2131231899;
    public static final int ob_font_ic_search_main_close = 2131231900;
    public static final int ob_font_ic_search_new = 2131231901;
    public static final int ob_font_ic_search_tag = 2131231902;
    public static final int ob_font_icon_empty_list = 2131231903;
    public static final int ob_font_icon_error_list = 2131231904;
    public static final int ob_font_img_custom = 2131231905;
    public static final int ob_font_img_custom_step_v2 = 2131231906;
    public static final int ob_font_img_custom_v2 = 2131231907;
    public static final int ob_font_img_download = 2131231908;
    public static final int ob_font_img_download_step_v2 = 2131231909;
    public static final int ob_font_img_gboard = 2131231910;
    public static final int ob_font_img_samsung = 2131231911;
    public static final int ob_font_img_swift = 2131231912;
    public static final int ob_font_nav_custom = 2131231913;
    public static final int ob_font_nav_downloaded = 2131231914;
    public static final int ob_font_nav_free = 2131231915;
    public static final int ob_font_nav_paid = 2131231916;
    public static final int ob_font_pro_tag = 2131231917;
    public static final int ob_font_ripple_drawable_rounded_rectangle = 2131231918;
    public static final int ob_font_ripple_effect_borderless_black_20_per_round = 2131231919;
    public static final int ob_font_ripple_effect_round_black = 2131231920;
    public static final int ob_font_ripple_effect_rounded_rectangle = 2131231921;
    public static final int ob_font_round_gray = 2131231922;
    public static final int ob_font_rounded_30_white = 2131231923;
    public static final int ob_font_rounded_progress_dialog_bg = 2131231924;
    public static final int ob_font_search_server_font_edittext_border = 2131231925;
    public static final int ob_font_tab_bg_trans = 2131231926;
    public static final int ob_font_toast_info = 2131231927;
    /**
     * ob_glide_ continues the ob_font_ sequence without a gap: 2131231928 directly follows
     * ob_font_toast_info at 2131231927.
     */
    public static final int ob_glide_app_img_loader = 2131231928;
    public static final int ob_glide_app_img_loader_trans = 2131231929;
    public static final int ob_glide_place_holder = 2131231930;
    public static final int ob_glide_place_holder_trans = 2131231931;
    /**
     * This name sorts after every ob_ name because an underscore comes before the letter f in
     * string order. Its value, 2131231994, is 63 past ob_glide_place_holder_trans.
     */
    public static final int obfontpicker_progress_dialog_bg = 2131231994;
    /**
     * Stands alone at 2131232066, 72 above the previous constant.
     */
    public static final int test_level_drawable = 2131232066;
    /**
     * The final pair, 2131232080 and 2131232081, holds the largest values here, still 16251566
     * below Integer.MAX_VALUE.
     */
    public static final int tooltip_frame_dark = 2131232080;
    public static final int tooltip_frame_light = 2131232081;
}
