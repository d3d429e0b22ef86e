package unnamed;

/**
 * How two shapes are combined, as TransformTypeSwitchMap names the constants it maps (ADD, INVERT).
 */
public enum CombineMode {
    ADD,
    INVERT
}
