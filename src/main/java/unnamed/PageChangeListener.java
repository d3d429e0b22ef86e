package unnamed;

/**
 * Told when the shown page changed.
 */
public interface PageChangeListener {
    void onPageChanged();
}
