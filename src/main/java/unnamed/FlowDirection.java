package unnamed;

/**
 * The direction items flow in, top down or bottom up, as DirectionSwitchMap names them.
 */
public enum FlowDirection {
    TOP_DOWN,
    BOTTOM_UP
}
