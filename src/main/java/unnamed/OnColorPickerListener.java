package unnamed;

/**
 * Set on a colour picker (ColorPickerView) to hear the colour picked. The picker holds it and
 * reads the values captured behind it directly, so nothing calls through this type and it declares
 * no method.
 */
public interface OnColorPickerListener {
}
