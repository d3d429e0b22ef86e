package unnamed;

/**
 * Receiver of the colour picker's saturation/value box (ObColorPickerSatValPicker): the colour
 * picker dialog, through SatValListener.
 */
public interface ColorSelectedListener {
}
