package unnamed;

/**
 * An activity that handles a back press itself; BackPressCallback's kind 3 (built by
 * AppContextHolder for its variant 1) hands the press on to it.
 */
public interface BackAwareActivity {
    /** Handles one back press. */
    void onBackNavigation();
}
