package unnamed;

/**
 * What animates a menu panel in and out; a ViewState2 only holds it, so it declares nothing.
 */
public interface PanelAnimator {
}
