package unnamed;

/**
 * Where a recorded screen is shown, as SwitchMapHolder maps it: the device's own display, a
 * mirrored display or a connected external display.
 */
public enum DisplaySource {
    DEVICE,
    MIRRORED,
    CONNECTED
}
