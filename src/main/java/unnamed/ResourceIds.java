/*
 * Holds drawable resource IDs as int constants, so other code can refer to drawables by these
 * names. Each numbered constant is a literal of the form 0x7F08xxxx. In the standard Android ID
 * layout, the top byte 0x7F is the app package, the next byte is the resource type, and the low 16
 * bits are the entry index. The last two fields instead copy their values from the generated R
 * class. The class has no methods, so there is no shared state to prepare and no call order to
 * keep.
 */
package unnamed;

/**
 * The class is abstract and declares only static fields, so it cannot be instantiated directly and
 * acts purely as a holder of values. Each numbered field is static final with a literal
 * initializer, which makes it a compile-time constant. javac copies such a value into every class
 * that reads it, so changing a number here does not reach already-compiled callers until they are
 * recompiled. Such constants can also serve as switch case labels.
 */
public abstract class ResourceIds {

  /**
   * Worked layout example: 0x7F08002F splits into 0x7F, 0x08 and entry 0x002F, which is 47. All
   * numbered constants share the same top bytes 0x7F08, so only the low 16 bits tell them apart,
   * and no two numbered values are equal.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7F08002F;

  public static final int abc_action_bar_item_background_material = 0x7F080030;

  public static final int abc_btn_borderless_material = 0x7F080031;

  public static final int abc_btn_check_material = 0x7F080032;

  public static final int abc_btn_check_material_anim = 0x7F080033;

  /**
   * The numbered constants are listed in ascending sort order of their names, and their values
   * rise in that same order, so a name's place in the list matches its place among the values. For
   * example, abc_btn_check_to_on_mtrl_000 at 0x7F080034 precedes abc_btn_check_to_on_mtrl_015 at
   * 0x7F080035, because 0 sorts before 1 at the first differing digit.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7F080034;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7F080035;

  public static final int abc_btn_colored_material = 0x7F080036;

  public static final int abc_btn_default_mtrl_shape = 0x7F080037;

  public static final int abc_btn_radio_material = 0x7F080038;

  public static final int abc_btn_radio_material_anim = 0x7F080039;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F08003A;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F08003B;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F08003C;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F08003D;

  public static final int abc_cab_background_internal_bg = 0x7F08003E;

  public static final int abc_cab_background_top_material = 0x7F08003F;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7F080040;

  public static final int abc_control_background_material = 0x7F080041;

  public static final int abc_dialog_material_background = 0x7F080042;

  public static final int abc_edit_text_material = 0x7F080043;

  public static final int abc_ic_ab_back_material = 0x7F080044;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F080045;

  public static final int abc_ic_clear_material = 0x7F080046;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080047;

  public static final int abc_ic_go_search_api_material = 0x7F080048;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080049;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F08004A;

  public static final int abc_ic_menu_overflow_material = 0x7F08004B;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F08004C;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F08004D;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7F08004E;

  public static final int abc_ic_search_api_material = 0x7F08004F;

  public static final int abc_ic_voice_search_api_material = 0x7F080050;

  public static final int abc_item_background_holo_dark = 0x7F080051;

  public static final int abc_item_background_holo_light = 0x7F080052;

  public static final int abc_list_divider_material = 0x7F080053;

  public static final int abc_list_divider_mtrl_alpha = 0x7F080054;

  public static final int abc_list_focused_holo = 0x7F080055;

  public static final int abc_list_longpressed_holo = 0x7F080056;

  public static final int abc_list_pressed_holo_dark = 0x7F080057;

  public static final int abc_list_pressed_holo_light = 0x7F080058;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7F080059;

  public static final int abc_list_selector_background_transition_holo_light = 0x7F08005A;

  public static final int abc_list_selector_disabled_holo_dark = 0x7F08005B;

  public static final int abc_list_selector_disabled_holo_light = 0x7F08005C;

  public static final int abc_list_selector_holo_dark = 0x7F08005D;

  public static final int abc_list_selector_holo_light = 0x7F08005E;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08005F;

  public static final int abc_popup_background_mtrl_mult = 0x7F080060;

  public static final int abc_ratingbar_indicator_material = 0x7F080061;

  public static final int abc_ratingbar_material = 0x7F080062;

  public static final int abc_ratingbar_small_material = 0x7F080063;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080064;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080065;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080066;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080067;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7F080068;

  public static final int abc_seekbar_thumb_material = 0x7F080069;

  public static final int abc_seekbar_tick_mark_material = 0x7F08006A;

  public static final int abc_seekbar_track_material = 0x7F08006B;

  public static final int abc_spinner_mtrl_am_alpha = 0x7F08006C;

  public static final int abc_spinner_textfield_background_material = 0x7F08006D;

  public static final int abc_star_black_48dp = 0x7F08006E;

  public static final int abc_star_half_black_48dp = 0x7F08006F;

  public static final int abc_switch_thumb_material = 0x7F080070;

  public static final int abc_switch_track_mtrl_alpha = 0x7F080071;

  public static final int abc_tab_indicator_material = 0x7F080072;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7F080073;

  public static final int abc_text_cursor_material = 0x7F080074;

  public static final int abc_text_select_handle_left_mtrl = 0x7F080075;

  public static final int abc_text_select_handle_middle_mtrl = 0x7F080076;

  public static final int abc_text_select_handle_right_mtrl = 0x7F080077;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7F080078;

  public static final int abc_textfield_default_mtrl_alpha = 0x7F080079;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F08007A;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08007B;

  public static final int abc_textfield_search_material = 0x7F08007C;

  /**
   * From abc_ab_share_pack_mtrl_alpha at 0x7F08002F to this field, the 79 abc_ values are
   * contiguous, each one above the last: 0x7D minus 0x2F is 0x4E, or 78 steps, giving 79 values.
   * The run ends here, and the next value, 0x7F080087, is ten higher, so a number in between such
   * as 0x7F080080 matches no field of this class.
   */
  public static final int abc_vector_test = 0x7F08007D;

  /**
   * These two values are adjacent, 0x7F080087 and 0x7F080088, and the next field jumps to
   * 0x7F08012B, 163 higher.
   */
  public static final int avd_hide_password = 0x7F080087;

  public static final int avd_show_password = 0x7F080088;

  /**
   * The eight btn_ values run without gaps from 0x7F08012B to 0x7F080132. Each shorter name sorts
   * just before its longer ..._animation name, as with btn_radio_off_mtrl at 0x7F08012F followed
   * by btn_radio_off_to_on_mtrl_animation at 0x7F080130.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7F08012B;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F08012C;

  public static final int btn_checkbox_unchecked_mtrl = 0x7F08012D;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F08012E;

  public static final int btn_radio_off_mtrl = 0x7F08012F;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7F080130;

  public static final int btn_radio_on_mtrl = 0x7F080131;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7F080132;

  /**
   * The 19 common_ values run contiguously from 0x7F080158 to 0x7F08016A, which is 0x12 or 18
   * steps. They start 0x26, or 38, above btn_radio_on_to_off_mtrl_animation at 0x7F080132.
   */
  public static final int common_full_open_on_phone = 0x7F080158;

  public static final int common_google_signin_btn_icon_dark = 0x7F080159;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7F08015A;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7F08015B;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7F08015C;

  public static final int common_google_signin_btn_icon_disabled = 0x7F08015D;

  public static final int common_google_signin_btn_icon_light = 0x7F08015E;

  public static final int common_google_signin_btn_icon_light_focused = 0x7F08015F;

  public static final int common_google_signin_btn_icon_light_normal = 0x7F080160;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7F080161;

  public static final int common_google_signin_btn_text_dark = 0x7F080162;

  public static final int common_google_signin_btn_text_dark_focused = 0x7F080163;

  public static final int common_google_signin_btn_text_dark_normal = 0x7F080164;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7F080165;

  public static final int common_google_signin_btn_text_disabled = 0x7F080166;

  public static final int common_google_signin_btn_text_light = 0x7F080167;

  public static final int common_google_signin_btn_text_light_focused = 0x7F080168;

  public static final int common_google_signin_btn_text_light_normal = 0x7F080169;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7F08016A;

  /**
   * Five contiguous design_ values, 0x7F080171 to 0x7F080175, starting 7 above the last common_
   * value.
   */
  public static final int design_fab_background = 0x7F080171;

  public static final int design_ic_visibility = 0x7F080172;

  public static final int design_ic_visibility_off = 0x7F080173;

  public static final int design_password_eye = 0x7F080174;

  public static final int design_snackbar_background = 0x7F080175;

  /**
   * An adjacent pair at 0x7F0801D3 and 0x7F0801D4, which is 94 above design_snackbar_background.
   */
  public static final int googleg_disabled_color_18 = 0x7F0801D3;

  public static final int googleg_standard_color_18 = 0x7F0801D4;

  /**
   * This value stands alone: its neighbours 0x7F0801D4 and 0x7F080226 lie 12 below and 70 above
   * it.
   */
  public static final int ic_arrow_back_black_24 = 0x7F0801E0;

  /**
   * Six contiguous ic_call_ values, 0x7F080226 to 0x7F08022B.
   */
  public static final int ic_call_answer = 0x7F080226;

  public static final int ic_call_answer_low = 0x7F080227;

  public static final int ic_call_answer_video = 0x7F080228;

  public static final int ic_call_answer_video_low = 0x7F080229;

  public static final int ic_call_decline = 0x7F08022A;

  public static final int ic_call_decline_low = 0x7F08022B;

  /**
   * ic_clear_black_24 and ic_clock_black_24dp are adjacent at 0x7F080234 and 0x7F080235. The next
   * field, ic_keyboard_black_24dp, is 139 higher at 0x7F0802C0.
   */
  public static final int ic_clear_black_24 = 0x7F080234;

  public static final int ic_clock_black_24dp = 0x7F080235;

  public static final int ic_keyboard_black_24dp = 0x7F0802C0;

  /**
   * Three contiguous ic_m3_ values from 0x7F0802C5 to 0x7F0802C7 are followed by four contiguous
   * ic_mtrl_ values from 0x7F0802D2 to 0x7F0802D5. The names "ic_m3" sort before "ic_mtrl" because
   * the digit 3 sorts before the letter t.
   */
  public static final int ic_m3_chip_check = 0x7F0802C5;

  public static final int ic_m3_chip_checked_circle = 0x7F0802C6;

  public static final int ic_m3_chip_close = 0x7F0802C7;

  public static final int ic_mtrl_checked_circle = 0x7F0802D2;

  public static final int ic_mtrl_chip_checked_black = 0x7F0802D3;

  public static final int ic_mtrl_chip_checked_circle = 0x7F0802D4;

  public static final int ic_mtrl_chip_close_circle = 0x7F0802D5;

  /**
   * Two isolated values: ic_search_black_24 at 0x7F08031A, then indeterminate_static 192 higher at
   * 0x7F0803DA.
   */
  public static final int ic_search_black_24 = 0x7F08031A;

  public static final int indeterminate_static = 0x7F0803DA;

  /**
   * Eleven contiguous m3_ values, 0x7F0803E3 to 0x7F0803ED.
   */
  public static final int m3_avd_hide_password = 0x7F0803E3;

  public static final int m3_avd_show_password = 0x7F0803E4;

  public static final int m3_bottom_sheet_drag_handle = 0x7F0803E5;

  public static final int m3_password_eye = 0x7F0803E6;

  public static final int m3_popupmenu_background_overlay = 0x7F0803E7;

  public static final int m3_radiobutton_ripple = 0x7F0803E8;

  public static final int m3_selection_control_ripple = 0x7F0803E9;

  public static final int m3_tabs_background = 0x7F0803EA;

  public static final int m3_tabs_line_indicator = 0x7F0803EB;

  public static final int m3_tabs_rounded_line_indicator = 0x7F0803EC;

  public static final int m3_tabs_transparent_background = 0x7F0803ED;

  /**
   * Ten contiguous material_ values, 0x7F0803F0 to 0x7F0803F9, starting 3 above the last m3_
   * value.
   */
  public static final int material_cursor_drawable = 0x7F0803F0;

  public static final int material_ic_calendar_black_24dp = 0x7F0803F1;

  public static final int material_ic_clear_black_24dp = 0x7F0803F2;

  public static final int material_ic_edit_black_24dp = 0x7F0803F3;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0803F4;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0803F5;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0803F6;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0803F7;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0803F8;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0803F9;

  /**
   * From here to notify_panel_notification_icon_bg at 0x7F080435, the 51 values are contiguous
   * across the mtrl_, navigation_, notification_ and notify_ names. The span 0x435 minus 0x403 is
   * 0x32, or 50 steps.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7F080403;

  public static final int mtrl_checkbox_button = 0x7F080404;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7F080405;

  public static final int mtrl_checkbox_button_icon = 0x7F080406;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7F080407;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7F080408;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7F080409;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7F08040A;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7F08040B;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7F08040C;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7F08040D;

  public static final int mtrl_dialog_background = 0x7F08040E;

  public static final int mtrl_dropdown_arrow = 0x7F08040F;

  public static final int mtrl_ic_arrow_drop_down = 0x7F080410;

  public static final int mtrl_ic_arrow_drop_up = 0x7F080411;

  public static final int mtrl_ic_cancel = 0x7F080412;

  public static final int mtrl_ic_check_mark = 0x7F080413;

  public static final int mtrl_ic_checkbox_checked = 0x7F080414;

  public static final int mtrl_ic_checkbox_unchecked = 0x7F080415;

  public static final int mtrl_ic_error = 0x7F080416;

  public static final int mtrl_ic_indeterminate = 0x7F080417;

  public static final int mtrl_navigation_bar_item_background = 0x7F080418;

  public static final int mtrl_popupmenu_background = 0x7F080419;

  public static final int mtrl_popupmenu_background_overlay = 0x7F08041A;

  /**
   * Ten contiguous mtrl_switch_thumb values, 0x7F08041B to 0x7F080424. The bare name comes first
   * because a name sorts before every longer name that starts with it.
   */
  public static final int mtrl_switch_thumb = 0x7F08041B;

  public static final int mtrl_switch_thumb_checked = 0x7F08041C;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7F08041D;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7F08041E;

  public static final int mtrl_switch_thumb_pressed = 0x7F08041F;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7F080420;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7F080421;

  public static final int mtrl_switch_thumb_unchecked = 0x7F080422;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7F080423;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7F080424;

  public static final int mtrl_switch_track = 0x7F080425;

  public static final int mtrl_switch_track_decoration = 0x7F080426;

  public static final int mtrl_tabs_default_indicator = 0x7F080427;

  public static final int navigation_empty_icon = 0x7F080428;

  public static final int notification_action_background = 0x7F080429;

  public static final int notification_bg = 0x7F08042A;

  public static final int notification_bg_low = 0x7F08042B;

  public static final int notification_bg_low_normal = 0x7F08042C;

  public static final int notification_bg_low_pressed = 0x7F08042D;

  public static final int notification_bg_normal = 0x7F08042E;

  public static final int notification_bg_normal_pressed = 0x7F08042F;

  public static final int notification_icon_background = 0x7F080430;

  public static final int notification_oversize_large_icon_bg = 0x7F080431;

  public static final int notification_template_icon_bg = 0x7F080432;

  public static final int notification_template_icon_low_bg = 0x7F080433;

  public static final int notification_tile_bg = 0x7F080434;

  public static final int notify_panel_notification_icon_bg = 0x7F080435;

  /**
   * The 62 ob_rate_us_ values run contiguously from 0x7F0804BA to 0x7F0804F7, which is 0x3D or 61
   * steps. They start 0x85, or 133, above notify_panel_notification_icon_bg.
   */
  public static final int ob_rate_us_app_color_rouded_corner = 0x7F0804BA;

  public static final int ob_rate_us_app_gradient_rouded_corner = 0x7F0804BB;

  public static final int ob_rate_us_app_gradient_rouded_corner_new = 0x7F0804BC;

  public static final int ob_rate_us_app_logo_with_shadow = 0x7F0804BD;

  public static final int ob_rate_us_arrow_white = 0x7F0804BE;

  public static final int ob_rate_us_bg_down_thumb = 0x7F0804BF;

  public static final int ob_rate_us_bg_edittext = 0x7F0804C0;

  public static final int ob_rate_us_bg_hearder = 0x7F0804C1;

  public static final int ob_rate_us_bg_hope_rate_suggestion = 0x7F0804C2;

  public static final int ob_rate_us_bg_hope_rate_suggestion_deselect = 0x7F0804C3;

  public static final int ob_rate_us_bg_hope_rate_suggestion_select = 0x7F0804C4;

  public static final int ob_rate_us_bg_hope_rating = 0x7F0804C5;

  public static final int ob_rate_us_bg_top_round_corner = 0x7F0804C6;

  public static final int ob_rate_us_bg_up_thumb = 0x7F0804C7;

  public static final int ob_rate_us_black_cancel = 0x7F0804C8;

  public static final int ob_rate_us_black_round = 0x7F0804C9;

  public static final int ob_rate_us_border_btn_gray = 0x7F0804CA;

  public static final int ob_rate_us_bottom_bg_edittext = 0x7F0804CB;

  public static final int ob_rate_us_bottom_stoke = 0x7F0804CC;

  public static final int ob_rate_us_cancle = 0x7F0804CD;

  public static final int ob_rate_us_card_ripple_black = 0x7F0804CE;

  public static final int ob_rate_us_card_ripple_white = 0x7F0804CF;

  public static final int ob_rate_us_feedback_done = 0x7F0804D0;

  public static final int ob_rate_us_full_screen_5_star = 0x7F0804D1;

  public static final int ob_rate_us_full_screen_img_like = 0x7F0804D2;

  public static final int ob_rate_us_full_screen_rate_sub_image = 0x7F0804D3;

  /**
   * The order follows spelling, not what the words might say: ob_rate_us_hope_five_rating at
   * 0x7F0804D4 comes before ob_rate_us_hope_one_rating at 0x7F0804D6, and
   * ob_rate_us_hope_two_rating sits last of the group at 0x7F0804E0.
   */
  public static final int ob_rate_us_hope_five_rating = 0x7F0804D4;

  public static final int ob_rate_us_hope_four_rating = 0x7F0804D5;

  public static final int ob_rate_us_hope_one_rating = 0x7F0804D6;

  public static final int ob_rate_us_hope_rate_bg = 0x7F0804D7;

  public static final int ob_rate_us_hope_rate_bg_bordered_rect_curve = 0x7F0804D8;

  public static final int ob_rate_us_hope_rate_v2_bg = 0x7F0804D9;

  public static final int ob_rate_us_hope_rate_v2_review_emoji = 0x7F0804DA;

  public static final int ob_rate_us_hope_rating_ic_below_line = 0x7F0804DB;

  public static final int ob_rate_us_hope_rating_ic_next = 0x7F0804DC;

  public static final int ob_rate_us_hope_rating_ic_polygon = 0x7F0804DD;

  public static final int ob_rate_us_hope_rating_ic_triangle = 0x7F0804DE;

  public static final int ob_rate_us_hope_three_rating = 0x7F0804DF;

  public static final int ob_rate_us_hope_two_rating = 0x7F0804E0;

  public static final int ob_rate_us_ic_arrow_hope_rating = 0x7F0804E1;

  public static final int ob_rate_us_ic_confirm_hope_rate_v2 = 0x7F0804E2;

  public static final int ob_rate_us_ic_confused = 0x7F0804E3;

  public static final int ob_rate_us_ic_deny_hope_rate_v2 = 0x7F0804E4;

  public static final int ob_rate_us_ic_down_thumb = 0x7F0804E5;

  public static final int ob_rate_us_ic_excellent = 0x7F0804E6;

  public static final int ob_rate_us_ic_good = 0x7F0804E7;

  public static final int ob_rate_us_ic_happy = 0x7F0804E8;

  public static final int ob_rate_us_ic_sad = 0x7F0804E9;

  public static final int ob_rate_us_ic_thumb_down = 0x7F0804EA;

  public static final int ob_rate_us_ic_thumb_up = 0x7F0804EB;

  public static final int ob_rate_us_img_one = 0x7F0804EC;

  public static final int ob_rate_us_img_three = 0x7F0804ED;

  public static final int ob_rate_us_img_two = 0x7F0804EE;

  public static final int ob_rate_us_lottie_ic_close = 0x7F0804EF;

  public static final int ob_rate_us_lottie_img_feedback = 0x7F0804F0;

  public static final int ob_rate_us_selected_star = 0x7F0804F1;

  public static final int ob_rate_us_star = 0x7F0804F2;

  public static final int ob_rate_us_star_icon_fill = 0x7F0804F3;

  public static final int ob_rate_us_star_icon_unfill = 0x7F0804F4;

  public static final int ob_rate_us_unselected_star = 0x7F0804F5;

  public static final int ob_rate_us_white_round = 0x7F0804F6;

  public static final int ob_rate_us_white_rounded_rectangle = 0x7F0804F7;

  /**
   * This value is isolated at 0x7F080540, 73 above ob_rate_us_white_rounded_rectangle.
   */
  public static final int test_level_drawable = 0x7F080540;

  /**
   * The tooltip_ pair, 0x7F08054E and 0x7F08054F, holds the highest numbered values in this class,
   * starting 14 above test_level_drawable.
   */
  public static final int tooltip_frame_dark = 0x7F08054E;

  public static final int tooltip_frame_light = 0x7F08054F;

  /**
   * The colour picker's preview circle and selector dot (ColorPickerView). They are not pinned in
   * public.xml, so they are read from the generated R rather than given a number here.
   */
  public static final int ob_canvas_color_picker_ic_circle = com.planner.journal.R.drawable.ob_canvas_color_picker_ic_circle;

  /**
   * Unlike the numbered constants, both ob_canvas_ fields take whatever number the build gives the
   * R fields, so they sit outside the name-sorted, value-ascending sequence above. Whether they
   * count as compile-time constants, and so can be inlined or used as case labels, depends on how
   * those R fields are declared.
   */
  public static final int ob_canvas_color_picker_ic_selector = com.planner.journal.R.drawable.ob_canvas_color_picker_ic_selector;
}
