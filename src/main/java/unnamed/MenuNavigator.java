package unnamed;

/**
 * What moves between a menu panel's items; a ViewState2 only holds it, so it declares nothing.
 */
public interface MenuNavigator {
}
