package unnamed;

/**
 * A three-way setting (on, off or automatic), as SwitchModeMap names the constants it maps.
 */
public enum ToggleMode {
    On,
    Off,
    Auto
}
