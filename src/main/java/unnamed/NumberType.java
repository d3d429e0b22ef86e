package unnamed;

/**
 * How an integer is encoded (default, signed or fixed), as NumberTypeSwitchMap names the constants
 * it maps.
 */
public enum NumberType {
    DEFAULT,
    SIGNED,
    FIXED
}
