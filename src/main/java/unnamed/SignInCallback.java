package unnamed;

/**
 * What the credential sign-in tells the one who started it ({@link SignInManager}, handed to
 * {@link CredentialHelper#startSignIn}): the screen went to the background, the sign-in screen
 * was torn down, or the sign-in finished.
 */
public interface SignInCallback extends CredentialCallback {
    void onPause();

    void onDetachCleanup();

    void onFinish();
}
