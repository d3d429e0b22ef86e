package unnamed;

/**
 * A screen orientation, as OrientationSwitchMap names the one constant it maps (LANDSCAPE).
 */
public enum OrientationType {
    LANDSCAPE
}
