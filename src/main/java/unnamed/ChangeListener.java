package unnamed;

/**
 * Told whether a watched state changed.
 */
public interface ChangeListener {
    void onChanged(boolean changed);
}
