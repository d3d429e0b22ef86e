/*
 * Keeps fixed integer ids named for the gradient and solid picker dialogs, their roots, a gradient
 * card and a saturation-value selector. As static final int constants, they are inlined into
 * callers at compile time, so changing a value means rebuilding those callers.
 */
package unnamed;

// Resource ids used by the color picker.
public abstract class ColorPickerResourceIds {

       public static final int ob_gradient_color_picker_dialog_root = 2131558654;
    public static final int ob_gradient_color_picker_dialog = 2131558653;

    public static final int ob_solid_color_picker_dialog_root = 2131558657;

    public static final int ob_solid_color_picker_dialog = 2131558656;

    public static final int ob_color_picker_coll_card_gradient = 2131558620;
    public static final int ob_color_picker_sat_val_selector = 2131558621;
}
