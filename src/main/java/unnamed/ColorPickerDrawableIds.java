/*
 * Holds named int constants in an abstract class that callers read only through its static fields.
 * The values form one unbroken run from 2131231804 to 2131231849, each one greater than the field
 * before it, which gives 46 distinct values for the 46 fields. Six of them are assigned in the
 * static block rather than at their declaration.
 */
package unnamed;

public abstract class ColorPickerDrawableIds {

    /**
     * Initialized fields are constant variables that javac inlines into every class that reads
     * them; after a value changes here, dependent classes must be rebuilt or they keep the old
     * number.
     */
    public static final int ob_color_picker_add_gradient_default_dark_theme = 2131231804;
    public static final int ob_color_picker_add_gradient_default_light_theme = 2131231805;
    public static final int ob_color_picker_add_gradient_selected_dark_theme = 2131231806;
    public static final int ob_color_picker_add_gradient_selected_light_theme = 2131231807;
    public static final int ob_color_picker_add_new_color = 2131231808;
    public static final int ob_color_picker_app_gradient_square = 2131231809;
    /**
     * Left blank here and assigned 2131231810 in the static block, keeping the run between
     * 2131231809 above and 2131231812 below; as a non-constant it cannot be a switch case label.
     */
    public static final int ob_color_picker_bg_dialog_edittext_dark_theme;
    public static final int ob_color_picker_bg_dialog_edittext_light_theme;
    public static final int ob_color_picker_bg_rotation_light_theme = 2131231812;
    public static final int ob_color_picker_checkbox_selector = 2131231813;
    public static final int ob_color_picker_checker = 2131231814;
    public static final int ob_color_picker_chk_check = 2131231815;
    public static final int ob_color_picker_chk_uncheck = 2131231816;
    public static final int ob_color_picker_down_arrow = 2131231817;
    public static final int ob_color_picker_er_canvas_background = 2131231818;
    public static final int ob_color_picker_hue_bg_transparent = 2131231819;
    public static final int ob_color_picker_hue_progress_transparent = 2131231820;
    public static final int ob_color_picker_ic_back = 2131231821;
    public static final int ob_color_picker_ic_pro_bg = 2131231822;
    public static final int ob_color_picker_ic_pro_crown = 2131231823;
    public static final int ob_color_picker_ic_select_right = 2131231824;
    public static final int ob_color_picker_linear_tab_icon = 2131231825;
    public static final int ob_color_picker_opacity_box_bg = 2131231826;
    public static final int ob_color_picker_opacity_gradient_bg = 2131231827;
    public static final int ob_color_picker_radial_tab_icon = 2131231828;
    public static final int ob_color_picker_remove_color = 2131231829;
    public static final int ob_color_picker_rotation = 2131231830;
    public static final int ob_color_picker_sat_val_picker_thumb = 2131231831;
    public static final int ob_color_picker_save_bg = 2131231832;
    public static final int ob_color_picker_seekbar_progress_dark_theme = 2131231833;
    public static final int ob_color_picker_seekbar_progress_light_theme = 2131231834;
    /**
     * Assigned 2131231835 in the static block, filling the gap between 2131231834 and the
     * 2131231837 declared two fields later.
     */
    public static final int ob_color_picker_select_border;
    public static final int ob_color_picker_selectborder_transperant;
    public static final int ob_color_picker_selected_tab_border_darktheme = 2131231837;
    public static final int ob_color_picker_selected_tab_border_light_theme = 2131231838;
    public static final int ob_color_picker_slider_thumb_light_theme = 2131231839;
    public static final int ob_color_picker_solid_tab_icon = 2131231840;
    public static final int ob_color_picker_sweep_tab_icon = 2131231841;
    public static final int ob_color_picker_thumb = 2131231842;
    public static final int ob_color_picker_thumb_unpressed = 2131231843;
    public static final int ob_color_picker_thumb_white = 2131231844;
    public static final int ob_color_picker_thumb_white_unpressed = 2131231845;
    /**
     * Also assigned in the static block, to 2131231846 here and 2131231847 for the next field,
     * just before 2131231848.
     */
    public static final int ob_color_picker_toolbar_dropshadow_dark_theme;
    public static final int ob_color_picker_toolbar_dropshadow_light_theme;
    public static final int ob_color_picker_up_arraow = 2131231848;
    public static final int ob_colorpicker_rounded_progress_dialog_bg = 2131231849;

    static {
        // Runs once during class initialization, which reading any of these six fields triggers;
        // each of them must be assigned exactly once here or the class will not compile.
        ob_color_picker_bg_dialog_edittext_dark_theme = 2131231810;
        ob_color_picker_bg_dialog_edittext_light_theme = 2131231811;
        ob_color_picker_select_border = 2131231835;
        ob_color_picker_selectborder_transperant = 2131231836;
        ob_color_picker_toolbar_dropshadow_dark_theme = 2131231846;
        ob_color_picker_toolbar_dropshadow_light_theme = 2131231847;
    }
}
