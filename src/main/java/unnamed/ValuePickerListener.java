package unnamed;

/**
 * Told by a {@link com.ui.view.rulerpicker.PW_RulerValuePicker} when its value changes and when a
 * scroll has stopped and snapped to a tick.
 */
public interface ValuePickerListener {
    void onValueChanged(int value, boolean fromUser);

    void onValueSettled();
}
