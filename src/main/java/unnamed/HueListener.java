package unnamed;

/** Told by the hue bar of the colour picker when the hue changes (ColorPickerDialog). */
public interface HueListener {
    void onHueChanged(int hue);
}
