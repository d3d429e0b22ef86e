package unnamed;

/**
 * The presenter that shows a menu panel's items; a ViewState2 only holds it, so it declares
 * nothing.
 */
public interface PanelPresenter {
}
