package unnamed;

/**
 * The steps of the cross-device promotion sheet: the promotion itself, the device selection
 * and the confirmation.
 */
public enum FeaturePage {
    PROMOTION,
    SELECTION,
    CONFIRM
}
