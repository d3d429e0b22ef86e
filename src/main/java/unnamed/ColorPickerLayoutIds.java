/*
 * Holds int constants for the color picker dialog layouts. Each is a static final compile-time
 * constant that Java copies into the classes that use it, so a changed value reaches a user only
 * after that user is recompiled.
 */
package unnamed;

public abstract class ColorPickerLayoutIds {
    
    public static final int ob_color_picker_coll_card_gradient = 2131558619;
    public static final int ob_color_picker_sat_val_selector = 2131558620;
    public static final int ob_gradient_color_picker_dialog = 2131558652;
    public static final int ob_gradient_color_picker_dialog_root = 2131558653;
    public static final int ob_solid_color_picker_dialog = 2131558655;
    public static final int ob_solid_color_picker_dialog_root = 2131558656;
}
