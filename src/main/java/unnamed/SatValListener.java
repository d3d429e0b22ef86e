package unnamed;

/** Marks the owner of a colour picker saturation/value box (ColorPickerDialog). */
public interface SatValListener extends ColorSelectedListener {
}
