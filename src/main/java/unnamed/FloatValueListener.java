package unnamed;

/**
 * Told the new value of a slider or scale control. ForwardingCallback implements it for the
 * slider panel.
 */
public interface FloatValueListener {
    void onValueChanged(float value);
}
