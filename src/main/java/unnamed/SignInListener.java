package unnamed;

/**
 * What the sign-in sheet tells its host: sign-in started, progress shown or hidden, sheet
 * dismissed or detached.
 */
public interface SignInListener {
    void onSignInStarted();

    void showProgress();

    void hideProgress();

    void onDismiss();

    void onDetached();

    /**
     * A sign-in or status request that couldn't be made or failed ({@link SignInManager#notifyFailure}),
     * with what started it; progress is already hidden. A host overrides it where it reacts.
     */
    default void onRequestFailed(SyncTrigger trigger) {
    }
}
