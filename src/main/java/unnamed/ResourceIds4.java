/*
 * Holds int ids as public static final fields of an abstract class with no constructor or methods,
 * so it serves only as a namespace for the values. Each value is larger than the one before it,
 * and the fields follow their names sorted by character code, with uppercase letters before the
 * underscore, as listMode before list_item shows, and digits before letters, as text2 before
 * textSpacerNoButtons shows. The values have gaps, so neither an id nor a name can be worked out
 * from a neighbour. Every field but glide_custom_view_target_tag is a constant variable whose
 * value javac copies into the classes that read it, so a changed number here reaches those classes
 * only when they are recompiled.
 */
package unnamed;

public abstract class ResourceIds4 {
    public static final int accessibility_action_clickable_span = 2131361825;
    /**
     * The 32 accessibility_custom_action fields, suffixes 0 to 31, follow the names' character
     * order, so _10 to _19 sit between _1 and _2: _19 is 2131361837 and _2 is 2131361838. Code
     * that turns an index into one of these ids has to look it up by name rather than add the
     * index to the value of _0.
     */
    public static final int accessibility_custom_action_0 = 2131361826;
    public static final int accessibility_custom_action_1 = 2131361827;
    public static final int accessibility_custom_action_10 = 2131361828;
    public static final int accessibility_custom_action_11 = 2131361829;
    public static final int accessibility_custom_action_12 = 2131361830;
    public static final int accessibility_custom_action_13 = 2131361831;
    public static final int accessibility_custom_action_14 = 2131361832;
    public static final int accessibility_custom_action_15 = 2131361833;
    public static final int accessibility_custom_action_16 = 2131361834;
    public static final int accessibility_custom_action_17 = 2131361835;
    public static final int accessibility_custom_action_18 = 2131361836;
    public static final int accessibility_custom_action_19 = 2131361837;
    public static final int accessibility_custom_action_2 = 2131361838;
    public static final int accessibility_custom_action_20 = 2131361839;
    public static final int accessibility_custom_action_21 = 2131361840;
    public static final int accessibility_custom_action_22 = 2131361841;
    public static final int accessibility_custom_action_23 = 2131361842;
    public static final int accessibility_custom_action_24 = 2131361843;
    public static final int accessibility_custom_action_25 = 2131361844;
    public static final int accessibility_custom_action_26 = 2131361845;
    public static final int accessibility_custom_action_27 = 2131361846;
    public static final int accessibility_custom_action_28 = 2131361847;
    public static final int accessibility_custom_action_29 = 2131361848;
    public static final int accessibility_custom_action_3 = 2131361849;
    public static final int accessibility_custom_action_30 = 2131361850;
    public static final int accessibility_custom_action_31 = 2131361851;
    public static final int accessibility_custom_action_4 = 2131361852;
    public static final int accessibility_custom_action_5 = 2131361853;
    public static final int accessibility_custom_action_6 = 2131361854;
    public static final int accessibility_custom_action_7 = 2131361855;
    public static final int accessibility_custom_action_8 = 2131361856;
    public static final int accessibility_custom_action_9 = 2131361857;
    /**
     * The values jump here from 2131361857 to 2131361863, the first of several gaps; action_bar
     * through action_text then run without gaps up to 2131361879.
     */
    public static final int action_bar = 2131361863;
    public static final int action_bar_activity_content = 2131361864;
    public static final int action_bar_container = 2131361865;
    public static final int action_bar_root = 2131361866;
    public static final int action_bar_spinner = 2131361867;
    public static final int action_bar_subtitle = 2131361868;
    public static final int action_bar_title = 2131361869;
    public static final int action_container = 2131361870;
    public static final int action_context_bar = 2131361871;
    public static final int action_divider = 2131361872;
    public static final int action_image = 2131361873;
    public static final int action_menu_divider = 2131361874;
    public static final int action_menu_presenter = 2131361875;
    public static final int action_mode_bar = 2131361876;
    public static final int action_mode_bar_stub = 2131361877;
    public static final int action_mode_close_button = 2131361878;
    public static final int action_text = 2131361879;
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    /**
     * add is 2131361883, skipping 2131361882 after activity_chooser_view_content.
     */
    public static final int add = 2131361883;
    public static final int alertTitle = 2131361892;
    public static final int async = 2131361909;
    public static final int blocking = 2131361937;
    public static final int buttonPanel = 2131362155;
    public static final int checkbox = 2131362229;
    public static final int checked = 2131362231;
    public static final int chronometer = 2131362234;
    public static final int content = 2131362289;
    public static final int contentPanel = 2131362291;
    public static final int custom = 2131362306;
    public static final int customPanel = 2131362307;
    public static final int decor_content_parent = 2131362318;
    public static final int default_activity_button = 2131362319;
    public static final int dialog_button = 2131362331;
    public static final int edit_query = 2131362388;
    public static final int expand_activities_button = 2131362481;
    public static final int expanded_menu = 2131362482;
    public static final int forever = 2131362517;
    public static final int fragment_container_view_tag = 2131362530;
    /**
     * This field has no initialiser, so it is not a constant variable. Its value is set in the
     * static block at the end and read at run time, so it can't be used as a switch case label.
     * Its value, 2131362543, still fits the ascending order between fragment_container_view_tag
     * and group_divider.
     */
    public static final int glide_custom_view_target_tag;
    public static final int group_divider = 2131362547;
    public static final int home = 2131362561;
    public static final int icon = 2131362582;
    public static final int icon_group = 2131362583;
    public static final int image = 2131362590;
    public static final int info = 2131362729;
    public static final int italic = 2131362747;
    /**
     * No field holds 2131363133, the value between line1 and line3, and no line2 field exists.
     */
    public static final int line1 = 2131363132;
    public static final int line3 = 2131363134;
    public static final int listMode = 2131363164;
    public static final int list_item = 2131363167;
    public static final int message = 2131363320;
    public static final int multiply = 2131363357;
    public static final int none = 2131363375;
    public static final int normal = 2131363376;
    public static final int notification_background = 2131363378;
    public static final int notification_main_column = 2131363379;
    public static final int notification_main_column_container = 2131363380;
    public static final int off = 2131363393;
    public static final int on = 2131363399;
    public static final int parentPanel = 2131363444;
    public static final int progress_circular = 2131363471;
    public static final int progress_horizontal = 2131363472;
    public static final int radio = 2131363479;
    public static final int right_icon = 2131363530;
    public static final int right_side = 2131363531;
    public static final int screen = 2131363577;
    public static final int scrollIndicatorDown = 2131363580;
    public static final int scrollIndicatorUp = 2131363581;
    public static final int scrollView = 2131363582;
    public static final int search_badge = 2131363586;
    public static final int search_bar = 2131363587;
    public static final int search_button = 2131363588;
    public static final int search_close_btn = 2131363589;
    public static final int search_edit_frame = 2131363590;
    public static final int search_go_btn = 2131363591;
    public static final int search_mag_icon = 2131363593;
    public static final int search_plate = 2131363594;
    public static final int search_src_text = 2131363595;
    public static final int search_voice_btn = 2131363596;
    public static final int select_dialog_listview = 2131363604;
    public static final int shortcut = 2131363618;
    public static final int spacer = 2131363658;
    public static final int special_effects_controller_view_tag = 2131363660;
    public static final int split_action_bar = 2131363664;
    public static final int src_atop = 2131363670;
    public static final int src_in = 2131363671;
    public static final int src_over = 2131363672;
    public static final int submenuarrow = 2131363703;
    public static final int submit_area = 2131363704;
    public static final int tabMode = 2131363733;
    /**
     * The thirteen tag_ fields form one unbroken run from 2131363739 to 2131363751.
     */
    public static final int tag_accessibility_actions = 2131363739;
    public static final int tag_accessibility_clickable_spans = 2131363740;
    public static final int tag_accessibility_heading = 2131363741;
    public static final int tag_accessibility_pane_title = 2131363742;
    public static final int tag_on_apply_window_listener = 2131363743;
    public static final int tag_on_receive_content_listener = 2131363744;
    public static final int tag_on_receive_content_mime_types = 2131363745;
    public static final int tag_screen_reader_focusable = 2131363746;
    public static final int tag_state_description = 2131363747;
    public static final int tag_transition_group = 2131363748;
    public static final int tag_unhandled_key_event_manager = 2131363749;
    public static final int tag_unhandled_key_listeners = 2131363750;
    public static final int tag_window_insets_animation_callback = 2131363751;
    public static final int text = 2131363764;
    public static final int text2 = 2131363766;
    public static final int textSpacerNoButtons = 2131363773;
    public static final int textSpacerNoTitle = 2131363774;
    public static final int time = 2131363802;
    public static final int title = 2131363804;
    public static final int titleDividerNoCustom = 2131363805;
    public static final int title_template = 2131363811;
    public static final int topPanel = 2131363823;
    /**
     * This is the largest jump in the table, from topPanel at 2131363823 to unchecked at
     * 2131364189.
     */
    public static final int unchecked = 2131364189;
    public static final int uniform = 2131364191;
    public static final int up = 2131364196;
    /**
     * view_tree_lifecycle_owner and view_tree_saved_state_registry_owner are two apart, with
     * 2131364237 left unused here.
     */
    public static final int view_tree_lifecycle_owner = 2131364236;
    public static final int view_tree_saved_state_registry_owner = 2131364238;
    public static final int view_tree_view_model_store_owner = 2131364239;
    public static final int visible_removing_fragment_view_tag = 2131364243;
    public static final int wrap_content = 2131364283;

    static {
        // Runs during class initialisation, which the first read of glide_custom_view_target_tag
        // triggers because it is not a constant. Reading any other field here doesn't trigger it,
        // since javac has already copied that field's value into the reading class.
        glide_custom_view_target_tag = 2131362543;
    }
}
