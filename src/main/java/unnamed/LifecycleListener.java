package unnamed;

/**
 * Purchase screens told when the session token can't be had or the user cancels sign-in; a
 * screen overrides what it reacts to.
 */
public interface LifecycleListener {
    default void onTokenUnavailable() {
    }

    default void onCancelled() {
    }

    /** A sign-in's answer gave a session token and it is stored (SignInReplyListener). */
    default void onSignedIn() {
    }

    /**
     * The sign-in waiting on an FCM token can't go on with one (FcmTokenTask): by default the
     * screen is told the token can't be had.
     */
    default void onProceed() {
        onTokenUnavailable();
    }
}
