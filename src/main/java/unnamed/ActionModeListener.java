package unnamed;

/**
 * Callbacks for a support action mode starting and finishing.
 */
public interface ActionModeListener {
    void onSupportActionModeFinished(g6 mode);

    void onSupportActionModeStarted(g6 mode);

    g6 onWindowStartingSupportActionMode(f6 callback);
}
