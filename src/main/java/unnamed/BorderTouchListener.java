package unnamed;

/**
 * Set on a colour picker's border ring (BorderImageView) to hear where it is touched. The ring
 * holds it and writes the inside/outside result straight into the picker behind it (CacheHelper
 * kind 26 around a ColorPickerView), so nothing calls through this type and it declares no method.
 */
public interface BorderTouchListener {
}
