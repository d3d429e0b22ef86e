/*
 * Holds named int constants whose values run consecutively from 2131951693 to 2131951719, plus one
 * separate value for search_menu_title. Fields with an inline initializer are compile-time
 * constants, so javac copies their values into every class that reads them. The blank finals
 * assigned in the static block are not constants, so readers load them from this class at run
 * time, which triggers its initialization.
 */
package unnamed;

public abstract class AppcompatStringIds {
    public static final int abc_action_bar_home_description = 2131951693;
    /**
     * Blank final: Java requires the static block to assign it exactly once, and its value fills
     * the gap between the neighbouring inline constants.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131951695;
    public static final int abc_action_mode_done = 2131951696;
    public static final int abc_activity_chooser_view_see_all = 2131951697;
    public static final int abc_activitychooserview_choose_application = 2131951698;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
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
     * Stands apart from the consecutive run above, so no ordering across the whole class should be
     * assumed.
     */
    public static final int search_menu_title = 2131952829;

    static {
        // These assignments run once, when the class is first initialized, and together with the
        // inline values they fill the run without gaps.
        abc_action_bar_up_description = 2131951694;
        abc_capital_off = 2131951699;
        abc_capital_on = 2131951700;
        abc_menu_alt_shortcut_label = 2131951701;
        abc_menu_ctrl_shortcut_label = 2131951702;
        abc_menu_delete_shortcut_label = 2131951703;
        abc_menu_enter_shortcut_label = 2131951704;
        abc_menu_function_shortcut_label = 2131951705;
        abc_menu_meta_shortcut_label = 2131951706;
        abc_menu_shift_shortcut_label = 2131951707;
        abc_menu_space_shortcut_label = 2131951708;
        abc_menu_sym_shortcut_label = 2131951709;
        abc_prepend_shortcut_label = 2131951710;
    }
}
