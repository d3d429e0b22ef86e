package unnamed;

/**
 * Whether something is open or closed, as TxSwitchMap names the constants it maps.
 */
public enum OpenState {
    OPEN,
    CLOSED
}
