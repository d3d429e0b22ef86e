package unnamed;

/** Marks the owner of a colour picker opacity bar (ColorPickerDialog). */
public interface OpacityListener {
}
