package unnamed;

/**
 * Which dimension a value gives (width, height or radius), as DimensionSwitchMap names the
 * constants it maps.
 */
public enum DimensionType {
    Width,
    Height,
    Radius
}
