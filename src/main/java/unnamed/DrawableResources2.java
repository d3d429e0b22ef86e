/*
 * Holds drawable resource ids as named int constants so code can refer to each image by name.
 * Almost all fields are static final ints set from literals, so the compiler inlines their values
 * into every class that reads them. Only white_radius is set in a static initializer, so reads of
 * it go through the field and trigger class initialization. The class is abstract and declares no
 * methods, so it is never instantiated and serves only as a namespace for these ids.
 */
package unnamed;

public abstract class DrawableResources2 {
    /**
     * Each value is an opaque id taken as given; nothing here computes one id from another.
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
    /**
     * The values are not contiguous: here they jump from 2131230829 to 2131230832, so code must
     * not step from one id to the next by adding an offset.
     */
    public static final int abc_switch_thumb_material = 2131230832;
    public static final int abc_switch_track_mtrl_alpha = 2131230833;
    public static final int abc_tab_indicator_material = 2131230834;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230835;
    public static final int abc_text_cursor_material = 2131230836;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_material = 2131230844;
    public static final int abc_vector_test = 2131230845;
    public static final int avd_hide_password = 2131230855;
    public static final int avd_show_password = 2131230856;
    /**
     * The ids in this group skip far ahead of the previous entry, which again shows that ordering
     * by name says nothing about the numeric distance between values.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231019;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231020;
    public static final int btn_checkbox_unchecked_mtrl = 2131231021;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231022;
    public static final int btn_radio_off_mtrl = 2131231023;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231024;
    public static final int btn_radio_on_mtrl = 2131231025;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231026;
    public static final int design_fab_background = 2131231089;
    public static final int design_ic_visibility = 2131231090;
    public static final int design_ic_visibility_off = 2131231091;
    public static final int design_password_eye = 2131231092;
    public static final int design_snackbar_background = 2131231093;
    public static final int ic_mtrl_checked_circle = 2131231444;
    public static final int ic_mtrl_chip_checked_black = 2131231445;
    public static final int ic_mtrl_chip_checked_circle = 2131231446;
    public static final int ic_mtrl_chip_close_circle = 2131231447;
    public static final int material_ic_calendar_black_24dp = 2131231731;
    public static final int material_ic_clear_black_24dp = 2131231732;
    public static final int material_ic_edit_black_24dp = 2131231733;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231734;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231737;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231738;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231739;
    public static final int mtrl_dialog_background = 2131231760;
    public static final int mtrl_dropdown_arrow = 2131231761;
    public static final int mtrl_ic_arrow_drop_down = 2131231762;
    public static final int mtrl_ic_arrow_drop_up = 2131231763;
    public static final int mtrl_ic_cancel = 2131231764;
    public static final int mtrl_ic_error = 2131231768;
    public static final int mtrl_popupmenu_background = 2131231771;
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
    public static final int notification_template_icon_bg = 2131231796;
    public static final int notification_template_icon_low_bg = 2131231797;
    public static final int notification_tile_bg = 2131231798;
    public static final int notify_panel_notification_icon_bg = 2131231799;
    public static final int tooltip_frame_dark = 2131232080;
    public static final int tooltip_frame_light = 2131232081;
    /**
     * Because this field is assigned in a static block rather than at its declaration, it is not a
     * compile-time constant and cannot be used as a switch case label.
     */
    public static final int white_radius;

    static {
        // Runs once when the class is first initialized; until then, reads made during
        // initialization would see zero.
        white_radius = 2131232113;
    }
}
