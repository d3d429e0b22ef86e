/*
 * Holds named int constants, one per drawable name, so other code can refer to each by name
 * instead of by raw number. The class is abstract and declares no methods, so it is only read
 * through its static fields. Each field is a compile-time constant, so the Java compiler copies
 * its value into every class that reads it. Changing a value here therefore has no effect on those
 * callers until they are recompiled. Values rise strictly with the alphabetical order of the
 * names, with gaps between some neighbours, so no two fields share a value.
 */
package unnamed;

/**
 * Declared abstract so it cannot be created with new; every member is static, so no instance is
 * needed to read any constant.
 */
public abstract class DrawableResources {
	/**
	 * This is the first and smallest value, 2131230767. The abc_ entries then run exactly one
	 * apart in name order up to abc_vector_test at 2131230845, which gives 79 consecutive values
	 * for the 79 abc_ fields.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;

	public static final int abc_action_bar_item_background_material = 2131230768;

	public static final int abc_btn_borderless_material = 2131230769;

	public static final int abc_btn_check_material = 2131230770;

	public static final int abc_btn_check_material_anim = 2131230771;

	/**
	 * The _000 and _015 pair sit on neighbouring values, 2131230772 and 2131230773, only because
	 * their names are adjacent in sorted order; the suffix numbers and the values are not derived
	 * from each other.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;

	public static final int abc_btn_colored_material = 2131230774;

	public static final int abc_btn_default_mtrl_shape = 2131230775;

	public static final int abc_btn_radio_material = 2131230776;

	public static final int abc_btn_radio_material_anim = 2131230777;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;

	/**
	 * The abc_ run has no gaps, so a name added inside it cannot take a fresh value without either
	 * shifting every later abc_ value or breaking the ascending order the list keeps.
	 */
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

	/**
	 * The dark and light variants are separate constants on neighbouring values, 2131230801 and
	 * 2131230802. Nothing here links them, so the reading code must choose between them itself.
	 */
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
	 * This is the last abc_ entry. The next field, avd_hide_password, is 2131230855, ten above
	 * this one, so the run of one-apart values breaks here.
	 */
	public static final int abc_vector_test = 2131230845;

	/**
	 * avd_hide_password and avd_show_password are consecutive, 2131230855 and 2131230856. The
	 * m3_avd_hide_password and m3_avd_show_password fields further down are different constants
	 * with different values, 2131231717 and 2131231718.
	 */
	public static final int avd_hide_password = 2131230855;

	public static final int avd_show_password = 2131230856;

	/**
	 * The btn_ entries start at 2131231019, which is 163 above avd_show_password. They then run
	 * one apart for all eight names, ending at 2131231026.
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
	 * The common_ entries run one apart from 2131231064 to 2131231082, nineteen names on nineteen
	 * values. Names that share a stem stay distinct, e.g. the _icon_dark_normal name is 2131231067
	 * and the _icon_dark_normal_background name is 2131231068.
	 */
	public static final int common_full_open_on_phone = 2131231064;

	public static final int common_google_signin_btn_icon_dark = 2131231065;

	public static final int common_google_signin_btn_icon_dark_focused = 2131231066;

	public static final int common_google_signin_btn_icon_dark_normal = 2131231067;

	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231068;

	public static final int common_google_signin_btn_icon_disabled = 2131231069;

	public static final int common_google_signin_btn_icon_light = 2131231070;

	public static final int common_google_signin_btn_icon_light_focused = 2131231071;

	public static final int common_google_signin_btn_icon_light_normal = 2131231072;

	public static final int common_google_signin_btn_icon_light_normal_background = 2131231073;

	public static final int common_google_signin_btn_text_dark = 2131231074;

	public static final int common_google_signin_btn_text_dark_focused = 2131231075;

	public static final int common_google_signin_btn_text_dark_normal = 2131231076;

	public static final int common_google_signin_btn_text_dark_normal_background = 2131231077;

	public static final int common_google_signin_btn_text_disabled = 2131231078;

	public static final int common_google_signin_btn_text_light = 2131231079;

	public static final int common_google_signin_btn_text_light_focused = 2131231080;

	public static final int common_google_signin_btn_text_light_normal = 2131231081;

	public static final int common_google_signin_btn_text_light_normal_background = 2131231082;

	/**
	 * The design_ entries occupy 2131231089 to 2131231093, five names on five values.
	 * design_password_eye and m3_password_eye are unrelated constants, 2131231092 versus
	 * 2131231720.
	 */
	public static final int design_fab_background = 2131231089;

	public static final int design_ic_visibility = 2131231090;

	public static final int design_ic_visibility_off = 2131231091;

	public static final int design_password_eye = 2131231092;

	public static final int design_snackbar_background = 2131231093;

	/**
	 * The googleg_ pair holds 2131231189 and 2131231190, which is 96 above
	 * design_snackbar_background's 2131231093.
	 */
	public static final int googleg_disabled_color_18 = 2131231189;

	public static final int googleg_standard_color_18 = 2131231190;

	/**
	 * The ic_ entries are not one apart: ic_arrow_back_black_24 is 2131231202, ic_call_answer
	 * jumps to 2131231272, and later steps reach 2131231516. The distance between neighbouring
	 * values therefore cannot be used to count or index these fields.
	 */
	public static final int ic_arrow_back_black_24 = 2131231202;

	/**
	 * There are six ic_call_ names, from 2131231272 to 2131231277. Each _low variant sits one
	 * above its base name, e.g. ic_call_decline is 2131231276 and ic_call_decline_low is
	 * 2131231277.
	 */
	public static final int ic_call_answer = 2131231272;

	public static final int ic_call_answer_low = 2131231273;

	public static final int ic_call_answer_video = 2131231274;

	public static final int ic_call_answer_video_low = 2131231275;

	public static final int ic_call_decline = 2131231276;

	public static final int ic_call_decline_low = 2131231277;

	public static final int ic_clear_black_24 = 2131231286;

	public static final int ic_clock_black_24dp = 2131231287;

	public static final int ic_keyboard_black_24dp = 2131231426;

	/**
	 * The ic_m3_chip_ names use 2131231431 to 2131231433 and the ic_mtrl_ names use 2131231444 to
	 * 2131231447. The two families stay separate even where suffixes match, such as
	 * ic_m3_chip_checked_circle at 2131231432 and ic_mtrl_chip_checked_circle at 2131231446.
	 */
	public static final int ic_m3_chip_check = 2131231431;

	public static final int ic_m3_chip_checked_circle = 2131231432;

	public static final int ic_m3_chip_close = 2131231433;

	public static final int ic_mtrl_checked_circle = 2131231444;

	public static final int ic_mtrl_chip_checked_black = 2131231445;

	public static final int ic_mtrl_chip_checked_circle = 2131231446;

	public static final int ic_mtrl_chip_close_circle = 2131231447;

	public static final int ic_search_black_24 = 2131231516;

	/**
	 * indeterminate_static, 2131231708, sorts between the ic_ and m3_ groups because in plain
	 * string order "in" follows "ic". It does not sit with the mtrl_ names that also contain
	 * indeterminate.
	 */
	public static final int indeterminate_static = 2131231708;

	/**
	 * The m3_ entries run one apart from 2131231717 to 2131231727 across eleven names.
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
	 * The material_ entries run from 2131231730 to 2131231739, ten names, three above
	 * m3_tabs_transparent_background. The left, right, previous and next arrows are four separate
	 * constants, so a caller picks one by name and no value is computed from another.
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
	 * The mtrl_ entries run one apart from 2131231749 to 2131231785, thirty-seven names. The
	 * navigation_, notification_ and notify_ names carry the same unbroken run on to 2131231799.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231749;

	public static final int mtrl_checkbox_button = 2131231750;

	public static final int mtrl_checkbox_button_checked_unchecked = 2131231751;

	public static final int mtrl_checkbox_button_icon = 2131231752;

	/**
	 * Each from_to name is its own constant. mtrl_checkbox_button_icon_checked_unchecked is
	 * 2131231754 and mtrl_checkbox_button_icon_unchecked_checked is 2131231757, so swapping the
	 * word order in a name selects a different value.
	 */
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
	 * mtrl_switch_thumb_ has ten names from 2131231773 to 2131231782, and word order matters here
	 * too: mtrl_switch_thumb_checked_pressed is 2131231775 while mtrl_switch_thumb_pressed_checked
	 * is 2131231778.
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

	/**
	 * navigation_empty_icon at 2131231786 follows straight on from mtrl_tabs_default_indicator at
	 * 2131231785. A new name sorting into this block would need a value outside it or a shift of
	 * all later entries.
	 */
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

	public static final int notify_panel_notification_icon_bg = 2131231799;

	/**
	 * The ob_rate_us_ entries run one apart from 2131231932 to 2131231993, sixty-two names, 133
	 * above notify_panel_notification_icon_bg. Each name is referenced exactly as spelled here.
	 */
	public static final int ob_rate_us_app_color_rouded_corner = 2131231932;

	public static final int ob_rate_us_app_gradient_rouded_corner = 2131231933;

	public static final int ob_rate_us_app_gradient_rouded_corner_new = 2131231934;

	public static final int ob_rate_us_app_logo_with_shadow = 2131231935;

	public static final int ob_rate_us_arrow_white = 2131231936;

	public static final int ob_rate_us_bg_down_thumb = 2131231937;

	public static final int ob_rate_us_bg_edittext = 2131231938;

	public static final int ob_rate_us_bg_hearder = 2131231939;

	public static final int ob_rate_us_bg_hope_rate_suggestion = 2131231940;

	public static final int ob_rate_us_bg_hope_rate_suggestion_deselect = 2131231941;

	public static final int ob_rate_us_bg_hope_rate_suggestion_select = 2131231942;

	public static final int ob_rate_us_bg_hope_rating = 2131231943;

	public static final int ob_rate_us_bg_top_round_corner = 2131231944;

	public static final int ob_rate_us_bg_up_thumb = 2131231945;

	public static final int ob_rate_us_black_cancel = 2131231946;

	public static final int ob_rate_us_black_round = 2131231947;

	public static final int ob_rate_us_border_btn_gray = 2131231948;

	public static final int ob_rate_us_bottom_bg_edittext = 2131231949;

	public static final int ob_rate_us_bottom_stoke = 2131231950;

	public static final int ob_rate_us_cancle = 2131231951;

	public static final int ob_rate_us_card_ripple_black = 2131231952;

	public static final int ob_rate_us_card_ripple_white = 2131231953;

	public static final int ob_rate_us_feedback_done = 2131231954;

	public static final int ob_rate_us_full_screen_5_star = 2131231955;

	public static final int ob_rate_us_full_screen_img_like = 2131231956;

	public static final int ob_rate_us_full_screen_rate_sub_image = 2131231957;

	/**
	 * The hope_ rating names sort by spelled word, not by number. ob_rate_us_hope_five_rating is
	 * 2131231958, below ob_rate_us_hope_one_rating at 2131231960, so the values give no
	 * one-to-five order.
	 */
	public static final int ob_rate_us_hope_five_rating = 2131231958;

	public static final int ob_rate_us_hope_four_rating = 2131231959;

	public static final int ob_rate_us_hope_one_rating = 2131231960;

	public static final int ob_rate_us_hope_rate_bg = 2131231961;

	public static final int ob_rate_us_hope_rate_bg_bordered_rect_curve = 2131231962;

	public static final int ob_rate_us_hope_rate_v2_bg = 2131231963;

	public static final int ob_rate_us_hope_rate_v2_review_emoji = 2131231964;

	public static final int ob_rate_us_hope_rating_ic_below_line = 2131231965;

	public static final int ob_rate_us_hope_rating_ic_next = 2131231966;

	public static final int ob_rate_us_hope_rating_ic_polygon = 2131231967;

	public static final int ob_rate_us_hope_rating_ic_triangle = 2131231968;

	public static final int ob_rate_us_hope_three_rating = 2131231969;

	public static final int ob_rate_us_hope_two_rating = 2131231970;

	public static final int ob_rate_us_ic_arrow_hope_rating = 2131231971;

	public static final int ob_rate_us_ic_confirm_hope_rate_v2 = 2131231972;

	public static final int ob_rate_us_ic_confused = 2131231973;

	public static final int ob_rate_us_ic_deny_hope_rate_v2 = 2131231974;

	public static final int ob_rate_us_ic_down_thumb = 2131231975;

	public static final int ob_rate_us_ic_excellent = 2131231976;

	public static final int ob_rate_us_ic_good = 2131231977;

	public static final int ob_rate_us_ic_happy = 2131231978;

	public static final int ob_rate_us_ic_sad = 2131231979;

	public static final int ob_rate_us_ic_thumb_down = 2131231980;

	public static final int ob_rate_us_ic_thumb_up = 2131231981;

	/**
	 * The same spelling order applies here: img_one is 2131231982, img_three is 2131231983 and
	 * img_two is 2131231984.
	 */
	public static final int ob_rate_us_img_one = 2131231982;

	public static final int ob_rate_us_img_three = 2131231983;

	public static final int ob_rate_us_img_two = 2131231984;

	public static final int ob_rate_us_lottie_ic_close = 2131231985;

	public static final int ob_rate_us_lottie_img_feedback = 2131231986;

	public static final int ob_rate_us_selected_star = 2131231987;

	public static final int ob_rate_us_star = 2131231988;

	public static final int ob_rate_us_star_icon_fill = 2131231989;

	public static final int ob_rate_us_star_icon_unfill = 2131231990;

	public static final int ob_rate_us_unselected_star = 2131231991;

	public static final int ob_rate_us_white_round = 2131231992;

	public static final int ob_rate_us_white_rounded_rectangle = 2131231993;

	/**
	 * test_level_drawable is 2131232066, which is 73 above ob_rate_us_white_rounded_rectangle.
	 */
	public static final int test_level_drawable = 2131232066;

	/**
	 * The tooltip_ pair, 2131232080 and 2131232081, closes the list. The largest value,
	 * 2131232081, is below Integer.MAX_VALUE of 2147483647, so every value fits the declared
	 * signed int.
	 */
	public static final int tooltip_frame_dark = 2131232080;

	public static final int tooltip_frame_light = 2131232081;
}
