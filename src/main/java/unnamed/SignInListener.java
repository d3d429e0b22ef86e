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
}
